/*
 * Lists notices in a RecyclerView. Each NoticeInfo goes to a NoticeHolder, which shows the title,
 * the formatted time and the content. A tap on the row opens the NoticeXiangqing screen with those
 * values passed as extras. The adapter has no fields of its own, and the holder starts the screen
 * through the Context it gets from getContext().
 */
package com.example.feng.mybabyonline.support.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.NoticeInfo;
import com.example.feng.mybabyonline.ui.user.NoticeXiangqing;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * @desction 通知公告的适配器
 * A tap opens NoticeXiangqing with the notice's "title", "time" and "content".
 */
public class NoticeAdapter extends BaseAdapter<NoticeInfo> {

    @Override
    public BaseViewHolder<NoticeInfo> initViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same NoticeHolder and item_notice layout.
        return new NoticeHolder(parent, viewType);
    }

    class NoticeHolder extends BaseViewHolder<NoticeInfo> {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        public NoticeHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_notice);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final NoticeInfo data, int position) {
            try {
                // The time is formatted once and used both for the label and for the extra, so the
                // detail screen shows exactly the text from the list.
                final String time = DateUtil.getMillon(data.getCreateTime());
                titleTv.setText(MyCommonUtil.getTextString(data.getTitle()));
                timeTv.setText(time);
                contentTv.setText(MyCommonUtil.getTextString(data.getContent()));
                // A new listener is set on each bind, so a recycled row opens the notice it
                // currently shows.
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //公告详情
                        Intent intent = new Intent(getContext(), NoticeXiangqing.class);
                        // The title and content extras carry the raw values from the bean, not the
                        // getTextString results shown in the list.
                        intent.putExtra("title", data.getTitle());
                        intent.putExtra("time", time);
                        intent.putExtra("content", data.getContent());
                        getContext().startActivity(intent);
                    }
                });
            } catch (Exception e) {
                // Any exception while binding is logged and swallowed, and the row keeps whatever
                // views had already been set.
                LogUtil.e("NoticeAdapter.java", "setData(行数：50)-->>[data, position]" + e);
            }
        }
    }
}
