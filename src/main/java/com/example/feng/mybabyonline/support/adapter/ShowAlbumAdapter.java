/*
 * Shows the images of an album, one cell per AlbumInfo.ImageInfo, with each cell's height derived
 * from the screen width. A tap on an image goes to onDeleteClick or onSelectClick depending on
 * isDeleteEnable, and a long press goes to onLongClick. Images flagged isSelect show the delete
 * marker. Image loading uses the Activity passed to the constructor.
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

/**
 * @desction 所有照片的适配器
 */

public class ShowAlbumAdapter extends BaseAdapter<AlbumInfo.ImageInfo> {

    private Activity activity;

    /**
     * Read inside the click handler at the moment of the tap, not when binding. Switching it
     * changes what taps do on cells already on screen without rebinding them.
     */
    private boolean isDeleteEnable = false;

    /**
     * Receiver of taps and long presses. It may be null, in which case both are ignored.
     */
    private OnItemClick onItemClick;

    public boolean isDeleteEnable() {
        return isDeleteEnable;
    }

    public void setDeleteEnable(boolean deleteEnable) {
        isDeleteEnable = deleteEnable;
    }

    public ShowAlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder<AlbumInfo.ImageInfo> initViewHolder(ViewGroup parent, int viewType) {
        return new ShowAlbumViewHolder(parent, viewType);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class ShowAlbumViewHolder extends BaseViewHolder<AlbumInfo.ImageInfo> {

        @BindView(R.id.select_image)
        ImageView selectImage;

        @BindView(R.id.delete_label)
        ImageView deleteLabel;

        public ShowAlbumViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_show_album);
            ButterKnife.bind(this, itemView);
            ViewGroup view = (ViewGroup) this.itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // A third of the screen width minus 10 px, in integer math. For example, 1080 px gives
            // 1080 / 3 - 10 = 350 px.
            int height = width * 1 / 3 - 10;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // These params replace the layout root's own, so the cell always matches the parent's
            // width with this computed height.
            view.setLayoutParams(params);
        }

        @Override
        public void setData(final AlbumInfo.ImageInfo data, final int position) {
            try {
                // The marker follows each image's isSelect flag and is set on every bind, because
                // cells are reused.
                deleteLabel.setVisibility(data.isSelect ? View.VISIBLE : View.GONE);
                // Builds the address from the child-album path plus the image's stored address.
                ShowImageUtil.showNomalImage(activity,"http://203.0.113.13:9012/macs_kindy/childAlbum/"+data.getImageAddress(),selectImage);
                selectImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {

                            // The same tap means delete in delete mode and select otherwise; the
                            // mode is decided by the adapter flag at tap time.
                            if(isDeleteEnable){
                                onItemClick.onDeleteClick(data,position);
                            }else {
                                onItemClick.onSelectClick(data,position);
                            }
                        }
                    }
                });

                selectImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onLongClick(data,position);
                        }
                        // Returning true consumes the long press, so it never also fires the
                        // normal click, even when no listener is set.
                        return true;
                    }
                });
            } catch (Exception e) {
                // Exceptions while binding are logged and swallowed, leaving that cell partly
                // filled.
                LogUtil.e("ShowAlbumAdapter.java","setData(行数：66)-->>[data, position]"+e);
            }
        }
    }

    /**
     * Callbacks for image cells. Each one receives the image and the position it was bound at.
     */
    public interface OnItemClick {
        void onLongClick(AlbumInfo.ImageInfo data, int position);

        void onSelectClick(AlbumInfo.ImageInfo data, int position);

        void onDeleteClick(AlbumInfo.ImageInfo data, int position);
    }
}
