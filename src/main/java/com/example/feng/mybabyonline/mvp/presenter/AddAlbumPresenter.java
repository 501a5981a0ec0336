/*
 * Drives the create-album screen. initData checks that a user with a non-empty id is stored and
 * closes the screen otherwise. addAlbumName posts the new album's name with the same request code
 * the photo screen uses. On success it posts a bus event with code 15, then shows a success
 * message and closes the screen one second later. All feedback goes through the held activity.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.AddAlbumContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.album.AddAlbumActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AddAlbumPresenter implements AddAlbumContract.Presenter {
    private AddAlbumActivity activity;
    private PreferencesUtil preferencesUtil;
    private User user;

    public AddAlbumPresenter(AddAlbumActivity activity) {
        this.activity = activity;
        // Built on the application object, so preference reads do not depend on the activity's
        // context.
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        // A missing user or empty id produces a toast and closes the screen. Exceptions from
        // reading preferences are only logged.
        try {
            user = preferencesUtil.getUser();
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
            }
        } catch (Exception e) {
            LogUtil.e("AddAlbumPresenter.java", "initData(行数：51)-->>[]" + e);
        }
    }

    @Override
    public void addAlbumName(String albumName) {
        if (NetUtil.isConnected(activity)) {
            JSONObject params = new JSONObject();
            // Unlike the photo screen, the inner object carries only "info" and no "id", so it
            // describes a new album rather than an existing one.
            JSONObject paramsTwo = new JSONObject();
            try {
                paramsTwo.put("info", albumName);
                params.put("requestCode", "ADD_OR_UPDATE_CHILD_ALBUM");
                // The inner object travels as a JSON string under "object", not as a nested JSON
                // object.
                params.put("object", paramsTwo.toString());
            } catch (Exception e) {
                LogUtil.e("AddAlbumPresenter.java", "addAlbumName(行数：75)-->>[albumName]" + e);
            }
            activity.showProgress("添加中");
            if (activity == null)
                return;
            // Tagging the request with the activity's tag name lets OkGo requests be grouped and
            // cancelled by that tag.
            OkGo.<BabyInfo>post()
                    .tag(activity.getTagName())
                    .upJson(params)
                    .execute(new MyCallback<BabyInfo>(activity) {
                        @Override
                        public void onSuccess(BabyInfo babyInfo, Call call, Response response) {
                            if (activity != null) {
                                try {
                                    // Posts code 15 on the shared RxBus so other screens
                                    // subscribed to it can refresh their album data.
                                    RxBus.getDefault().postWithCode(15, "更新了");
                                    // Waits one second, bound to the activity's lifecycle and
                                    // delivered on the main thread. It then shows the success
                                    // state in the activity's progressDialog before finishing.
                                    Flowable.timer(1, TimeUnit.SECONDS)
                                            .compose(RxLifecycle.bind(activity).<Long>withFlowable())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(@NonNull Long aLong) throws Exception {
                                                    if (activity == null) {
                                                        return;
                                                    }
                                                    activity.progressDialog.showSuccess("添加成功");
                                                    activity.finishActivity();
                                                }
                                            });
                                } catch (Exception e) {
                                    // Any exception while posting the event or starting the timer
                                    // is logged and swallowed, so the screen stays open.
                                    LogUtil.e("AddBabyPresenter.java", "onSuccess(行数：135)-->>[babyInfo, call, response]" + e);
                                }
                            }
                        }
                    });
        } else {
            if (activity == null)
                return;
            // Without a connection, nothing is sent and only the network error snackbar appears.
            activity.showSnackBar(activity.getString(R.string.error_net));
        }

    }

}
