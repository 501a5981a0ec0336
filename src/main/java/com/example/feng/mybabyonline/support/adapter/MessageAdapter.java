/*
 * Fills a RecyclerView list with mail records, one row per MessageInfo. initViewHolder creates a
 * MessageHolder, and setData fills its title, person, time and body and sends taps to the listener
 * registered with setOnItemClick. The type passed to the constructor decides the person line:
 * either the recipient names, parsed out of the stored receiver string, or the sender's name. The
 * listener is read when the tap happens, so it can be set or replaced after rows are already
 * bound.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.MessageInfo;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * @desction 邮件列表的适配器
 * type 0 is the sent box and shows the recipients, type 1 the inbox and shows the sender.
 */
public class MessageAdapter extends BaseAdapter<MessageInfo> {

    // 0:发件箱 1:收件箱
    private int type;
    /**
     * This is optional. While it is null, taps on the row and on the delete button do nothing.
     */
    private OnItemClick onItemClick;

    public MessageAdapter(int type) {
        this.type = type;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<MessageInfo> initViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through, but the holder always inflates the same item_message layout.
        return new MessageHolder(parent, viewType);
    }

    /**
     * The receiver is stored as "id;name,id;name"; only the names are shown, e.g. "1;A,2;B"
     * gives "A,B".
     */
    private String getReceiverNames(String receiver) {
        StringBuilder stringBuilder = new StringBuilder();
        // An empty receiver gives an empty string, so the label shows only its prefix.
        if (MyCommonUtil.isEmpty(receiver))
            return "";
        for (String person : receiver.split(",")) {
            // A comma goes before every entry except the first, so there is no leading or trailing
            // separator.
            if (stringBuilder.length() > 0)
                stringBuilder.append(",");
            // An entry without a ';' is kept whole, because indexOf returns -1 and substring then
            // starts at 0. For example, "1;A,B" gives "A,B".
            stringBuilder.append(person.substring(person.indexOf(";") + 1));
        }
        return stringBuilder.toString();
    }

    class MessageHolder extends BaseViewHolder<MessageInfo> {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.person_tv)
        TextView personTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.delete_btn)
        TextView deleteBtn;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        public MessageHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_message);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final MessageInfo data, final int position) {
            try {
                nameTv.setText(MyCommonUtil.getTextString(data.getName()));
                // Any type other than 0 is shown as the inbox, with the sender.
                if (type == 0) {
                    personTv.setText("收件人：" + getReceiverNames(data.getReceiver()));
                } else {
                    personTv.setText("发件人：" + MyCommonUtil.getTextString(data.getSendUserName()));
                }
                timeTv.setText(DateUtil.getMillon(data.getCreateTime()));
                contentTv.setText(MyCommonUtil.getTextString(data.getContent()));
                // Each bind replaces the previous listener, so a recycled row never calls back
                // with an earlier item's data.
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, position);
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
                // Any exception while filling the row is logged and swallowed. Views set before
                // the failure show the new item, and the others keep whatever the recycled row
                // showed before.
                LogUtil.e("MessageAdapter.java", "setData(行数：84)-->>[data, position]" + e);
            }
        }
    }

    /**
     * These are callbacks for a tap on the whole row and for the delete button. Both receive the
     * bound item and its position at bind time.
     */
    public interface OnItemClick {
        void onItemClick(MessageInfo data, int position);

        void onDeleteClick(MessageInfo data, int position);
    }
}
