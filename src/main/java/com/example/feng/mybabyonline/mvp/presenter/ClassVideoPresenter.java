/*
 * Shows the video channels of the default child's class in a ClassVideoFragment and opens a
 * playback screen for the chosen one. initData checks the stored user and child, and then
 * getClassId resolves the class id. When that succeeds, getData posts GET_VIDEO_BY_GRADEID and
 * hands the resulting list to the fragment. getPlayUrl requests a play URL with PLAY_VIDEO and, on
 * success, passes the video, position, URL, control time and class id in a Bundle to
 * VideoPlayActivity. The shared type field drives a one-time switch: error code 8 while type is 0
 * sets type to 1 and repeats the request through getReTryPlayUrl.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.mvp.contract.ClassVideoContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.classes.ClassVideoFragment;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ClassVideoPresenter implements ClassVideoContract.Presenter {

    /**
     * Value sent as "type" in PLAY_VIDEO requests. It starts at 0 and is changed only by the
     * code-8 branch in getPlayUrl, which sets it to 1; nothing resets it, so every later play
     * request from this presenter sends 1, and a later code 8 goes straight to the failure path.
     */
    private int type=0;
    private ClassVideoFragment fragment;
    private User user;
    private BabyInfo babyInfo;
    /**
     * Set when getClassId succeeds. getData sends it as "gradeId", and both play-URL paths pass it
     * to the player under "classId".
     */
    private String classId;
    private PreferencesUtil preferencesUtil;


    public ClassVideoPresenter(ClassVideoFragment fragment) {
        this.fragment = fragment;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            babyInfo = preferencesUtil.getDefaultBaby();
            // A missing user or user id means there is no valid login, so a toast is shown and the
            // class id is not requested.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                fragment.showShortToast(R.string.error_login_out_time);
                return;
            }
            // Nothing is loaded when there is no default child, its id is negative, or getIsOpen
            // returns 0.
            if (babyInfo == null || babyInfo.getId() < 0 || babyInfo.getIsOpen() == 0) {
                return;
            }
            getClassId(babyInfo);
        } catch (Exception e) {
            LogUtil.e("VideoGroundPresenter.java", "initData(行数：36)-->>[]" + e);
        }
    }
    @Override
    public void getClassId(BabyInfo babyInfo) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_GRADE_BY_CHILDID");
                // The server resolves the child's id to the grade (class) id.
                jsonObject.put("childId", babyInfo.getId());
            } catch (Exception e) {
                LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
            }
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            OkGo.<String>post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(fragment) {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                            // The field is stored before getData runs, because getData reads it to
                            // build its request.
                            classId = s;
                            Log.e("getClassId====", classId);
                            getData();
                        }
                    });
        } else {
            fragment.showSnackBar(fragment.getString(R.string.error_net));
        }
    }




    @Override
    public void getPlayUrl(final VideoInfo videoInfo, final int position, final int controlTime) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "PLAY_VIDEO");
                jsonObject.put("channelId", videoInfo.getChannelId());
                // playType is always 0, and only type varies between the first request and the
                // retry.
                jsonObject.put("playType", 0);
                jsonObject.put("serviceCode", videoInfo.getServiceCode());
                jsonObject.put("type",type);
            } catch (Exception e) {
                LogUtil.e("ClassVideoPresenter.java", "getPlayUrl(行数：98)-->>[videoInfo, position]" + e);
            }
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            // On the code-8 branch the progress indicator stays visible, because that branch hands
            // off to getReTryPlayUrl without stopping it; the retry shows it again and its own
            // callbacks stop it.
            fragment.showProgress("获取信息中");
            OkGo.<String>post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(fragment) {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // An empty URL is treated as a busy server: the progress indicator
                            // stops, a toast appears and no player is opened.
                            if (MyCommonUtil.isEmpty(s)) {
                                fragment.stopProgress();
                                fragment.showShortToast("服务器繁忙请稍后重试");
                            }else {
                                if (fragment!=null) {
                                    fragment.stopProgress();
                                    // The Bundle carries the request inputs plus the returned URL
                                    // under the keys video, position, url, controlTime and
                                    // classId.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("video",videoInfo);
                                    bundle.putSerializable("position",position);
                                    bundle.putSerializable("url",s);
                                    bundle.putSerializable("controlTime",controlTime);
                                    bundle.putSerializable("classId", classId);
                                    fragment.openActivity(VideoPlayActivity.class, bundle);
                                }
                            }
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            if(fragment!=null){
                                // error code 8 with type 0: retry once with type 1
                                if(code==8&&type==0){
                                    // type must be set before the call, because getReTryPlayUrl
                                    // reads the field when it builds its JSON, so the retry sends
                                    // type 1.
                                    type=1;
                                    getReTryPlayUrl(videoInfo, controlTime, position);
                                }else{
                                    // Any other error, or code 8 when type is already 1, stops the
                                    // progress indicator and reports the code and message through
                                    // refreshFaild.
                                    fragment.stopProgress();
                                    fragment.refreshFaild("错误代码：" + code + "," + errorMsg);
                                }
                            }
                        }
                    });

        } else {
                fragment.refreshFaild(fragment.getString(R.string.error_net));
            }
    }



    //获取视频链接
    public void getReTryPlayUrl(final VideoInfo videoInfo, final int controlTime, final int position) {
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "PLAY_VIDEO");
                jsonObject.put("channelId", videoInfo.getChannelId());
                jsonObject.put("playType", 0);
                jsonObject.put("serviceCode", videoInfo.getServiceCode());
                // Here type is 1 when called from the code-8 branch.
                jsonObject.put("type",type);
            } catch (Exception e) {
                LogUtil.e("ClassVideoPresenter.java", "getPlayUrl(行数：98)-->>[videoInfo, position]" + e);
            }
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            fragment.showProgress("获取信息中");
            OkGo.<String>post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(fragment) {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (MyCommonUtil.isEmpty(s)) {
                                fragment.stopProgress();
                                fragment.showShortToast("服务器繁忙请稍后重试");
                            }else {
                                if (fragment!=null) {
                                    fragment.stopProgress();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("video",videoInfo);
                                    bundle.putSerializable("position",position);
                                    bundle.putSerializable("url",s);
                                    bundle.putSerializable("controlTime",controlTime);
                                    bundle.putSerializable("classId",classId);
                                    fragment.openActivity(VideoPlayActivity.class,bundle);
                                }

                            }
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            // Every error here is final: the progress indicator stops and the code
                            // and message go to refreshFaild.
                            if(fragment!=null){
                                fragment.stopProgress();
                                fragment.refreshFaild("错误代码：" + code + "," + errorMsg);
                            }
                        }
                    });

        } else {
            // When offline the failure is reported through refreshFaild, the same path the
            // fragment uses for list errors.
            fragment.refreshFaild(fragment.getString(R.string.error_net));
        }
    }

    @Override
    public void getData() {
        // Called from getClassId's success callback, so classId normally holds the value returned
        // there.
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_VIDEO_BY_GRADEID");
                jsonObject.put("gradeId", classId);
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            OkGo.<List<VideoInfo>>post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<List<VideoInfo>>(fragment) {

                        @Override
                        public void onSuccess(List<VideoInfo> videoInfos, Call call, Response response) {
                            if (fragment!=null) {
                                // The list goes to the fragment before the emptiness check, so the
                                // fragment receives even a null or empty result.
                                fragment.refreshSuccess(videoInfos);
                                Log.e("111","onSuccess:response=+videoinfos"+response+"--"+videoInfos);
                                if (videoInfos!=null&&videoInfos.size()>0){
                                    // setIsEmpty receives 0 when at least one video arrived and 1
                                    // for a null or empty list.
                                    fragment.setIsEmpty(0);
                                } else {
                                    fragment.setIsEmpty(1);
                                    // The toast needs the activity as its context, so it is
                                    // skipped once the fragment is detached.
                                    if (fragment.getActivity() != null) {
                                        Toast.makeText(fragment.getActivity(), "没有数据", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            if (fragment!=null) {
                                fragment.refreshFaild("错误代码：" + code + "," + errorMsg);
                            }
                        }
                    });
        } else {
            // When offline, nothing is reported if the fragment is already detached, since
            // getString needs an attached context.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.refreshFaild(fragment.getString(R.string.error_net));
        }
    }
}
