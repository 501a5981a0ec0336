/*
 * Titles the notification screen and places a ClassNoticeFragment in its content container. Back
 * and submit clicks go to one handler, and submit opens the invite message screen.
 */
package com.example.feng.mybabyonline.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.ui.classes.ClassNoticeFragment;
import com.example.feng.mybabyonline.ui.home.InviteParentMessageActivity;

/**
 * 通知：班级的通知公告，右上角进入邀请消息
 */
public class NotifactionActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_notifaction;
    }

    @Override
    protected void initData() {
        // titleTv must already be bound when this runs.
        titleTv.setText("通知");
        // replace drops any fragment already in the content container, so a repeated call still
        // leaves a single list.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new ClassNoticeFragment()).commit();
    }

    @Override
    protected void setupInjector() {

    }

    @OnClick({R.id.back_btn, R.id.submit_btn})
    public void onViewClicked(View view) {
        // Ids other than these two fall through the switch and are ignored.
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.submit_btn:
                openActivity(InviteParentMessageActivity.class);
                break;
        }
    }
}
