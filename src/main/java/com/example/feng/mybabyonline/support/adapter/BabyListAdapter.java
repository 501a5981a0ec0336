/*
 * Shows a list of parent-child relation records, one row per record, with the child's photo, name,
 * sex, height, weight, birth date, creation date, relation label and a default marker.
 * initViewHolder creates a BabyListHolder for each row, whose constructor inflates the item layout
 * and binds its views. setData then fills the views from one record and attaches four click
 * listeners, which forward taps to the optional OnItemClick callback. The callback is read at
 * click time, so setOnItemClick can be called before or after rows are bound. The Activity given
 * to the constructor supplies the relation label resources and the context for image loading.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.ninergridview.ImageInfo;
import com.example.uilibrary.utils.LogUtil;

public class BabyListAdapter extends BaseAdapter<ParentRelationtBean> {
    /**
     * Base prefixed to each child's icon path, used both for the row photo and for the ImageInfo
     * passed to onImageClick.
     */
    private static final String URL_KINDY_SERVER = "http://203.0.113.10:9012/macs_kindy/child/";

    /**
     * Null until setOnItemClick is called; every listener checks it for null, so rows ignore taps
     * when no callback is set.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public BabyListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks for the four tappable parts of a row; each receives the record and the position
     * that setData was given.
     */
    public interface OnItemClick {
        void onItemClick(ParentRelationtBean data, int position);

        void onImageClick(ParentRelationtBean data, ImageInfo info, int position);

        void onDeleteClick(ParentRelationtBean data, int position);

        void onChangeDefaultClick(ParentRelationtBean data, int position);
    }

    private Activity activity;


    @Override
    public BaseViewHolder<ParentRelationtBean> initViewHolder(ViewGroup parent, int viewType) {
        return new BabyListHolder(parent, viewType);
    }


    /**
     * Non-static inner class, so each holder reads the adapter's activity and onItemClick fields
     * directly.
     */
    class BabyListHolder extends BaseViewHolder<ParentRelationtBean> {
        @BindView(R.id.baby_head_image)
        ImageView babyHeadImage;
        @BindView(R.id.baby_name_tv)
        TextView babyNameTv;
        @BindView(R.id.baby_sex_tv)
        TextView babySexTv;
        @BindView(R.id.baby_height_tv)
        TextView babyHeightTv;
        @BindView(R.id.baby_weight_tv)
        TextView babyWeightTv;
        @BindView(R.id.baby_birthday_tv)
        TextView babyBirthdayTv;
        @BindView(R.id.baby_relationship_tv)
        TextView babyRelationshipTv;
        @BindView(R.id.createTime_tv)
        TextView createTimeTv;
        @BindView(R.id.delete_btn)
        TextView deleteBtn;
        @BindView(R.id.chang_default_btn)
        ImageView changDefaultBtn;
        @BindView(R.id.default_tv)
        TextView defaultTv;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        public BabyListHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_baby);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row and wires its listeners inside one try block, so any exception while
         * filling leaves the row with its listeners removed, as done in the catch below.
         */
        @Override
        public void setData(final ParentRelationtBean data, final int position) {
            try {
                // If a record has no child, the next line throws a NullPointerException, which the
                // catch block handles.
                final BabyInfo child = data.getChild();
                ShowImageUtil.showCircleImage(activity, URL_KINDY_SERVER + child.getUserIcon(), babyHeadImage);
                babyNameTv.setText(child.getBabyName());
                // Sex value 0 shows one label, and every other value, including unknown ones,
                // shows the other.
                babySexTv.setText(child.getBabySex() == 0 ? "女" : "男");
                // Units are appended as text: for example, a height of 85 is shown as "85cm" and a
                // weight of 12 as "12kg".
                babyHeightTv.setText(child.getHeight() + "cm");
                babyWeightTv.setText(child.getWeight() + "kg");
                babyBirthdayTv.setText(child.getBirthDate());
                createTimeTv.setText(child.getCreateDate());
                // Relation types are 1-based. Type 1 picks index 0 of the Relation array, and type
                // 0 or a value past the end shows an empty label.
                String[] relations = activity.getResources().getStringArray(R.array.Relation);
                babyRelationshipTv.setText(data.getType() >= 1 && data.getType() <= relations.length ? relations[data.getType() - 1] : "");
                // Status 0 marks the default record, which shows the default label and hides the
                // button that makes a record the default; any other status does the reverse.
                if (data.getStatue() == 0) {
                    defaultTv.setVisibility(View.VISIBLE);
                    changDefaultBtn.setVisibility(View.GONE);
                } else {
                    defaultTv.setVisibility(View.GONE);
                    changDefaultBtn.setVisibility(View.VISIBLE);
                }
                // The same URL is used as both the thumbnail and the large image for the viewer
                // reached through onImageClick.
                final ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(URL_KINDY_SERVER + child.getUserIcon());
                info.setBigImageUrl(URL_KINDY_SERVER + child.getUserIcon());
                // All four listeners are replaced on every setData call and capture that call's
                // data and position, so a tap reports the record most recently bound to this
                // holder.
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(data, position);
                        }
                    }
                });

                babyHeadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onImageClick(data, info, position);
                        }
                    }
                });
                deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onDeleteClick(data, position);
                        }
                    }
                });
                changDefaultBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onChangeDefaultClick(data, position);
                        }
                    }
                });


            } catch (Exception e) {
                // Clearing the listeners after a failure stops taps on a partly filled row from
                // reporting a record bound earlier.
                LogUtil.e("BabyListAdapter.java", "setData(行数：86)-->>[data, position]" + e);
                itemBtn.setOnClickListener(null);
                babyHeadImage.setOnClickListener(null);
                deleteBtn.setOnClickListener(null);
                changDefaultBtn.setOnClickListener(null);
            }
        }
    }
}
