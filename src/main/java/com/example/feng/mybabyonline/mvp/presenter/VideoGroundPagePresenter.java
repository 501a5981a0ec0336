/*
 * Backs the video home page: initData at once requests the list of video types with requestCode
 * GET_VIDEOTYPES_LIST, and MyCallback hands the parsed list to the fragment. Without a network it
 * shows a snackbar instead of sending the request. No other request is made, and the cached
 * preferences are not read by these methods.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.bean.VideoTypeInfo;
import com.example.feng.mybabyonline.mvp.contract.VideoGroundPageContract;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPageFragment;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 视频主页的P
 */
public class VideoGroundPagePresenter implements VideoGroundPageContract.Presenter {
    private VideoGroundPageFragment fragment;
    private PreferencesUtil preferencesUtil;
    private User user;

    public VideoGroundPagePresenter(VideoGroundPageFragment fragment) {
        this.fragment = fragment;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        // Any exception while building or sending the request is logged here, so initData never
        // throws to the fragment.
        try {
            getData();
        } catch (Exception e) {
            LogUtil.e("VideoGroundPagePresenter.java", "initData(行数：36)-->>[]" + e);
        }
    }

    @Override
    public void getData() {
        if (NetUtil.isConnected(fragment.getActivity())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_VIDEOTYPES_LIST");
            } catch (Exception e) {
                LogUtil.e("JoinClassPresenter.java", "joinClass(行数：73)-->>[classInfo, schoolInfo]" + e);
            }
            // If the fragment has already detached, the request is not sent and nothing is shown.
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            PostRequest request = OkGo.post()
                    .tag(fragment.getTagName())
                    .upJson(jsonObject);
            // The callback is typed as a list of VideoTypeInfo, so the fragment receives the
            // parsed items directly.
            request.execute(new MyCallback<List<VideoTypeInfo>>(fragment) {
                @Override
                public void onSuccess(List<VideoTypeInfo> videoTypeInfos, Call call, Response response) {
                    // Both the fragment and its activity are checked because the response can
                    // arrive after the page has gone away.
                    if (fragment != null && fragment.getActivity() != null) {
                        fragment.getDataSuccess(videoTypeInfos);
                    }
                }
            });
        } else {
            fragment.showSnackBar(fragment.getString(R.string.error_net));
        }
    }
}
