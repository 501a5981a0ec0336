/*
 * Hosts a settings page loaded from a local HTML asset inside a bridged web view, and relays
 * messages between that page and the presenter. The page sends commands through the
 * "submitFromWeb" and "isRememberPassword" handlers, and the activity turns them into a picker
 * screen, an input screen or presenter calls. Results come back through the View callbacks, which
 * push JSON or plain strings into the page's "init", "head" and "name" handlers. String events
 * posted on the bus with code 123 are forwarded to the presenter while the activity is alive. The
 * presenter must already be injected when initData runs, because every handler and the final
 * initData call depend on it.
 */
package com.example.feng.mybabyonline.ui.init;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.component.DaggerSettingComponent;
import com.example.feng.mybabyonline.mvp.contract.SettingContract;
import com.example.feng.mybabyonline.mvp.module.SettingModule;
import com.example.feng.mybabyonline.mvp.presenter.SettingPresenter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.webview.FWebView;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import javax.inject.Inject;

public class SettingActivity extends BaseActivity implements SettingContract.View {

    /**
     * Every bridge handler, the bus subscriber and the picker result delegate their work to this
     * presenter.
     */
    @Inject
    SettingPresenter presenter;
    /**
     * The RESULT_CODE_ITEMS and EXTRA_RESULT_ITEMS constants read in onActivityResult belong to
     * this picker's class.
     */
    @Inject
    ImagePicker imagePicker;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * getBridgeWebView() exposes the JS bridge that carries messages both from the page and to the
     * page.
     */
    @BindView(R.id.webview)
    FWebView webview;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        titleTv.setText("设置");
        webview.loadUrl("file:///android_asset/src/setting.html");
        // The page sends a plain command string, and each known value maps to one action.
        // Switching on a null string throws NullPointerException, which the catch logs. The
        // CallBackFunction is never invoked, so the page gets no reply.
        webview.getBridgeWebView().registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    switch (data) {
                        case "head":
                            // Request code 13 is checked again in onActivityResult, so both places
                            // must change together.
                            Intent intent = new Intent(SettingActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 13);
                            break;
                        case "userName":
                            Bundle bundle = new Bundle();
                            bundle.putInt("maxNumber", 10);
                            bundle.putString("titile","修改昵称");
                            openActivity(InputActivity.class, bundle);
                            break;
                        case "checkUpdate":
                                presenter.checkUpdate();
                            break;
                        case "logout":
                            presenter.logout();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    LogUtil.e("SettingActivity.java", "handler(行数：36)-->>[data, function]" + e);
                }
            }
        });

        // Boolean.parseBoolean yields true only for "true" in any letter case. Any other text,
        // including null, gives false, so the presenter receives false instead of an exception.
        webview.getBridgeWebView().registerHandler("isRememberPassword", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    boolean isRememberPassword = Boolean.parseBoolean(data);
                    presenter.setIsRememberPassword(isRememberPassword);
                } catch (Exception e) {
                    LogUtil.e("SettingActivity.java", "handler(行数：36)-->>[data, function]" + e);
                }
            }
        });

        presenter.initData();

        // The RxLifecycle binding ends the subscription together with this activity, so presenter
        // calls stop after it is destroyed.
        RxBus.getDefault().toObservableWithCode(123, String.class)
                .compose(RxLifecycle.bind(this).<String>withObservable())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        presenter.updateUserHeadName(s);
                    }
                });
    }

    @Override
    protected void setupInjector() {
        DaggerSettingComponent
                .builder()
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    /**
     * Back first walks the web view's own history. The activity closes only when the page has
     * nothing to go back to. The toolbar button skips this and finishes the activity at once.
     */
    @Override
    public void onBackPressed() {
        if (webview.getBridgeWebView().canGoBack()) {
            webview.getBridgeWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finishActivity();
    }


    /**
     * Changes the caller's User before serializing it. An empty icon is replaced by a relative
     * path to a bundled default image. Any other icon is prefixed with the server base path. The
     * whole object then goes to the page's "init" handler as JSON, and no response callback is
     * set.
     */
    @Override
    public void showInfo(User user) {
        if (MyCommonUtil.isEmpty(user.getUserIcon())) {
            user.setUserIcon("../src/img/ic_baby_head.png");
        } else {
            user.setUserIcon("http://203.0.113.10:9012/app/parents/" + user.getUserIcon());
        }
        webview.getBridgeWebView().callHandler("init", new Gson().toJson(user), null);
    }

    /**
     * Uses the same base-path prefix as showInfo, so the page receives a full image address.
     */
    @Override
    public void showHeadImage(String image) {
        webview.getBridgeWebView().callHandler("head", "http://203.0.113.10:9012/app/parents/" + image, null);
    }

    @Override
    public void showName(String name) {
        webview.getBridgeWebView().callHandler("name", name, null);
    }

    @Override
    public void update() {

    }

    /**
     * Acts only when all three hold: the intent is non-null, the result code is the picker's items
     * code, and the request code is 13. Only the first selected image is uploaded. An empty list
     * throws IndexOutOfBoundsException and a wrong extra type throws ClassCastException, and the
     * catch logs both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == 13) {
                try {
                    ArrayList<ImageItem> selectImageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    presenter.uploadUserHeadImage(selectImageList.get(0).path);
                } catch (Exception e) {
                    LogUtil.e("UserFragment.java", "onActivityResult(行数：203)-->>[requestCode, resultCode, data]" + e);
                }
            }
        }
    }
}
