/*
 * Shows a timeline of growth records in a recycler list, turning each RecordInfo into an
 * item_record row. The flags on each record decide how the row's date column, year label, text and
 * cover image look. The date column shows "今天", "昨天" or a month and day according to nearTimeType,
 * and stays blank when isShowTime is false. Taps on a row and on its delete button both go to one
 * OnItemClick listener, which receives the record and its position.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.RecordInfo;
import com.example.feng.mybabyonline.support.utils.ShowImageUtil;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.MyCommonUtil;

public class FootprintAdapter extends BaseAdapter<RecordInfo> {
        private BaseActivity fragment;
        /**
         * Takes the context from the activity's attachView() and keeps the activity itself for
         * image loading.
         */
        public FootprintAdapter(BaseActivity fragment) {
            this.fragment=fragment;
            context=fragment.attachView();
        }

        public void setOnItemClick(OnItemClick onItemClick) {
            this.onItemClick = onItemClick;
        }

        private Context context;
        private OnItemClick onItemClick;

        /**
         * Sets only the context and leaves the activity field unset.
         */
        public FootprintAdapter(Context fragment) {
            context = fragment;
        }

        @Override
        public BaseViewHolder<RecordInfo> initViewHolder(ViewGroup parent, int viewType) {
            return new HomeViewHolder(parent, viewType);
        }

        public interface OnItemClick {
            void onItemClick(RecordInfo data, int position);

            void onDeleteClick(RecordInfo data, int position);
        }

        class HomeViewHolder extends BaseViewHolder<RecordInfo> {
            @BindView(R.id.time_label)
            ImageView timeLabel;
            @BindView(R.id.day_tv)
            TextView dayTv;
            @BindView(R.id.month_tv)
            TextView monthTv;
            @BindView(R.id.year_tv)
            TextView yearTv;
            @BindView(R.id.delete_btn)
            TextView deleteBtn;
            @BindView(R.id.cover_image)
            ImageView coverImage;
            @BindView(R.id.content_tv)
            TextView contentTv;

            public HomeViewHolder(ViewGroup parent, int viewType) {
                super(parent, R.layout.item_record);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void setData(final RecordInfo data, final int position) {

                if (data.isShowTime) {
                    // nearTimeType 0 shows "今天"; the month is INVISIBLE, so it still takes space,
                    // and the timeline marker is removed.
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
                        // Any other type shows getMM of the creation time followed by "月" above
                        // getDD as the day.
                        monthTv.setVisibility(View.VISIBLE);
                        monthTv.setText(DateUtil.getMM(data.getCreateTime())+"月");
                        dayTv.setVisibility(View.VISIBLE);
                        dayTv.setText(DateUtil.getDD(data.getCreateTime()));
                        timeLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Rows that do not start a new date keep the column's space but show no date
                    // and no marker.
                    monthTv.setVisibility(View.INVISIBLE);
                    dayTv.setVisibility(View.INVISIBLE);
                    timeLabel.setVisibility(View.GONE);
                }
                // Both branches always write the year and content text, so a recycled row never
                // keeps the previous record's values.
                yearTv.setText(data.isShowYear ? DateUtil.getYYYY(data.getCreateTime()) : "");
                contentTv.setText(MyCommonUtil.isEmpty(data.getInfo()) ? "" : data.getInfo());
                // Text-only records hide the cover and give the text 10px padding on a light gray
                // background. Records with images reset padding and background and load the first
                // image's address after the fixed server path. Each branch must set every property
                // because rows are recycled.
                if (MyCommonUtil.isEmpty(data.getImages())) {
                    coverImage.setVisibility(View.GONE);
                    contentTv.setPadding(10,10,10,10);
                    contentTv.setBackgroundColor(getContext().getResources().getColor(R.color.light_gray));
                } else {
                    coverImage.setVisibility(View.VISIBLE);
                    contentTv.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    contentTv.setPadding(0,0,0,0);
                    ShowImageUtil.showImage(fragment,
                            false,
                            "http://203.0.113.13:9012/macs_kindy/childGrowthImage/"+data.getImages().get(0).getImageAddress(),
                            coverImage,R.color.gray);

                }
                // Listeners are replaced on each bind so that they capture the current record and
                // position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(data, position);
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
            }
        }
    }
