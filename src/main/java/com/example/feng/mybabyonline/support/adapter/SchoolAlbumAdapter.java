/*
 * Shows school albums as cards, each with a cover image, a photo count, a name and a creation
 * time. Taps on a card are reported through OnItemClick. The fragment given to the constructor is
 * handed to the image loader for every cover. Each holder sets its own row height from the screen
 * width when it is created, and setData then fills it from one AlbumInfo.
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

public class SchoolAlbumAdapter extends BaseAdapter<AlbumInfo> {

    /**
     * Owner passed to ShowImageUtil.showAlbumImage for every cover load.
     */
    private Fragment fragment;
    private OnItemClick onItemClick;

    public SchoolAlbumAdapter(Fragment fragment) {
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
        ImageView bgImage; //背景图

        @BindView(R.id.photo_number_tv)
        TextView photoNumberTv; //照片张数统计

        @BindView(R.id.album_name_tv)
        TextView albumNameTv; //相册名称

        @BindView(R.id.album_create_time_tv)
        TextView albumCreateTimeTv; //相册创建时间

        @BindView(R.id.card_view) //卡片布局
        CardView cardView;

        public AlbumHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_school_album);
            ButterKnife.bind(this, itemView);
            ViewGroup view = (ViewGroup) this.itemView;
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // Row height is two thirds of the screen width in pixels, using integer division. For
            // example, 1080 px gives 1080 * 2 / 3 = 720 px.
            int height = width * 2 / 3;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // These new params replace those from the item layout's root, so the height set in the
            // layout is overridden while the width matches the parent.
            view.setLayoutParams(params);
        }

        @Override
        public void setData(final AlbumInfo data, final int position) {
            // Any exception while binding is logged and swallowed. A bad record leaves the row
            // partly filled instead of stopping the list.
            try {
                // A missing or empty image list shows a count of 0 and a bundled placeholder as
                // the cover. Otherwise the count is the list size, and the first image under the
                // school-album path becomes the cover.
                if (MyCommonUtil.isEmpty(data.getImages())) {
                    photoNumberTv.setText("0");
                    ShowImageUtil.showAlbumImage(fragment, R.mipmap.bg_record_head, bgImage);
                } else {
                    photoNumberTv.setText(data.getImages().size() + "");
                    ShowImageUtil.showAlbumImage(fragment, "http://203.0.113.13:9012/macs_kindy/schoolAlbum/" + data.getImages().get(0).getImageAddress(), bgImage);
                }
                albumCreateTimeTv.setText(DateUtil.getMillon(data.getCreateTime()));
                albumNameTv.setText(MyCommonUtil.getTextString(data.getInfo()));

                // Set last inside the try, so it is only reached when every step above did not
                // throw.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(data, position);
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.e("AlbumAdapter.java", "setData(行数：74)-->>[data, position]" + e);
            }
        }
    }

    /**
     * Callback for a tapped album card. It receives the album and the position it was bound at.
     */
    public interface OnItemClick {
        void onItemClick(AlbumInfo info, int position);
    }
}
