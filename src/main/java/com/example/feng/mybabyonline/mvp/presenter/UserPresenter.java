/*
 * Backs the profile fragment: it caches the user and default baby from preferences, changes the
 * parent's avatar and name, and routes menu taps to other screens. An avatar change takes two
 * requests: the image file is uploaded, and the returned string is sent as the icon in an
 * UPDATE_PARENTS request with type 0; a name change uses type 1. Opening the school entry can
 * chain three requests: the grade id by child, the grade by id, and the school by id. The chain
 * ends in JoinSchoolActivity with babyInfo, classInfo and schoolInfo in a bundle. loadBabyControl
 * and loadSchoolControl call initData first, so they act on the latest stored default baby.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.os.Bundle;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassInfo;
import com.example.feng.mybabyonline.bean.SchoolInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.UserContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.classes.AlbumActivity;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity;
import com.example.feng.mybabyonline.ui.init.JoinSchoolActivity;
import com.example.feng.mybabyonline.ui.init.SettingActivity;
import com.example.feng.mybabyonline.ui.user.BabyInfoDetailActivity;
import com.example.feng.mybabyonline.ui.user.HelpAndFeedbackActivity;
import com.example.feng.mybabyonline.ui.user.MessageControlActivity;
import com.example.feng.mybabyonline.ui.user.UserFragment;
import com.example.feng.mybabyonline.ui.videoground.OrderTypeAvtivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 个人资料Presenter
 */

public class UserPresenter implements UserContract.Presenter {
    private UserFragment fragment;
    private PreferencesUtil preferencesUtil;
    /**
     * Cached by initData; the update callbacks read a fresh copy from preferences instead of this
     * field.
     */
    private User user;
    /**
     * The stored default baby; it decides navigation in the load methods and is the babyInfo put
     * in the bundle by getSchoolInfo.
     */
    private BabyInfo babyInfo;

