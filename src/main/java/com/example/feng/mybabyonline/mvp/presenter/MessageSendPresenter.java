/*
 * Sends a message from the logged-in user to teachers picked on screen. initData must run first:
 * it loads the user from preferences and closes the activity when there is no user or user id.
 * reply reads that stored user. It turns the chosen teachers into one receiver string, wraps the
 * message in an ADD_MAILBOX request and posts it with OkGo. Only a successful response calls back
 * into the activity through replySuccess.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.TeacherInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.MessageSendContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.user.MessageSendActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.okgo.OkGo;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class MessageSendPresenter implements MessageSendContract.Presenter {
    private MessageSendActivity activity;
    private PreferencesUtil preferencesUtil;
    /**
     * Set by initData and read inside reply's subscriber for sendUserId and sendUserName.
     */
    private User user;

    public MessageSendPresenter(MessageSendActivity activity) {
        this.activity = activity;
        this.preferencesUtil = new PreferencesUtil(activity);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            // A missing user or an empty id counts as an expired login, so the screen shows the
            // toast and closes instead of staying open with no sender.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }
        } catch (Exception e) {
            // A failure while reading preferences is only logged, so the activity stays open and
            // user may still be null.
            LogUtil.e("MessagePresenter.java", "initData(行数：37)-->>[]" + e);
        }
    }

    @Override
    public void reply(String title, String content, List<TeacherInfo> selectUerList) {
        // The progress text goes up before the async mapping starts, so it shows while the
        // receiver list is built and the request is sent.
        activity.showProgress("发送中");
        // Each teacher becomes one "id;name" string, and toList gathers them into a single List
        // emitted once, so the request is built only after every teacher is mapped. For example,
        // id 7 named A gives "7;A".
        Observable.fromIterable(selectUerList)
                .map(new Function<TeacherInfo, String>() {
                    @Override
                    public String apply(@NonNull TeacherInfo teacherInfo) throws Exception {
                        return teacherInfo.getId() + ";" + teacherInfo.getTeacherName();
                    }
                })
                .toList()
                .compose(RxLifecycle.bind(activity).<List<String>>withSingle())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(@NonNull List<String> strings) throws Exception {
                        // The outer object carries the request code. The inner message object goes
                        // in as a JSON string under "object", not as a nested object.
                        JSONObject jsonObject = new JSONObject();
                        JSONObject json = new JSONObject();
                        try {
                            json.put("name", title);
                            json.put("content", content);
                            json.put("content", content);
                            // getSelectUser joins the mapped strings, so two teachers give a
                            // receiver such as "7;A,9;B".
                            json.put("receiver", getSelectUser(strings));
                            json.put("sendUserId", user.getId());
                            json.put("sendUserName", user.getUserName());
                            json.put("type", 0);
                            jsonObject.put("requestCode", "ADD_MAILBOX");
                            jsonObject.put("object", json.toString());
                        } catch (Exception e) {
                            LogUtil.e("MessageSendPresenter.java", "reply(行数：68)-->>[title, content, selectUerList]" + e);
                        }
                        OkGo.<String>post()
                                .tag(activity.getTagName())
                                .upJson(jsonObject)
                                .execute(new MyCallback<String>(activity) {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        if (activity != null) {
                                            activity.replySuccess();
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    // Any error from the mapping stream ends here as a generic toast, and no
                    // request is sent.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        if (activity != null) {
                            activity.showShortToast(R.string.error_other);
                        }
                    }
                });
    }

    /**
     * Joins the entries with commas and then drops the trailing comma. ["7;A", "9;B"] becomes
     * "7;A,9;B", and an empty list gives "". Any exception is logged, and whatever was built so
     * far is returned.
     */
    public String getSelectUser(List<String> temp) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (int i = 0; i < temp.size(); i++) {
                stringBuilder.append(temp.get(i) + ",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        } catch (Exception e) {
            LogUtil.e("MessageSendPresenter.java", "getBabyId(行数：96)-->>[temp]" + e);
        }
        // Adding an empty string turns the builder into its String value.
        return stringBuilder + "";
    }
}
