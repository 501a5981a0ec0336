/*
 * Presents one child album screen: it checks the stored login, loads the album from the server,
 * opens the add-photo screen and saves album edits. Each network method first checks connectivity,
 * builds a JSON body with a requestCode, posts it through OkGo and hands the result back to the
 * ShowAlbumActivity held in the activity field. setAlbumInfo must run before getData, which reads
 * the album id from that field. updateAlbumPhoto and changeCover send the same request code but
 * encode the image list differently: a comma-joined address string in one, a JSON array carrying a
 * cover flag in the other.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.ShowAlbumContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.album.AddAlbumPhotoActivity;
import com.example.feng.mybabyonline.ui.album.ShowAlbumActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowAlbumPresenter implements ShowAlbumContract.Presenter {

    private ShowAlbumActivity activity;
    private PreferencesUtil preferencesUtil;
    private User user;
    /**
     * Album whose id getData sends; it is set only through setAlbumInfo and is never replaced by a
     * server response.
     */
    private AlbumInfo albumInfo;

    public ShowAlbumPresenter(ShowAlbumActivity activity) {
        this.activity = activity;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    @Override
    public void initData() {
        try {
            user = preferencesUtil.getUser();
            // A missing user or a blank id counts as an expired login, so the screen shows a toast
            // and closes instead of continuing.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }
        } catch (Exception e) {
            LogUtil.e("AddBabyPresenter.java", "initData(行数：48)-->>[]" + e);
        }
    }

    public void getData() {
        if (NetUtil.isConnected(activity)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_CHILD_ALBUM_BY_ID");
                // Needs albumInfo set beforehand through setAlbumInfo; an exception here is only
                // logged below, and the request is posted anyway.
                jsonObject.put("childAlbumId", albumInfo.getId());
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }

            // The tag groups this request under the activity's tag name in OkGo; the two update
            // requests further down are sent without a tag.
            OkGo.<AlbumInfo>post()
                    .tag(activity.getTagName())
                    .upJson(jsonObject)
                    .execute(new MyCallback<AlbumInfo>(activity) {
                        @Override
                        public void onSuccess(AlbumInfo albumInfo, Call call, Response response) {
                            if (activity != null) {
                                activity.refreshSuccess(albumInfo);
                            }
                        }

                        @Override
                        public void onMyError(int code, String errorMsg) {
                            if (activity != null) {
                                activity.refreshFaild(errorMsg);
                            }
                        }
                    });
        } else {
            // Offline, the load ends through the same refreshFaild path as a server error, only
            // with the network error text.
            activity.refreshFaild(activity.getString(R.string.error_net));
        }
    }

    @Override
    public void loadAddAlbumPhoto(AlbumInfo albumInfo) {
        Bundle bundle = new Bundle();
        // The album travels as a Serializable under the key albumInfo, so AddAlbumPhotoActivity
        // must read it back with that same key.
        bundle.putSerializable("albumInfo", albumInfo);
        activity.openActivity(AddAlbumPhotoActivity.class, bundle);
    }

    @Override
    public void updateAlbumPhoto(final AlbumInfo albumInfo) {
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // Joins image addresses with commas: the loop appends all but the last with a
                // trailing comma, then the last alone, so addresses a, b, c give a,b,c. An empty
                // or absent list skips this and leaves the builder empty.
                if (!MyCommonUtil.isEmpty(albumInfo.getImages())) {
                    for (int i = 0; i < albumInfo.getImages().size() - 1; i++) {
                        stringBuilder.append(albumInfo.getImages().get(i).getImageAddress() + ",");
                    }
                    stringBuilder.append(albumInfo.getImages().get(albumInfo.getImages().size() - 1).getImageAddress());
                }

                json.put("info", albumInfo.getInfo());
                json.put("imageAddress", MyCommonUtil.getTextString(stringBuilder.toString()));
                json.put("id", albumInfo.getId());

                jsonObject.put("requestCode", "ADD_OR_UPDATE_CHILD_ALBUM");
                // The inner object is sent as a string rather than a nested JSON object, so the
                // body holds requestCode plus a stringified object field.
                jsonObject.put("object", json.toString());

            } catch (Exception e) {
                LogUtil.e("SendClassNewsPresenter.java", "sendClassNews(行数：71)-->>[info, grdeImages, gradeId, type]" + e);
            }
            activity.showProgress("处理中");
            OkGo.<String>post()
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                // Code 17 announces the change on RxBus to any subscriber before
                                // this screen updates itself.
                                RxBus.getDefault().postWithCode(17, "发布成功");
                                activity.stopProgress();
                                activity.updateAlbumSuccess(albumInfo);
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }

    public void changeCover(final AlbumInfo albumInfo) {
        if (NetUtil.isConnected(activity)) {
            JSONObject jsonObject = new JSONObject();
            JSONObject json = new JSONObject();
            try {
                List<Map<String, String>> datas = new ArrayList<>();
                if (!MyCommonUtil.isEmpty(albumInfo.getImages())) {
                    List<AlbumInfo.ImageInfo> images = albumInfo.getImages();
                    for (int i = 0; i < images.size(); i++) {
                        Map<String, String> data = new HashMap<>();
                        AlbumInfo.ImageInfo imageInfo = images.get(i);
                        data.put("imageAddress", imageInfo.getImageAddress());
                        // Each image becomes a map whose type marks the cover: isSelect true gives
                        // 1, otherwise 0, and info is always empty. Two images with only the
                        // second selected give type 0 then type 1, in list order.
                        data.put("type", imageInfo.isSelect ? "1" : "0");
                        data.put("info", "");
                        datas.add(data);
                    }
                }

                json.put("info", albumInfo.getInfo());
                // Unlike updateAlbumPhoto, imageAddress here holds a JSON array of those maps,
                // serialized to a string.
                json.put("imageAddress", new JSONArray(datas).toString());
                json.put("id", albumInfo.getId());

                jsonObject.put("requestCode", "ADD_OR_UPDATE_CHILD_ALBUM");
                jsonObject.put("object", json.toString());

            } catch (Exception e) {
                LogUtil.e("SendClassNewsPresenter.java", "sendClassNews(行数：71)-->>[info, grdeImages, gradeId, type]" + e);
            }
            activity.showProgress("处理中");
            OkGo.<String>post()
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                activity.stopProgress();
                                // RESULT_OK tells the activity that opened this screen that the
                                // cover was saved; the screen then closes itself.
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }
    }
}
