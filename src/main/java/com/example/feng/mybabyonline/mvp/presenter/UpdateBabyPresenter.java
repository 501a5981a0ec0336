/*
 * Backs the baby-edit screen: it loads the logged-in user, sends the edited child profile as a
 * JSON request, and uploads a child head image as a multipart file. initData must run before
 * updateBaby, because updateBaby reads the cached user's id as parentsId. After a successful
 * update, the cached default baby is refreshed when it is the one edited. An RxBus event with code
 * 4 is then posted, and after one second the activity shows success and closes. Upload progress
 * reaches the activity as a percentage string, and the upload response body is handed back through
 * uploadSuccess.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.UpdateContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.SPUtils;
import com.example.feng.mybabyonline.ui.user.UpdateBabyActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class UpdateBabyPresenter implements UpdateContract.Presenter {
    /**
     * The screen this presenter drives; every progress dialog, snackbar and close call goes
     * through it.
     */
    private UpdateBabyActivity activity;
    private PreferencesUtil preferencesUtil;
    /**
     * Set by initData; updateBaby relies on it being non-null for the parentsId field.
     */
    private User user;

    public UpdateBabyPresenter(UpdateBabyActivity activity) {
        this.activity = activity;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            // A missing user or empty id means there is no usable login, so the screen is closed
            // rather than left open without a parent id.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
            }
        } catch (Exception e) {
            // Failures are only logged, so user can stay null after this returns.
            LogUtil.e("UpdateBabyPresenter.java", "initData(行数：49)-->>[]" + e);
        }
    }

    @Override
    public void getBabyInfo(long parentsId) {

    }

    @Override
    public void updateBaby(final String userIcon, final String babyName, final int babySex, String height, String weight, final String birthDate, int type, String createDate, int id, final BabyInfo babyInfo) {
        if (NetUtil.isConnected(activity)) {
            // The request is an envelope: obj is serialized to a string and stored under "object",
            // so the server receives nested JSON as a string value beside requestCode.
            JSONObject jsonObject = new JSONObject();
            JSONObject obj = new JSONObject();
            try {
                obj.put("userIcon", userIcon);
                obj.put("babyName", babyName);
                obj.put("babySex", babySex);
                obj.put("height", height);
                obj.put("weight", weight);
                obj.put("birthDate", birthDate);
                obj.put("type", type);
                obj.put("parentsId", user.getId());
                obj.put("createDate", createDate);
                obj.put("id", id);
                // growthBackground goes through getTextString before being stored, while the other
                // babyInfo fields are sent as returned.
                obj.put("growthBackground", MyCommonUtil.getTextString(babyInfo.getGrowthBackground()));
                obj.put("statue", babyInfo.getStatue());
                obj.put("isOpen", babyInfo.getIsOpen());
                jsonObject.put("requestCode", "ADD_CHILD");
                jsonObject.put("object", obj.toString());
            } catch (Exception e) {
                // A failing put is only logged, so the request is still sent with whatever fields
                // were added before the failure.
                LogUtil.e("UpdateBabyPresenter.java", "updateBaby(行数：88)-->>[userIcon, babyName, babySex, height, weight, birthDate, type, createDate, id]" + e);
            }
            activity.showProgress("更新中");
            // Tagging with the activity's tag name lets OkGo cancel this request together with
            // others carrying the same tag.
            PostRequest request = OkGo.<String>post()
                    .tag(activity.getTagName())
                    .upJson(jsonObject);
            MyCallback<String> callback = new MyCallback<String>(activity) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (activity != null) {
                        // 保存修改成功后的信息
                        try {
                            // The local cache is only touched when the edited baby is the stored
                            // default. Example: editing id 7 while the default is id 7 rewrites
                            // its birth date, name and icon; if the default is id 3, nothing is
                            // saved.
                            BabyInfo info = preferencesUtil.getDefaultBaby();
                            if (info != null && info.getId() == babyInfo.getId()) {
                                info.setBirthDate(birthDate);
                                info.setBabyName(babyName);
                                info.setUserIcon(userIcon);
                                preferencesUtil.saveDefaultBaby(info);
                                // 保存班级id
                                SPUtils.put(activity, "dafaugradeid", info.getGradeId());
                            }
                            // Code 4 lets subscribers elsewhere on the bus react to the update,
                            // whether or not the default baby was changed.
                            RxBus.getDefault().postWithCode(4, "更新了");
                            // The one-second delay is bound to the activity lifecycle, so it is
                            // dropped if the activity ends first; observeOn moves the UI calls to
                            // the main thread.
                            Flowable.timer(1, TimeUnit.SECONDS)
                                    .compose(RxLifecycle.bind(activity).<Long>withFlowable())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(@NonNull Long aLong) throws Exception {
                                            if (activity != null) {
                                                // The success message is shown before finishActivity
                                                // so the dialog state is set as the screen closes.
                                                activity.progressDialog.showSuccess("更新成功");
                                                activity.finishActivity();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            LogUtil.e("UpdateBabyPresenter.java", "onSuccess(行数：109)-->>[s, call, response]" + e);
                        }
                    }
                }
            };
            request.execute(callback);
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void uploadBabyHeadImage(String path) {
        if (NetUtil.isConnected(activity)) {
            if (activity != null) {
                // The dialog opened here is reused by upProgress and closed by onError.
                activity.showProgress("开始上传");
            }
            String UPLOAD_IMAGE_URL = "http://203.0.113.10:9012/macs_kindy/api/child/uploadChild";
            // The image is posted as a multipart field named "childImage" built from the local
            // file path.
            OkGo.post(UPLOAD_IMAGE_URL)
                    .params("childImage", new File(path))
                    .execute(new StringCallback() {

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            super.upProgress(currentSize, totalSize, progress, networkSpeed);
                            if (activity != null) {
                                // progress is a fraction from 0 to 1 and the cast truncates: 0.456
                                // becomes 45.6, then 45, shown as "45%".
                                int percent = (int) (progress * 100);
                                activity.updateProgress(percent + "%");
                            }
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                activity.showSnackBar("头像上传成功");
                                // The raw response string is passed on unparsed; the activity
                                // decides how to use it.
                                activity.uploadSuccess(s);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // On failure the progress dialog is closed before the message, so the
                            // user is not left with a spinner.
                            super.onError(call, response, e);
                            if (activity != null) {
                                activity.stopProgress();
                                activity.showSnackBar("上传失败");
                            }
                        }

                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }
}
