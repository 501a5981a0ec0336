/*
 * Shows a screen whose title is set to "帮助与反馈" and loads the page at Constants.PROTOL_ADDRESS into
 * a WebView. The back button closes the screen. The activity injects nothing.
 */
package com.example.feng.mybabyonline.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.Constants;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;

/**
 * 帮助与反馈：显示服务中心页面
 */
public class HelpAndFeedbackActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initData() {
        titleTv.setText("帮助与反馈");
        // Loading happens once, in initData; later visits reuse whatever the WebView kept.
        webview.loadUrl(Constants.PROTOL_ADDRESS);
    }

    @Override
    protected void setupInjector() {

    }

    /**
     * Only back_btn is wired to this handler, so it finishes without checking the id.
     */
    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        finishActivity();
    }
}
