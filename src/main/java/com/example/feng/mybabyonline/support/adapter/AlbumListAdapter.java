/*
 * Adapter for a compact album list in an activity: each row shows a cover image, the album
 * description and its photo count. A tap on the row container goes to an optional OnItemClick
 * listener. Covers load through ShowImageUtil with the activity, from a fixed server path plus the
 * first image's address, falling back to a local placeholder drawable when there are no images.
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
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

public class AlbumListAdapter extends BaseAdapter<AlbumInfo>{
    /**
     * Passed to every image load in setData.
     */
    private BaseActivity activity;
    private OnItemClick onItemClick;

    public AlbumListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<AlbumInfo> initViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(parent, viewType);
    }

    class AlbumHolder extends BaseViewHolder<AlbumInfo> {
        @BindView(R.id.bg_image)
        ImageView bgImage;
        @BindView(R.id.album_name_tv)
        TextView albumNameTv;
        @BindView(R.id.album_number_tv)
        TextView albumNumberTv;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        public AlbumHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_album_list);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final AlbumInfo data, final int position) {
            try {
                if (MyCommonUtil.isEmpty(data.getImages())) {
                    // Count text carries the 张 unit suffix, e.g. three images show "3张".
                    albumNumberTv.setText("0张");
                    ShowImageUtil.showNomalImage(activity,Integer.valueOf(R.mipmap.bg_record_head),bgImage);
                } else {
                    albumNumberTv.setText(data.getImages().size() + "张");

                    // The same placeholder drawable is handed to the loader along with the remote
                    // URL.
                    ShowImageUtil.showImage(activity, false, "http://203.0.113.10:9012/macs_kindy/childAlbum/" + data.getImages().get(0).getImageAddress(), bgImage, R.mipmap.bg_record_head);
                }
                albumNameTv.setText(MyCommonUtil.getTextString(data.getInfo()));
                // Only the itemBtn container reacts to taps, and the listener field is read at
                // click time, so a listener set after binding still receives clicks.
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, position);
                    }
                });
            } catch (Exception e) {
                LogUtil.e("AlbumAdapter.java", "setData(行数：74)-->>[data, position]" + e);
            }
        }
    }

    /**
     * A single callback that receives the album and the position captured at bind time.
     */
    public interface OnItemClick {
        void onItemClick(AlbumInfo data, int position);
    }
}
