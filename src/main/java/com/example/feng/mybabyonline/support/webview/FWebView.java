/*
 * A FrameLayout that inflates a pull-to-refresh container, a BridgeWebView and a tappable error
 * layout, and keeps them in step across page loads. onPageStarted drives the refresh spinner, and
 * onReceivedError raises the isError flag. onPageFinished reads that flag to reveal the error
 * layout and load a bundled error page. loadUrl records the requested URL so a tap on the error
 * layout can retry it. Pull-to-refresh stays disabled until setEnable(true) or setRefreshListener
 * is called.
 */
package com.example.feng.mybabyonline.support.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.feng.mybabyonline.R;
import com.example.uilibrary.utils.ToastUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;

public class FWebView extends FrameLayout {

    /**
     * Mirrors whether the swipe layout accepts pull gestures; starting false keeps pull-to-refresh
     * off until enabled.
     */
    private boolean isEnable = false;
    private BridgeWebView bridgeWebView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private LinearLayout errorView;
    /**
     * Set when a load fails or the bundled error page starts, cleared when any other page starts;
     * onPageFinished reads it to choose between error layout and content.
     */
    private boolean isError = false;
    private Context context ;
    /**
     * Time in milliseconds of the last accepted tap on the error layout; starting at 0 lets the
     * first tap through.
     */
    private long lastClickTime = 0;
    /**
     * Set only by loadUrl; the error page is loaded directly on the BridgeWebView, so this keeps
     * the failed URL for retries.
     */
    private String curUrl;


    public FWebView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }


    private void initView() {

        // In the layout editor nothing is inflated, and every child field stays null.
        if (isInEditMode()) {
            return;
        }

        View v = LayoutInflater.from(getContext()).inflate(R.layout.veiw_fview, this);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swip_layout);
        swipeRefreshLayout.setEnabled(isEnable);

        errorView = (LinearLayout) v.findViewById(R.id.error_layout);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ds","点击");

                long curTime = System.currentTimeMillis();
                // Taps within 300 ms of the last accepted one are refused: with taps at 1000 and
                // 1200 ms, the second only shows a toast and lastClickTime stays 1000.
                if (curTime - lastClickTime < 300){
                    ToastUtil.showToast(context,"请勿点击过快");
                    return;
                }
                lastClickTime = curTime;

                // Nothing is retried before loadUrl has been called.
                if (!TextUtils.isEmpty(curUrl)){
                    loadUrl(curUrl);
                }

            }
        });

        bridgeWebView = (BridgeWebView) v.findViewById(R.id.webvieww);
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Delegating keeps the bridge client's handling of its own message URLs.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("ds","开始");

                // 错误状态下 不显示刷新layout
                if ("file:///android_asset/error_white_bg.html".equals(url)){
                    isError = true;
                    swipeRefreshLayout.setRefreshing(false);
                }else{
                    isError = false;
                    swipeRefreshLayout.setRefreshing(true);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e("ds","完成");

                // Stops the spinner for every finished page, the error page included.
                if (swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }

                // The error page sets isError when it starts, so returning here keeps it from
                // loading itself again in a loop.
                if ("file:///android_asset/error_white_bg.html".equals(url))
                    return;

                //加载出错（断网、超时等）时  显示错误加载页面
                if (isError){
                    // For a failed load the sequence is: onPageStarted clears isError,
                    // onReceivedError sets it, then this branch shows the error layout and loads
                    // the error page without touching curUrl.
                    errorView.setVisibility(VISIBLE);
                    bridgeWebView.loadUrl("file:///android_asset/error_white_bg.html");
                }else{
                    errorView.setVisibility(GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the flag changes here; the error layout appears when onPageFinished runs
                // for the same URL.
                isError = true;
                Log.e("ds","错误");
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

        });
        // Handles messages from the page's JavaScript that name no registered handler.
        bridgeWebView.setDefaultHandler(new DefaultHandler());

        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        bridgeWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);
    }

    public void loadUrl(String url){
        // Recorded before loading so the error layout's retry reloads this URL.
        curUrl = url;
        bridgeWebView.loadUrl(url);
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
        swipeRefreshLayout.setEnabled(isEnable);
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    /**
     * Only replaces the field: the inflated WebView keeps its clients and its place in the layout,
     * while later calls such as loadUrl act on the new object.
     */
    public void setBridgeWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        // Attaching a listener also turns pull-to-refresh on and updates isEnable to match.
        isEnable = true;
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    public LinearLayout getErrorView() {
        return errorView;
    }

    public void setErrorView(LinearLayout errorView) {
        this.errorView = errorView;
    }

    public void showError(){
        Log.e("ds","隐藏");
        // Unlike the automatic path in onPageFinished, this hides the refresh layout itself and
        // loads no error page.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
    public void showWebView(boolean isRefresh){
        Log.e("ds","显示");
        errorView.setVisibility(GONE);
        // VISIBLE brings the refresh layout back after GONE
        // in showError.
        swipeRefreshLayout.setVisibility(VISIBLE);
        // isRefresh decides whether the spinner is showing when the layout returns.
        swipeRefreshLayout.setRefreshing(isRefresh);
    }
}
