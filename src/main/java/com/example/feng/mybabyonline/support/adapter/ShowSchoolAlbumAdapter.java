/*
 * Shows album images in a list; each row loads its picture from a fixed server path plus the
 * image's address and reports taps to one listener. initViewHolder makes a holder per row, which
 * binds its two image views and sets the row height from the screen width. setData then hides the
 * delete mark, loads the image, and wires click and long-click to the listener set through
 * setOnItemClick. The listener may be null or set later, because each handler reads the field only
 * when the tap happens.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;

public class ShowSchoolAlbumAdapter extends BaseAdapter<AlbumInfo.ImageInfo> {

    private Activity activity;
    private OnItemClick onItemClick;

    public ShowSchoolAlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder<AlbumInfo.ImageInfo> initViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShowAlbumViewHolder(viewGroup, viewType);
    }

    class ShowAlbumViewHolder extends BaseViewHolder<AlbumInfo.ImageInfo> {
        @BindView(R.id.select_image)
        ImageView selectImage;
        @BindView(R.id.delete_label)
        ImageView deleteLabel;

        public ShowAlbumViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_show_album);
            ButterKnife.bind(this, itemView);

            ViewGroup view = (ViewGroup) itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            // Height is a third of the screen width less 10 pixels, in integer math: a
            // 1080-pixel-wide screen gives 360 - 10 = 350.
            int ItemHeight = screenWidth * 1 / 3 - 10;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ItemHeight);
            view.setLayoutParams(params);
        }


        @Override
        public void setData(final AlbumInfo.ImageInfo data, final int position) {
            try {
                // Hidden on every bind so a reused row never shows the delete mark.
                deleteLabel.setVisibility(View.GONE);

                ShowImageUtil.showNomalImage(activity,
                        "http://203.0.113.10:9012/macs_kindy/schoolAlbum/" + data.getImageAddress(), selectImage);

                selectImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {// 外抛点击事件
                            onItemClick.onSelectClick(data, position);
                        }
                    }
                });

                selectImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClick != null) {// 外抛点击事件
                            onItemClick.onLongClick(data, position);
                        }
                        // Returning true consumes the long press, so it is not also treated as a
                        // click.
                        return true;
                    }
                });
            } catch (Exception e) {
                // Any failure while binding, such as a null item, is only logged, which can leave
                // the row partly bound.
                LogUtil.e("ShowAlbumAdapter.java", "setData(行数：66)-->>[data, position]" + e);
            }

        }

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onSelectClick(AlbumInfo.ImageInfo data, int position);

        void onLongClick(AlbumInfo.ImageInfo data, int position);

        void onDeleteClick(AlbumInfo.ImageInfo data, int position);
    }
}
