/*
 * Manages the logged-in parent's list of children: it loads parent–child relations, keeps the
 * saved default child in step with them, and sends delete and switch requests. initData must run
 * first, because it loads the user whose id getData sends. After a load, the default child in
 * preferences is taken from any relation whose status is 0. RxBus code 12 announces that the list
 * became empty or that the default child changed, and code 25 follows a successful delete. Offline
 * cases are reported through the activity's refreshFaild.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.BabyListContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity;
import com.example.feng.mybabyonline.ui.user.BabyListActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BabyListPresenter implements BabyListContract.Presenter {
    private BabyListActivity activity;
    private PreferencesUtil preferencesUtil;
    /**
     * Set by initData; getData reads its id, so getData depends on initData having loaded it.
     */
    private User user;

    public BabyListPresenter(BabyListActivity activity) {
        this.activity = activity;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            // With no usable login, the screen shows a toast and closes instead of loading.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                if (activity == null) {
                    return;
                }
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }
            getData();
        } catch (Exception e) {
            // Exceptions are only logged; the activity is not closed or notified.
            LogUtil.e("BabyListPresenter.java", "initData(行数：48)-->>[]" + e);
        }
    }

    @Override
    public void getData() {
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_CHILD");
                // The parent's id selects whose children are returned.
                jsonObject.put("parentsId", user.getId());
            } catch (Exception e) {
                LogUtil.e("BabyListPresenter.java", "getData(行数：64)-->>[]" + e);
            }

            OkGo.post()
                    .upJson(jsonObject)
                    .execute(new MyCallback<List<ParentRelationtBean>>(activity) {
                        @Override
                        public void onSuccess(List<ParentRelationtBean> babyInfos, Call call, Response response) {
                            if (activity != null) {
                                // The previous default is read before any overwrite, so a change
                                // can be detected.
                                BabyInfo temp = preferencesUtil.getDefaultBaby();
                                // A null or empty list clears the saved default and posts code 12
                                // with "没有了".
                                if (MyCommonUtil.isEmpty(babyInfos)) {
                                    preferencesUtil.saveDefaultBaby(null);
                                    RxBus.getDefault().postWithCode(12, "没有了");
                                } else {
                                // Only a non-empty list reaches this loop.
                                for (ParentRelationtBean relation : babyInfos) {
                                    // A status of 0 marks a relation as the current child. If
                                    // several relations match, each one is saved in turn and the
                                    // last one stays. A post is sent for each match whose child id
                                    // differs from the previous default, or for every match when
                                    // there was no default. If no relation matches, the saved
                                    // default is left as it was.
                                    if (relation.getStatue() == 0) {
                                        preferencesUtil.saveDefaultBaby(relation.getChild());
                                        if(temp == null || temp.getId()!=relation.getChildId()){
                                            RxBus.getDefault().postWithCode(12, "切换了");
                                        }


                                    }
                                }
                                }
                                // The activity receives the list in both the empty and the
                                // non-empty case.
                                activity.refreshSuccess(babyInfos);
                            }
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            if (activity != null) {
                                // Only the server message is shown; the code is dropped.
                                activity.refreshFaild(errorMsg);
                            }
                        }
                    });
        } else {
            if (activity == null) {
                return;
            }
            activity.refreshFaild(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void loadAddBaby() {
        // No login or network check is made before opening the add screen.
        activity.openActivity(AddBabyActivity.class);
    }

    @Override
    public void deleteBaby(final BabyInfo babyInfo, final int position) {
        if (NetUtil.isConnected(activity)) {
            if (activity == null) {
                return;
            }
            activity.showProgress("删除中");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "DELETE_CHILD");
                // Only the child's id is sent.
                jsonObject.put("childId", babyInfo.getId());

            } catch (Exception e) {
                LogUtil.e("BabyListPresenter.java", "deleteBaby(行数：104)-->>[babyInfo, position]" + e);
            }
            if (activity == null) {
                return;
            }
            OkGo.post()
                    .tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                activity.deleteSuccess(babyInfo, position);
                                // Code 25 is posted with an empty payload after the activity has
                                // removed the entry.
                                RxBus.getDefault().postWithCode(25, "");
                            }

                        }


                    });
        } else {
            activity.refreshFaild(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void changeBaby(final BabyInfo babyInfo, final int position) {
        if (NetUtil.isConnected(activity)) {
            activity.showProgress("切换中");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "SWITCH_CHILD");
                // Only the target child's id is sent. On success the activity is told which entry
                // was switched; no RxBus event and no preferences update happen here.
                jsonObject.put("childId", babyInfo.getId());
            } catch (Exception e) {
                LogUtil.e("BabyListPresenter.java", "getData(行数：64)-->>[]" + e);
            }
            if (activity == null) {
                return;
            }
            OkGo.post()
                    .tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                activity.changeSuccess(babyInfo, position);
                            }
                        }
                    });
        } else {
            if (activity == null) {
                return;
            }
            activity.refreshFaild(activity.getString(R.string.error_net));

        }
    }


}
