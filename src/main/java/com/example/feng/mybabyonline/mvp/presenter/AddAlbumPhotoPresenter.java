/*
 * Drives the screen that adds photos to an existing album, reporting every outcome back through
 * the activity it holds. initData loads the stored user and closes the screen if no one is logged
 * in. uploadImages compresses the picked images and sends them in one multipart upload, handing
 * the server's raw reply to the activity. addAlbumPhoto then saves the album: the caller's images
 * string is appended after the album's existing addresses. After a successful save it posts a bus
 * event and closes the screen one second later.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.graphics.Bitmap;
import android.os.Environment;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.AddAlbumPhotoContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.album.AddAlbumPhotoActivity;
import com.example.feng.mybabyonline.ui.album.AlbumListActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AddAlbumPhotoPresenter implements AddAlbumPhotoContract.Presenter {
    private AddAlbumPhotoActivity activity;
    private PreferencesUtil preferencesUtil;
    /**
     * Filled by initData from stored preferences; stays null until that runs.
     */
    private User user;

    public AddAlbumPhotoPresenter(AddAlbumPhotoActivity activity) {
        this.activity = activity;
        // Built on the application object, so reading preferences does not depend on the
        // activity's context.
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        // A null user or an empty id shows a toast and closes the screen. An exception while
        // reading preferences is only logged, which leaves user as it was and keeps the screen
        // open.
        try {
            user = preferencesUtil.getUser();
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
            }
        } catch (Exception e) {
            LogUtil.e("AddBabyPresenter.java", "initData(行数：48)-->>[]" + e);
        }
    }

    @Override
    public void addAlbumPhoto(AlbumInfo albumInfo,String images) {
        // Without a connection, nothing is sent and the activity shows the network error snackbar.
        if (NetUtil.isConnected(activity)) {
            JSONObject params = new JSONObject();
            JSONObject paramsTwo = new JSONObject();
            try {
                // Each existing address gets a trailing comma, then the images string follows. For
                // example, existing a.jpg and b.jpg plus images "c.jpg" give "a.jpg,b.jpg,c.jpg".
                // With no existing images, the value is just the images string.
                StringBuilder stringBuilder = new StringBuilder();
                if (!MyCommonUtil.isEmpty(albumInfo.getImages())){
                    for (int i=0;i<albumInfo.getImages().size();i++){
                        stringBuilder.append(albumInfo.getImages().get(i).getImageAddress()+",");
                    }
                }
                stringBuilder.append(images);
                paramsTwo.put("info",albumInfo.getInfo());
                paramsTwo.put("imageAddress", MyCommonUtil.getTextString(stringBuilder.toString()));
                // Sending the album's id in the payload makes the server treat this as an update
                // of that album.
                paramsTwo.put("id",albumInfo.getId());
                params.put("requestCode", "ADD_OR_UPDATE_CHILD_ALBUM");
                // The inner object is sent as a JSON string under "object", not as a nested JSON
                // object.
                params.put("object", paramsTwo.toString());
            } catch (Exception e) {
                LogUtil.e("SendClassNewsPresenter.java", "sendClassNews(行数：71)-->>[info, grdeImages, gradeId, type]" + e);
            }
            activity.showProgress("处理中");
            // MyCallback is given the activity and only onSuccess is overridden, so any other
            // outcome is left to MyCallback.
            OkGo.<String>post()
                    .upJson(params)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (activity != null) {
                                // Posts code 17 on the shared RxBus so subscribers to that code
                                // can react, then waits one second before closing.
                                RxBus.getDefault().postWithCode(17, "发布成功");
                                // The one-second timer is tied to the activity's lifecycle through
                                // RxLifecycle and delivered on the main thread, where
                                // finishActivity must run.
                                Flowable.timer(1, TimeUnit.SECONDS)
                                        .compose(RxLifecycle.bind(activity).<Long>withFlowable())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(@NonNull Long aLong) throws Exception {
                                                if (activity == null)
                                                    return;
                                                activity.finishActivity();
                                            }
                                        });
                            }
                        }
                    });
        } else {
            activity.showSnackBar(activity.getString(R.string.error_net));
        }

    }

    @Override
    public void uploadImages(List<ImageItem> images) {
        // Shows progress first, then compresses every image before the upload request is built.
        if (NetUtil.isConnected(activity)) {
            if (activity != null)
                activity.showProgress("开始上传");

            List<File> childAlbum = new ArrayList<>();
            // One compressed file is produced per picked image, in the same order as the input
            // list. An empty list still sends a request with no files.
            for (int i = 0;i < images.size();i++){
                File file = new File(images.get(i).path);
                // Scales each image to fit within 720x960, re-encodes it as JPEG at quality 80,
                // and writes it to the public Pictures directory. The file is named from the
                // current millisecond timestamp, for example 1500000000000.jpg.
                File newFile = new CompressHelper.Builder(activity)
                        .setMaxWidth(720)  // 最大宽度720
                        .setMaxHeight(960) // 最大高度960
                        .setQuality(80)    // 压缩质量80
                        .setFileName(new Date().getTime() + ".jpg") // 以时间戳命名文件
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                        .setDestinationDirectoryPath(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES)
                                        .getAbsolutePath())
                        .build()
                        .compressToFile(file);
                childAlbum.add(newFile);
            }

            // All compressed files go in one multipart request under the single field name
            // "childAlbum".
            OkGo.<String>post("http://203.0.113.13:9012/macs_kindy/api/childAlbum/uploadChildAlbum")
                    .addFileParams("childAlbum", childAlbum)
                    .execute(new StringCallback() {

                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            super.upProgress(currentSize, totalSize, progress, networkSpeed);
                            if (activity != null) {
                                // progress is treated as a fraction of the upload: 0.456 becomes
                                // (int) 45.6 = 45, shown as "45%". The cast truncates rather than
                                // rounds.
                                int percent = (int) (progress * 100);
                                activity.updateProgress(percent + "%");
                            }
                        }

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The raw response string is passed on unparsed; the activity decides
                            // what to do with it.
                            if (activity != null)
                                activity.uploadImagesSuccess(s);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // On failure, the progress dialog is stopped here; on success it is
                            // left for the activity to manage.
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

    @Override
    public void updateAlbum() {
        // Only navigates to AlbumListActivity; no request is made.
        activity.openActivity(AlbumListActivity.class);
    }

}
