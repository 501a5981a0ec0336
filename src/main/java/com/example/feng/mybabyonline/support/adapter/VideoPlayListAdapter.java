/*
 * Lists the cameras on the live page as rows with a thumbnail and a channel name. The selection
 * lives in the VideoInfo items themselves, not in the adapter. setData loads the frame image, sets
 * the row's selected state from isSelected and installs a click listener. That listener rewrites
 * isSelected on every item in getData so only the tapped one is true, rebinds all rows, and then
 * calls the optional OnItemClick.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * @desction 直播页面下方摄像头列表的适配器
 * The camera being played (VideoInfo.isSelected) is highlighted; a tap moves the highlight to the
 * tapped camera.
 */
public class VideoPlayListAdapter extends BaseAdapter<VideoInfo> {

    /**
     * Passed to ShowImageUtil as the context for loading thumbnails.
     */
    private VideoPlayActivity activity;
    private OnItemClick onItemClick;

    public VideoPlayListAdapter(VideoPlayActivity activity) {
        this.activity = activity;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<VideoInfo> initViewHolder(ViewGroup parent, int viewType) {
        return new VideoPlayListHolder(parent, viewType);
    }

    class VideoPlayListHolder extends BaseViewHolder<VideoInfo> {
        @BindView(R.id.thumb_image)
        ImageView thumbImage;
        @BindView(R.id.video_name_tv)
        TextView videoNameTv;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        public VideoPlayListHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_video_play_list);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final VideoInfo data, final int position) {
            try {
                // The thumbnail URL is a fixed server path followed by the item's frame address.
                ShowImageUtil.showImage(activity, false, "http://203.0.113.10:9012/macs_kindy/channel/" + data.getFrameAddress(), thumbImage, R.mipmap.bg_play_control);
                videoNameTv.setText(MyCommonUtil.getTextString(data.getChannelName()));
                // The highlight is taken from the item's flag each time the row is bound, so it
                // survives scrolling and recycling.
                itemBtn.setSelected(data.isSelected());
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example with cameras A, B and C, where A is playing: tapping C sets A
                        // false, B false and C true. The identity check means only the bound
                        // object itself can become true.
                        for (VideoInfo videoInfo : getData()) {
                            videoInfo.setSelected(videoInfo == data);
                        }
                        // Every row is rebound because the row that was highlighted before could
                        // be anywhere in the list.
                        notifyDataSetChanged();
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, position);
                    }
                });
            } catch (Exception e) {
                // Any failure while binding, such as a null item, is only logged; a recycled row
                // then keeps its earlier content and listener.
                LogUtil.e("VideoPlayListAdapter.java", "setData(行数：60)-->>[data, position]" + e);
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(VideoInfo data, int position);
    }
}
