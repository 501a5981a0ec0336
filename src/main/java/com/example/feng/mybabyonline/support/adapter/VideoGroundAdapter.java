/*
 * Shows a list of videos as cards, each with a frame image loaded from a fixed server path,
 * creation time, text, like icon and count, and an optional watch count. The adapter keeps the
 * owning fragment for image loading, plus one listener. Each holder sets its row height when it is
 * created. setData fills the views and routes card taps to the listener, which is read at tap time
 * so it may be set after binding.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseFragment;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

public class VideoGroundAdapter extends BaseAdapter<VideoInfo> {


    private BaseFragment fragment;
    private OnItemClick onItemClick;

    public VideoGroundAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder<VideoInfo> initViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoGroundHolder(viewGroup, viewType);
    }

    class VideoGroundHolder extends BaseViewHolder<VideoInfo> {
        @BindView(R.id.thumb_image)
        ImageView thumbImage;
        @BindView(R.id.video_name_tv)
        TextView videoNameTv;
        @BindView(R.id.like_label)
        ImageView likeLabel;
        @BindView(R.id.like_number_tv)
        TextView likeNumberTv;
        @BindView(R.id.video_btn)
        CardView videoBtn;
        @BindView(R.id.watch_number_tv)
        TextView watchNumberTv;
        @BindView(R.id.video_create_time)
        TextView video_create_time;

        public VideoGroundHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_video_ground);
            ButterKnife.bind(this, itemView);

            ViewGroup view = (ViewGroup) itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Row height equals half the screen width in whole pixels: 1080 gives 540, and 1081
            // also gives 540.
            int screenWidth = dm.widthPixels / 2;
            int ItemHeight = screenWidth;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ItemHeight);
            view.setLayoutParams(params);
        }


        @Override
        public void setData(final VideoInfo data, final int position) {
            try {
                ShowImageUtil.showNomalImage(fragment,
                        "http://203.0.113.10:9012/macs_kindy/video/" + data.getFrameAddress(), thumbImage);

                // getMillon runs twice, once to test for null and once for the text; a null result
                // shows the unknown-time placeholder instead.
                video_create_time.setText((DateUtil.getMillon(data.getCreateTime()) == null ? "未知时间" : DateUtil.getMillon(data.getCreateTime())));

                videoNameTv.setText(MyCommonUtil.getTextString(data.getContent()));

                // The red icon is used whenever the like count is above zero, and the white one at
                // zero or below.
                likeLabel.setImageResource((data.getPointsNumber() > 0 ? R.mipmap.ic_like_red : R.mipmap.ic_like_white));

                // The int becomes a string by appending an empty string before it goes through
                // getTextString.
                likeNumberTv.setText(MyCommonUtil.getTextString(data.getPointsNumber() + ""));

                videoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(data, position);
                        }
                    }
                });

                // The watch line is shown only for a positive count and hidden otherwise, so a
                // reused card never keeps an earlier count.
                if (data.getWatchNumber() > 0) {
                    watchNumberTv.setVisibility(View.VISIBLE);
                    watchNumberTv.setText("观看数：" + MyCommonUtil.getTextString(data.getWatchNumber() + ""));
                } else {
                    watchNumberTv.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Any exception while binding is logged and swallowed, so a bad item leaves the
                // card partly filled instead of stopping the list.
                LogUtil.e("VideoGroundAdapter.java", "setData(行数：72)-->>[data, position]" + e);
            }
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onItemClick(VideoInfo data, int position);
    }
}
