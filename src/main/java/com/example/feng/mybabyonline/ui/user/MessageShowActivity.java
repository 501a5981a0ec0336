/*
 * Shows a single message and, when allowed, lets the user reply to it. initData reads the
 * messageInfo and isReplyEnable extras, titles the screen with the sender's name and adds the
 * message to the injected MessageShowAdapter. It shows the bottom bar only when replies are
 * enabled, then asks the presenter for data. getDataSuccess replaces the adapter content, and the
 * reply and send buttons both open MessageSendActivity, handing over the message so that screen
 * works in reply mode.
 */
package com.example.feng.mybabyonline.ui.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.MessageInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerMessageShowComponent;
import com.example.feng.mybabyonline.mvp.contract.MessageShowContract;
import com.example.feng.mybabyonline.mvp.module.MessageShowModule;
import com.example.feng.mybabyonline.mvp.presenter.MessageShowPresenter;
import com.example.feng.mybabyonline.support.adapter.MessageShowAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

import java.util.List;

import javax.inject.Inject;

public class MessageShowActivity extends BaseActivity implements MessageShowContract.View {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.send_btn)
    TextView sendBtn;
    @BindView(R.id.reply_tv)
    TextView replyTv;

    @Inject
    MessageShowPresenter presenter;
    @Inject
    MessageShowAdapter adapter;
    @Inject
    FRefreshManager fRefreshManager;
    @BindView(R.id.person_list)
    RecyclerView personList;

    //外部传递进来的数据
    MessageInfo tempMessageInfo;
    //是否允许回复邮件
    boolean isReplyEnable = false;

    public MessageShowActivity() {
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_message_show;
    }

    @Override
    public void initData() {
        try {
            //获取外部传进来的数据
            tempMessageInfo = (MessageInfo) getIntent().getSerializableExtra("messageInfo");
            // A missing flag reads as false. MessageSendBoxFragment also passes false, so opening
            // a message from there hides the reply bar.
            isReplyEnable = getIntent().getBooleanExtra("isReplyEnable", false);
            if (tempMessageInfo != null) {
                titleTv.setText(MyCommonUtil.getTextString(tempMessageInfo.getSendUserName()));
                // The passed message is shown at once; a later getDataSuccess replaces it with the
                // presenter's list.
                adapter.addData(tempMessageInfo);
            } else {
                titleTv.setText("我的邮件");
            }
            // The bottom bar holds the reply controls, so it is shown only when replies are
            // enabled.
            bottomBar.setVisibility(isReplyEnable ? View.VISIBLE : View.GONE);
            //初始化获取数据的接口
            presenter.initData();
        } catch (Exception e) {
            // Any setup failure is logged, leaving the title and bottom bar as they were before
            // the error.
            LogUtil.e("MessageShowActivity.java", "initData(行数：98)-->>[]" + e);
        }
    }

    @Override
    protected void setupInjector() {
        //Dagger2注入
        DaggerMessageShowComponent.builder().messageShowModule(
                new MessageShowModule(this, frefreshLayout)).build().inject(this);
    }

    @Override
    public void getDataSuccess(List<MessageInfo> messageList) {
        // Replaces all rows, including the message added in initData.
        adapter.setNewData(messageList);
    }

    @Override
    public void readSuccess(MessageInfo messageInfo, int position) {

    }

    @Override
    public void deleteSuccess(MessageInfo messageInfo, int position) {

    }

    @OnClick({R.id.back_btn, R.id.reply_tv,R.id.send_btn})
    public void onViewClicked(View view) {
        // The keyboard is hidden on every click, before the switch.
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.reply_tv:
            // Both views share one action. When the message is known it is forwarded, which makes
            // MessageSendActivity hide recipient selection and reply to its sender; otherwise that
            // screen opens as a blank new message.
            case R.id.send_btn:
                Bundle bundle = new Bundle();
                if (tempMessageInfo != null) {
                    bundle.putSerializable("messageInfo", tempMessageInfo);
                }
                openActivity(MessageSendActivity.class, bundle);
                break;
        }
    }

}
