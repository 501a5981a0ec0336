/*
 * RecyclerView adapter for a grid of picked images, built on the library BaseAdapter.
 * initViewHolder creates the same holder type for every position, and the holder picks the cell's
 * role from the position alone. Taps go to an optional OnItemClick: the add cell calls
 * onSelectClick, and an image cell calls onDeleteClick with its item and position. The adapter
 * itself never removes items.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;
import com.lzy.imagepicker.bean.ImageItem;

/**
 * @desction 添加相册照片的适配器 (also the picked images of a growth record and of class news)
 * Position 0 holds the placeholder item that the activity adds first: it is the "add" cell and
 * opens the picker. Every other cell shows a picked image with a delete button.
 */
public class AddAlbumPhotoAdapter extends BaseAdapter<ImageItem> {

    /**
     * Kept only as the context for loading images into the cells.
     */
    private Activity activity;
    /**
     * Optional. While it is null, taps on the add and delete buttons do nothing.
     */
    private OnItemClick onItemClick;

    public AddAlbumPhotoAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<ImageItem> initViewHolder(ViewGroup parent, int viewType) {
        return new AddAlbumPhotoHolder(parent, viewType);
    }

    class AddAlbumPhotoHolder extends BaseViewHolder<ImageItem> {
        @BindView(R.id.select_image)
        ImageView selectImage;
        @BindView(R.id.add_btn)
        TextView addBtn;
        @BindView(R.id.delete_btn)
        TextView deleteBtn;

        /**
         * Square cells, a third of the screen width each, for the 3-column grid.
         */
        public AddAlbumPhotoHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_select_image);
            ButterKnife.bind(this, itemView);
            ViewGroup view = (ViewGroup) itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Integer division: a 1080-pixel-wide screen gives 360-pixel-tall cells, and 1081
            // pixels still gives 360.
            int height = dm.widthPixels / 3;
            // Width is MATCH_PARENT, so each cell takes its width from the grid column it sits in.
            // Only the height is fixed here.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        @Override
        public void setData(final ImageItem data, final int position) {
            try {
                // The role depends only on position, so whatever item sits at index 0 is never
                // shown, and data is not read on this branch.
                if (position == 0) {
                    //添加图片
                    selectImage.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.GONE);
                    addBtn.setVisibility(View.VISIBLE);
                    // A new listener replaces the old one on each bind, so a recycled holder never
                    // keeps a stale callback.
                    addBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClick != null)
                                onItemClick.onSelectClick();
                        }
                    });
                } else {
                    // Both branches set all three visibilities because a holder recycled from the
                    // add cell may become an image cell, and the reverse.
                    addBtn.setVisibility(View.GONE);
                    selectImage.setVisibility(View.VISIBLE);
                    deleteBtn.setVisibility(View.VISIBLE);
                    // data.path is read only on this branch, so a null item at a position other
                    // than 0 ends up in the catch below.
                    ShowImageUtil.showNomalImage(activity, data.path, selectImage);
                    // The listener captures this bind's data and position. If items move without a
                    // rebind, the reported position is the one from the last bind.
                    deleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClick != null)
                                onItemClick.onDeleteClick(data, position);
                        }
                    });
                }
            } catch (Exception e) {
                // Any binding failure is only logged, and the cell keeps whatever state it had
                // reached.
                LogUtil.e("AddAlbumPhotoAdapter.java", "setData(行数：63)-->>[data, position]" + e);
            }
        }
    }

    public interface OnItemClick {
        void onDeleteClick(ImageItem data, int position);

        void onSelectClick();
    }
}
