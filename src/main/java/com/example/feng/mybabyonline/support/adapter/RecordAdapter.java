/*
 * Fills list rows from RecordInfo growth records: a date column, a text body, an optional cover
 * image and a selection checkbox. initViewHolder creates a HomeViewHolder for each row, and
 * setData fills it from one record. setData reads the adapter's isOut flag and its fragment to
 * decide which controls are visible. Clicks are not handled here; they go to the OnItemClick
 * listener from setOnItemClick, together with the record and the position it was bound at. With no
 * listener set, clicks do nothing.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.RecordInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.feng.mybabyonline.ui.record.RecordFragment;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * @desction 点滴成长
 */

public class RecordAdapter extends BaseAdapter<RecordInfo> {

    /**
     * Receiver of row actions. It may stay null, and every click handler in setData checks for
     * that before calling it.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private Context context;

    /**
     * Used by setData to check getBean and as the owner passed to the image loader. Only the
     * RecordFragment constructor sets it.
     */
    private RecordFragment fragment;

    /**
     * Selection mode. When true, each row shows its checkbox and hides the menu button and the
     * left date column. It is read in setData, so rows already on screen change only after they
     * are bound again.
     */
    public boolean isOut = false;

    public RecordAdapter(RecordFragment fragment) {
        this.fragment = fragment;
        // The context comes from the fragment's attachView.
        this.context = fragment.attachView();
    }

    public RecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseViewHolder<RecordInfo> initViewHolder(ViewGroup parent, int viewType) {
        return new HomeViewHolder(parent, viewType);
    }

    /**
     * One row of the item_record layout. ButterKnife.bind in the constructor fills the annotated
     * fields below.
     */
    class HomeViewHolder extends BaseViewHolder<RecordInfo> {

        @BindView(R.id.time_label)
        ImageView timeLabel; //年月日标签

        @BindView(R.id.day_tv)
        TextView dayTv; //日

        @BindView(R.id.month_tv)
        TextView monthTv; //月

        @BindView(R.id.year_tv)
        TextView yearTv; //年

        @BindView(R.id.delete_btn)
        TextView deleteBtn; //删除

        @BindView(R.id.cover_image)
        ImageView coverImage; //图片封面

        @BindView(R.id.content_tv)
        TextView contentTv; //文字

        @BindView(R.id.swipe_menu)
        SwipeMenuLayout swipeMenu; //删除模块

        @BindView(R.id.add_collection)
        TextView tvAddCollection;  //添加到精选

        @BindView(R.id.ll_content)
        LinearLayout llContent; //正文内容

        @BindView(R.id.tv_menu)  //菜单按钮
        ImageView tvMenu;

        @BindView(R.id.lefit) //左边日期部分
        LinearLayout lefit;

        @BindView(R.id.checkbox)  //选择模块
        CheckBox checkbox;

        @BindView(R.id.type_image)  //视屏类型标签
        ImageView type_image;

        public HomeViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_record);
            // Runs after super, so itemView already exists when the @BindView fields are looked
            // up.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(final RecordInfo data, final int position) {

            // Hides the menu button when the fragment has a bean. The isOut check further down
            // sets tvMenu visibility again on every bind, and that later setting is the one that
            // stays.
            if (fragment.getBean() != null) {
                tvMenu.setVisibility(View.GONE);
            }

            // Swiping is turned off on every bind, so this adapter never lets a drag open the
            // swipe menu that holds deleteBtn.
            swipeMenu.setSwipeEnable(false);
            // Only rows flagged isShowTime show a date. The other rows use INVISIBLE rather than
            // GONE, so the column keeps its width and the text lines up with dated rows.
            if (data.isShowTime) {

                // nearTimeType 0 shows the text for today, with month invisible and no time label.
                // Type 1 shows the text for yesterday, with month GONE. Any other value shows the
                // month number followed by the month character, and the day, both taken from
                // createTime.
                if (data.nearTimeType == 0) {
                    monthTv.setVisibility(View.INVISIBLE);
                    dayTv.setVisibility(View.VISIBLE);
                    dayTv.setText("今天");
                    timeLabel.setVisibility(View.GONE);
                } else if (data.nearTimeType == 1) {
                    monthTv.setVisibility(View.GONE);
                    dayTv.setVisibility(View.VISIBLE);
                    dayTv.setText("昨天");
                    timeLabel.setVisibility(View.VISIBLE);
                } else {
                    monthTv.setVisibility(View.VISIBLE);
                    monthTv.setText(DateUtil.getMM(data.getCreateTime()) + "月");
                    dayTv.setVisibility(View.VISIBLE);
                    dayTv.setText(DateUtil.getDD(data.getCreateTime()));
                    timeLabel.setVisibility(View.VISIBLE);
                }
            } else {
                monthTv.setVisibility(View.INVISIBLE);
                dayTv.setVisibility(View.INVISIBLE);
                timeLabel.setVisibility(View.GONE);
            }

