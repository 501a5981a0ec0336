/*
 * RecyclerView adapter listing parent invitations. Each row builds a sentence from the inviter's
 * name and the child's name, shows a state label derived from type and statue, and forwards row
 * taps to an optional OnItemClick with the message and its position. The constructor keeps nothing
 * from its argument.
 */
package com.example.feng.mybabyonline.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.ChildParentsRelationMessage;
import com.example.feng.mybabyonline.ui.home.InviteParentMessageActivity;
import com.example.frecyclerviewlibrary.BaseAdapter;
import com.example.frecyclerviewlibrary.BaseViewHolder;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

/**
 * @desction 邀请消息的适配器
 * Each row shows the invitation and its state: type 1 means handled, then statue 1 is accepted
 * and 2 refused; anything else is still waiting for an answer.
 */
public class InviteParentMessageAdapter extends BaseAdapter<ChildParentsRelationMessage> {

    /**
     * Optional. While it is null, row taps do nothing.
     */
    private OnItemClick onItemClick;

    public InviteParentMessageAdapter(InviteParentMessageActivity activity) {
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public BaseViewHolder<ChildParentsRelationMessage> initViewHolder(ViewGroup parent, int viewType) {
        return new InviteParentMessageHolder(parent, viewType);
    }

    class InviteParentMessageHolder extends BaseViewHolder<ChildParentsRelationMessage> {
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.state_tv)
        TextView stateTv;
        @BindView(R.id.item_btn)
        LinearLayout itemBtn;

        public InviteParentMessageHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_invite_parent_message);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final ChildParentsRelationMessage data, final int position) {
            try {
                // Both names go through getTextString before being joined into one fixed sentence
                // around them.
                contentTv.setText(MyCommonUtil.getTextString(data.getUserName()) + "邀请您成为宝宝"
                        + MyCommonUtil.getTextString(data.getChildName()) + "的家长");
                // Example: type 1 with statue 1 shows 已同意. Type 1 with any other statue, such as 0
                // or 2, shows 已拒绝. Any type other than 1 shows 未处理, whatever the statue.
                if (data.getType() == 1) {
                    stateTv.setText(data.getStatue() == 1 ? "已同意" : "已拒绝");
                } else {
                    stateTv.setText("未处理");
                }
                // The listener is replaced on each bind and reports the position as it was at that
                // bind.
                itemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null)
                            onItemClick.onItemClick(data, position);
                    }
                });
            } catch (Exception e) {
                // A null message or any other binding error is only logged, so the row may keep
                // text from an earlier item.
                LogUtil.e("InviteParentMessageAdapter.java", "setData(行数：60)-->>[data, position]" + e);
            }
        }
    }

    public interface OnItemClick {
        void onItemClick(ChildParentsRelationMessage data, int position);
    }
}