    public UserPresenter(UserFragment fragment) {
        this.fragment = fragment;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            babyInfo = preferencesUtil.getDefaultBaby();
            // Unlike the baby-edit screen, a missing login only shows a toast here; the fragment
            // stays open.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                fragment.showShortToast(R.string.error_login_out_time);
            }
        } catch (Exception e) {
            LogUtil.e("UserPresenter.java", "initData(行数：34)-->>[]" + e);
        }
    }

    @Override
    public void getData() {
        // Nothing is fetched; the fragment is simply told the refresh succeeded.
        fragment.refreshSuccess();
    }

    @Override
    public void uploadUserHeadImage(String path) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            if (fragment != null) {
                fragment.showProgress("图片上传中");
            }
            String path1 = "http://203.0.113.10:9012/macs_kindy/api/parents/uploadParentsForPhone";
            // The image is sent as a multipart field named "parents".
            OkGo.post(path1)
                    .params("parents", new File(path))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty body counts as failure; otherwise the body string becomes
                            // the icon value for the second request, which keeps the same dialog
                            // open.
                            if (MyCommonUtil.isEmpty(s)) {
                                fragment.stopProgress();
                                fragment.showShortToast(R.string.error_other);
                            } else {
                                updateUserHeadImage(s);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            fragment.stopProgress();
                            fragment.showShortToast(R.string.error_other);
                        }
                    });
        } else {
            fragment.showSnackBar(R.string.error_net);
        }
    }

    @Override
    public void updateUserHeadImage(final String path) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            if (fragment != null) {
                // updateProgress changes the text of the dialog already opened by the upload step
                // instead of opening another one.
                fragment.updateProgress("修改中");
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "UPDATE_PARENTS");
                // type 0 tells the request to change the icon; updateUserHeadName sends type 1
                // with a name instead.
                jsonObject.put("type", 0);
                jsonObject.put("icon", path);
            } catch (Exception e) {
                LogUtil.e("UserPresenter.java", "updateUserHeadImage(行数：104)-->>[icon]" + e);
            }

            PostRequest request = OkGo.post();
            request.upJson(jsonObject);
            request.execute(new MyCallback<String>(fragment) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (fragment != null) {
                        fragment.stopProgress();
                        // The stored user is re-read here, so the saved copy keeps any changes
                        // made since initData ran; only the icon is replaced before saving and
                        // showing it.
                        User user = preferencesUtil.getUser();
                        user.setUserIcon(path);
                        preferencesUtil.saveUser(user);
                        fragment.showHeadImage(path);
                    }
                }
            });

        } else {
            fragment.showSnackBar(R.string.error_net);
        }
    }

    @Override
    public void updateUserHeadName(final String name) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            if (fragment != null) {
                fragment.showProgress("修改中");
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "UPDATE_PARENTS");
                jsonObject.put("type", 1);
                jsonObject.put("name", name);
            } catch (Exception e) {
                LogUtil.e("UserPresenter.java", "updateUserHeadImage(行数：104)-->>[icon]" + e);
            }

            PostRequest request = OkGo.post();
            request.upJson(jsonObject);
            request.execute(new MyCallback<String>(fragment) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (fragment != null) {
                        fragment.stopProgress();
                        // As for the icon, the stored user is re-read, only the name is replaced,
                        // and the result is saved before the fragment shows it.
                        User user = preferencesUtil.getUser();
                        user.setUserName(name);
                        preferencesUtil.saveUser(user);
                        fragment.showName(name);
                    }
                }
            });

        } else {
            fragment.showSnackBar(R.string.error_net);
        }
    }

    @Override
    public void loadBabyControl() {
        // Refreshes babyInfo so the choice below uses the current stored default.
        initData();
        // A null baby or a negative id opens the add-baby screen; id 0 and above counts as an
        // existing baby and opens its details.
        if (babyInfo == null || babyInfo.getId() < 0) {
            fragment.openActivity(AddBabyActivity.class);
        } else {
            fragment.openActivity(BabyInfoDetailActivity.class);
        }
    }

    @Override
    public void loadSchoolControl() {
        initData();
        if (babyInfo == null || babyInfo.getId() < 0) {
            fragment.showShortToast("您还有没有添加孩子,请先添加");
        } else {
            // isOpen values 0 and 2 open JoinSchoolActivity with only babyInfo; any other value,
            // such as 1, starts the class and school lookup chain.
            if (babyInfo.getIsOpen() == 0 || babyInfo.getIsOpen() == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("babyInfo", babyInfo);
                fragment.openActivity(JoinSchoolActivity.class, bundle);
            } else {
                getClassId(babyInfo);
            }
        }
    }

    /**
     * 获取班级id
     */
    @Override
    public void getClassId(final BabyInfo babyInfo) {
        // First link of the chain: the response string is taken as the grade id and passed to
        // getClassInfo.
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
                jsonObject.put("childId", babyInfo.getId());
            } catch (Exception e) {
                LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
            }
            // Stops before showing progress if the fragment is no longer attached to an activity.
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            fragment.showProgress("获取信息中");
            PostRequest request = OkGo.post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject);
            request.execute(new MyCallback<String>(fragment) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // An empty body ends the chain with an error toast; the progress dialog opened
                    // above is left as MyCallback handles it.
                    if (MyCommonUtil.isEmpty(s)) {
                        fragment.showShortToast(R.string.error_other);
                    } else {
                        getClassInfo(s);
                    }
                }
            });
        } else {
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            fragment.showSnackBar(fragment.getString(R.string.error_net));
        }
    }

    @Override
    public void getClassInfo(final String classId) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_GRADE_BY_ID");
                jsonObject.put("gradeId", classId);
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            PostRequest request = OkGo.post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject);
            // The callback is typed as ClassInfo, so the response arrives as an object and its
            // schoolId drives the next request.
            request.execute(new MyCallback<ClassInfo>(fragment) {
                @Override
                public void onSuccess(ClassInfo classInfo, Call call, Response response) {
                    if (fragment != null) {
                        if (classInfo != null) {
                            getSchoolInfo(classInfo);
                        } else {
                            fragment.showShortToast(R.string.error_other);
                        }
                    }
                }

                @Override
                public void onMyError(int errorCode, String errorMsg) {
                    if (fragment != null) {
                        fragment.showShortToast("错误代码：" + errorCode + "," + errorMsg);
                    }
                }
            });
        } else {
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            // Without a network this step reports through refreshFaild rather than the snackbar
            // used by getClassId.
            fragment.refreshFaild(fragment.getString(R.string.error_net));
        }
    }

    @Override
    public void getSchoolInfo(final ClassInfo classInfo) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_SCHOOL_BY_ID");
                jsonObject.put("schoolId", classInfo.getSchoolId());
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            PostRequest request = OkGo.post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject);
            request.execute(new MyCallback<SchoolInfo>(fragment) {
                @Override
                public void onSuccess(SchoolInfo schoolInfo, Call call, Response response) {
                    if (fragment != null) {
                        if (schoolInfo != null) {
                            fragment.stopProgress();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("babyInfo", babyInfo);
                            bundle.putSerializable("classInfo", classInfo);
                            bundle.putSerializable("schoolInfo", schoolInfo);
                            fragment.openActivity(JoinSchoolActivity.class, bundle);
                        } else {
                            fragment.showShortToast(R.string.error_other);
                        }
                    }
                }

                @Override
                public void onMyError(int errorCode, String errorMsg) {
                    if (fragment != null) {
                        fragment.showShortToast("错误代码：" + errorCode + "," + errorMsg);
                    }
                }
            });
        } else {
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            fragment.refreshFaild(fragment.getString(R.string.error_net));
        }
    }


    @Override
    public void loadMailbox() {
        // The remaining load methods only navigate; they make no requests and read no cached
        // state.
        fragment.openActivity(MessageControlActivity.class);
    }

    @Override
    public void loadSetting() {
        fragment.openActivity(SettingActivity.class);
    }

    public void loadAlbum() {
        fragment.openActivity(AlbumActivity.class);
    }

    public void loadPay() {
        fragment.openActivity(OrderTypeAvtivity.class);
    }

    public void loadFeedBack() {
        fragment.openActivity(HelpAndFeedbackActivity.class);
    }


}
