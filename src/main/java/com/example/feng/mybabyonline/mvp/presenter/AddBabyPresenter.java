/*
 * Manages the add-baby screen, which creates a child record for the logged-in parent, uploads the
 * child's head image and then refreshes the stored default baby. initData loads the user from
 * preferences and closes the screen if nobody is logged in. addBaby sends an ADD_CHILD request
 * and, on success, chains into getDefaultBaby. That call saves the returned child as the default
 * and finishes the activity. Each network method first checks connectivity and reports a network
 * error to the activity instead of sending anything.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.ParentRelationtBean;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.AddBabyContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AddBabyPresenter implements AddBabyContract.Presenter {
    private AddBabyActivity activity;
    /**
     * Set only by initData; addBaby reads its id as the parent id, so initData must run before
     * addBaby.
     */
    private User user;
    private PreferencesUtil preferencesUtil;

    public AddBabyPresenter(AddBabyActivity activity) {
        this.activity=activity;
        preferencesUtil=new PreferencesUtil(Fapp.application);
    }


    @Override
    public void initData(){
        try {
            user=preferencesUtil.getUser();
            // A missing user or an empty user id counts as an expired login: the screen shows a
            // toast and closes rather than staying open without a parent to attach the child to.
            if(user==null|| MyCommonUtil.isEmpty(user.getId())){
                if(activity==null){
                    return;
                }
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
            return ;
            }
        }catch (Exception e){
            LogUtil.e("AddBabyPresenter.java","initData(行数：48)-->>[]"+e);
        }
    }

    @Override
    public void addBaby(String userIcon, String babyName, int babySex, String height, String weight, String birthDate, int type) {
        if(activity==null){
            return;
        }
        if(NetUtil.isConnected(activity)){
            JSONObject jsonObject=new JSONObject();
            JSONObject object=new JSONObject();
            try {
                object.put("userIcon",userIcon);
                object.put("babyName",babyName);
                object.put("babySex",babySex);
                object.put("height",height);
                object.put("weight",weight);
                object.put("birthDate",birthDate);
                object.put("type",type);
                object.put("parentsId",user.getId());
                jsonObject.put("requestCode","ADD_CHILD");
                // The inner object is stored with toString(), so the server receives escaped JSON
                // text rather than a nested object.
                jsonObject.put("object",object.toString());
            }catch (Exception e){
                LogUtil.e("AddBabyPresenter.java","addBaby(行数：76)-->>[userIcon, babyName, babySex, height, weight, birthDate, type]"+e);
            }
            if(activity==null){
                return;
            }
            activity.showProgress("添加中");
            // The request is tagged with the activity's tag name, which lets OkGo cancel every
            // request carrying that tag as a group.
            OkGo.post().tag(activity.getTagName()).upJson(jsonObject).execute(new MyCallback<String>(activity) {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Posts on RxBus codes 3 and 28 so other subscribers can refresh, then fetches
                    // the new default baby; the progress shown above is replaced by the success
                    // message in getDefaultBaby.
                    RxBus.getDefault().postWithCode(3,"更新了");
                    RxBus.getDefault().postWithCode(28,"更新了");
                    //添加成功请求默认baby
                    getDefaultBaby();
                }
            });
        }else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void getDefaultBaby() {
        if(NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode","DEFAULT_CHILD");
            } catch (Exception e) {
                LogUtil.e("LoginPresenter.java", "login(行数：70)-->>[userName, password]" + e);
            }
            if(activity==null){
                return;
            }
            OkGo.post().tag(activity.getTagName()).upJson(jsonObject).execute(new MyCallback<ParentRelationtBean>(activity) {
                @Override
                public void onSuccess(ParentRelationtBean babyInfo, Call call, Response response) {
                    if(activity!=null){
                        try {
                            // A null result clears the stored default baby; no success message is
                            // shown and the activity stays open.
                            if (babyInfo == null) {
                                preferencesUtil.saveDefaultBaby(null);
                            } else {
                                // saveDefaultBaby reports whether the write worked; only on true
                                // is success shown and the screen closed, otherwise the user is
                                // told to check the storage permission.
                                if (preferencesUtil.saveDefaultBaby(babyInfo.getChild())) {
                                    activity.progressDialog.showSuccess("添加成功");
                                    activity.finishActivity();
                                } else {
                                    activity.showShortToast("保存信息失败,q请检查是否授予本软件读取内存权限");
                                }
                            }
                            // Code 12 is posted after both the null and the non-null branch,
                            // unless an exception was thrown before it.
                            RxBus.getDefault().postWithCode(12, "更新了");
                        }catch (Exception e){
                           LogUtil.e("AddBabyPresenter.java","onSuccess(行数：135)-->>[babyInfo, call, response]"+e);
                        }
                    }
                }
            });
        }else {
            if(activity==null){
                return;
            }
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void uploadBabyHeadImage(String path) {
        if(NetUtil.isConnected(activity)) {
            if(activity!=null) {
                activity.showProgress("开始上传");
            }
            OkGo.post("http://203.0.113.13:9012/macs_kindy/api/child/uploadChild").params("childImage",new File(path)).execute(new StringCallback() {
                @Override
                public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    super.upProgress(currentSize, totalSize, progress, networkSpeed);
                    if(activity!=null) {
                        // progress is a fraction from 0 to 1; for 0.457, multiplying by 100 gives
                        // 45.7 and the int cast truncates it to 45, shown as "45%".
                        activity.updateProgress(((int) (progress * 100)) + "%");
                    }
                }

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if(activity!=null) {
                        activity.showSnackBar("头像上传成功");
                        // The raw response string is handed to the activity, which decides how to
                        // read the uploaded image's result.
                        activity.uploadSuccess(s);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // On failure the progress indicator is stopped here, since no MyCallback is
                    // involved to close it.
                    super.onError(call, response, e);
                    if(activity!=null) {
                        activity.stopProgress();
                        activity.showSnackBar("上传失败");
                    }
                }
            });
        }else {
            if(activity==null){
                return;
            }
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }
}