            // Rows not flagged isShowYear get empty text instead of being hidden, so the view
            // keeps its place and a reused row loses any old year.
            yearTv.setText(data.isShowYear ? DateUtil.getYYYY(data.getCreateTime()) : "");

            // Null or empty info becomes an empty string, so a reused row never keeps a previous
            // record's text.
            contentTv.setText(MyCommonUtil.isEmpty(data.getInfo()) ? "" : data.getInfo());

            // Without images, the text becomes a padded light-gray block. With images, the text
            // has no padding and a white background, and only the first image in the list becomes
            // the cover.
            if (MyCommonUtil.isEmpty(data.getImages())) {
                coverImage.setVisibility(View.GONE);
                contentTv.setPadding(10, 10, 10, 10);
                contentTv.setBackgroundColor(getContext().getResources().getColor(R.color.light_gray));
            } else {
                coverImage.setVisibility(View.VISIBLE);
                contentTv.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                contentTv.setPadding(0, 0, 0, 0);

                // Type 1 marks a video. It shows the video label and loads the cover from the
                // grade-group path. Every other type hides the label and loads from the
                // child-growth image path.
                if (data.getType() == 1) {  //视屏
                    type_image.setVisibility(View.VISIBLE);
                    ShowImageUtil.showImage(fragment, false, "http://203.0.113.13:9012/macs_kindy/gradeGroup/" + data.getImages().get(0).getImageAddress(), coverImage, R.color.gray);
                } else {  //图片
                    type_image.setVisibility(View.GONE);
                    ShowImageUtil.showImage(fragment, false, "http://203.0.113.13:9012/macs_kindy/childGrowthImage/" + data.getImages().get(0).getImageAddress(), coverImage, R.color.gray);
                }
            }

            checkbox.setVisibility(isOut ? View.VISIBLE : View.GONE);

            // Tested right after the checkbox is set. In selection mode both the menu button and
            // the date column are GONE; otherwise both are visible.
            if (checkbox.getVisibility() == View.VISIBLE) {
                tvMenu.setVisibility(View.GONE);
                lefit.setVisibility(View.GONE);
            } else {
                tvMenu.setVisibility(View.VISIBLE);
                lefit.setVisibility(View.VISIBLE);
            }

            // Restored from the record on every bind because the checkbox view is reused between
            // rows. The click handler below only reports the click and does not write isChecked
            // back itself.
            checkbox.setChecked(data.isChecked());

            // Listeners are replaced on each bind so that they capture this bind's data and
            // position, not those of the row's earlier record.
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onItemcheckClick(data, position);
                    }
                }
            });

            tvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.onMenuClick(data, position);
                    }
                }
            });

            // Tapping the body of a text-only record does nothing. Only records with at least one
            // image reach onItemClick.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (MyCommonUtil.isEmpty(data.getImages())) {
                        return;
                    }

                    if (onItemClick != null) {
                        onItemClick.onItemClick(data, position);
                    }
                }
            });

        }
    }

    /**
     * Callbacks the host implements for row actions. Each receives the record and the position it
     * was bound at.
     */
    public interface OnItemClick {
        void onItemClick(RecordInfo info, int position);

        void onItemcheckClick(RecordInfo info, int position);

        void onMenuClick(RecordInfo info, int position);

        void onEditStatus(RecordInfo info, int position, SwipeMenuLayout swipeMenuLayout);

        void onDeleteClick(RecordInfo info, int position, SwipeMenuLayout swipeMenuLayout);
    }
}
