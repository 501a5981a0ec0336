/*
 * Shows full mails in a RecyclerView, one MessageShowHolder per MessageInfo, built from
 * item_message_show. Each row sets the title, sender, time and body text and has no click
 * handling.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.MessageInfo;
import com.example.feng.mybabyonline.ui.user.MessageShowActivity;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * @desction 邮件详情的适配器，每一项是一封邮件的全文
 */
public class MessageShowAdapter extends BaseAdapter<MessageInfo> {

    public MessageShowAdapter(MessageShowActivity activity) {
    }

    @Override
    public BaseViewHolder<MessageInfo> initViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder class and the same layout.
        return new MessageShowHolder(parent, viewType);
    }

    class MessageShowHolder extends BaseViewHolder<MessageInfo> {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.person_tv)
        TextView personTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;

        public MessageShowHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_message_show);
            // The @BindView fields are filled here. Until this call runs, setData would find them
            // null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MessageInfo data, int position) {
            try {
                nameTv.setText(MyCommonUtil.getTextString(data.getName()));
                // Unlike the list adapter, this one has no sent-box mode, so the sender line is
                // shown for every item.
                personTv.setText("发件人：" + MyCommonUtil.getTextString(data.getSendUserName()));
                // DateUtil.getMillon turns the creation time into the display text and decides its
                // format.
                timeTv.setText(DateUtil.getMillon(data.getCreateTime()));
                contentTv.setText(MyCommonUtil.getTextString(data.getContent()));
            } catch (Exception e) {
                // Any exception while filling the row is logged and swallowed. Views after the
                // failing one keep whatever the recycled row showed before.
                LogUtil.e("MessageShowAdapter.java", "setData(行数：50)-->>[data, position]" + e);
            }
        }
    }
}
