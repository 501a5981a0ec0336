/*
 * Adapter for album cards shown in a fragment: each card shows a cover image, photo count, album
 * description and creation time, and forwards tap, long-press and delete-button events to an
 * optional OnItemClick listener. Cover images load through ShowImageUtil with the fragment, from a
 * fixed server path plus the first image's address, or from a local placeholder when the album has
 * no images. Each card's height is fixed at two thirds of the screen width when the holder is
 * created.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

public class AlbumAdapter extends BaseAdapter<AlbumInfo>{


    /**
     * Passed to every image load in setData.
     */
    private Fragment fragment;
    /**
     * May be null; each callback checks it before calling.
     */
    private OnItemClick onItemClick;


    public AlbumAdapter(Fragment fragment) {
        this.fragment = fragment;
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
        @BindView(R.id.photo_number_tv)
        TextView photoNumberTv;
        @BindView(R.id.album_name_tv)
        TextView albumNameTv;
        @BindView(R.id.album_create_time_tv)
        TextView albumCreateTimeTv;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.delete_btn)
        TextView deleteBtn;

        public AlbumHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_album);
            ButterKnife.bind(this, itemView);
            ViewGroup view= (ViewGroup) itemView;
            DisplayMetrics dm= getContext().getResources().getDisplayMetrics();
            int width=dm.widthPixels;
            // Integer math on the screen width, e.g. 1080 px gives 720 px, while the root keeps
            // the full parent width.
            int height=width*2/3;
            ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
            // These new params replace whatever the item layout declared for the root.
            view.setLayoutParams(params);
        }

        @Override
        public void setData(final AlbumInfo data, final int position) {
            try {
                // An album without images shows a count of 0 and the placeholder drawable.
                if (MyCommonUtil.isEmpty(data.getImages())) {
                    photoNumberTv.setText("0");
                    ShowImageUtil.showAlbumImage(fragment, Integer.valueOf(R.mipmap.bg_record_head), bgImage);
                } else {
                    photoNumberTv.setText(data.getImages().size() + "");
                    // The first image is the cover, and the count is the size of the image list.
                    ShowImageUtil.showAlbumImage(fragment, "http://203.0.113.10:9012/macs_kindy/childAlbum/" + data.getImages().get(0).getImageAddress(), bgImage);
                }
                albumCreateTimeTv.setText(DateUtil.getMillon(data.getCreateTime()));
                albumNameTv.setText(MyCommonUtil.getTextString(data.getInfo()));

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, position);
                    }
                });
                cardView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onLongClick(data,position);
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onDeleteClick(data, position);
                    }
                });
            } catch (Exception e) {
                LogUtil.e("AlbumAdapter.java", "setData(行数：74)-->>[data, position]" + e);
            }
        }
    }

    /**
     * Callbacks receive the album and the position captured at bind time.
     */
    public interface OnItemClick {
        void onDeleteClick(AlbumInfo data, int position);

        void onItemClick(AlbumInfo data, int position);

        void onLongClick(AlbumInfo data, int position);
    }
}
