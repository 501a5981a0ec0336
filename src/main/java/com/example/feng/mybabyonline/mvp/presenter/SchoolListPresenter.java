/*
 * Runs the school picker screen. initData checks for a logged-in user and for a city already given
 * through setCity, then loads schools through getData. getData sends one JSON POST and passes the
 * result back to the activity as refreshSuccess or refreshFaild. setCity has to be called before
 * initData, or the screen shows a message and closes itself. Picking a school posts it on the
 * RxBus under code 6 and closes the screen.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.SchoolListContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.user.SchoolListActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SchoolListPresenter implements SchoolListContract.Presenter {
    private PreferencesUtil preferencesUtil;

    private SchoolListActivity activity;
    private User user;
    /**
     * City filter sent with every request. It is filled only from outside through setCity, and
     * initData refuses to load while it is empty.
     */
    private String city;

    public SchoolListPresenter(SchoolListActivity activity) {
        this.activity = activity;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = PreferencesUtil.getUser();
            // A missing user, or one with an empty id, is treated as an expired login: toast,
            // close the screen and return so no request is made.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }

            // The city check comes after the login check, so a logged-out user sees the login
            // message rather than the city one.
            if (MyCommonUtil.isEmpty(city)) {
                activity.showSnackBar("请先选择地区");
                activity.finishActivity();
                return;
            }

            // The first load passes an empty school name filter; a search calls getData again with
            // the typed name.
            getData("");
        } catch (Exception e) {
            LogUtil.e("SchoolListPresenter.java", "initData(行数：58)-->>[]" + e);
        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void getData(String schoolName) {
        // The connectivity check comes first. When offline, refreshFaild gets the network error
        // text at once, so the list leaves its loading state without a request.
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            JSONObject page = new JSONObject();
            try {
                page.put("orderBy", "id");
                page.put("order", "desc");
                // Asks for page 1 with a size of 1000, sorted by id descending, so the whole list
                // is expected in one response; no later page is ever requested.
                page.put("pageSize", "1000");
                page.put("pageNo", "1");

                jsonObject.put("requestCode", "GET_SCHOOLS_LIST");
                // The page settings go in as a serialized JSON string, not as a nested object,
                // next to the other body fields.
                jsonObject.put("page", page.toString());
                jsonObject.put("city", city);
                jsonObject.put("schoolName", schoolName);
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }

            // No URL is passed here; the body's requestCode names the operation. The tag is the
            // activity's tag name, which lets OkGo cancel requests by that tag.
            OkGo.<List<SchoolInfo>>
                    post()
                    .tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<List<SchoolInfo>>(activity) {
                        @Override
                        public void onSuccess(List<SchoolInfo> schoolInfos, Call call, Response response) {
                            if (activity != null) activity.refreshSuccess(schoolInfos);
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            // The error code and message are joined into a single string for the
                            // activity, e.g. code 500 with "x" gives the prefix text followed by
                            // "500,x".
                            if (activity != null)
                                activity.refreshFaild("错误代码：" + code + "," + errorMsg);
                        }
                    });

        } else {
            activity.refreshFaild(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void selectClick(SchoolInfo schoolInfo, int position) {
        // Posts the chosen SchoolInfo under bus code 6, then closes the picker; position is not
        // used.
        RxBus.getDefault().postWithCode(6, schoolInfo);
        activity.finishActivity();
    }
}
