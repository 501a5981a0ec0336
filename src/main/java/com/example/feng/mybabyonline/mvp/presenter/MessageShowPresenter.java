/*
 * Checks for a logged-in user when initData runs. With no user or an empty user id, it shows the
 * login-timeout toast and closes the activity. Otherwise it keeps the user in its field and calls
 * getData. Errors while reading preferences are only logged.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.bean.MessageInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.MessageShowContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.user.MessageShowActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;

public class MessageShowPresenter implements MessageShowContract.Presenter {
    private MessageShowActivity activity;
    private PreferencesUtil preferencesUtil;
    private User user;

    public MessageShowPresenter(MessageShowActivity activity) {
        this.activity = activity;
        this.preferencesUtil = new PreferencesUtil(activity);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            // This check runs before getData, so getData is reached only with a user that has an
            // id.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }
            getData();
        } catch (Exception e) {
            // An exception from preferences or getData is logged, and the activity stays open.
            LogUtil.e("MessageShowPresenter.java", "initData(行数：37)-->>[]" + e);
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void read(MessageInfo info, int position) {

    }

    @Override
    public void delete(MessageInfo info, int position) {

    }
}
