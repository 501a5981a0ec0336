/*
 * Publishes a growth record for the user's default child in two steps. uploadImages compresses the
 * picked images to JPEG and uploads them in one multipart request, passing the raw response string
 * to uploadImagesSuccess. sendRecord then posts the text, visibility flag and image string.
 * initData must run first, since it loads the user and default child that sendRecord depends on. A
 * successful post broadcasts on RxBus code 11 and closes the screen after one second.
 */
package com.example.feng.mybabyonline.mvp.presenter;

import android.graphics.Bitmap;
import android.os.Environment;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.mvp.contract.SendRecordContract;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.ui.record.SendRecordActivity;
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

public class SendRecordPresenter implements SendRecordContract.Presenter {
    PreferencesUtil preferencesUtil;
    User user;
    /**
     * Default child from preferences, filled by initData. While it stays null, sendRecord shows a
     * message and sends nothing.
     */
    BabyInfo babyInfo;

    private SendRecordActivity activity;

    public SendRecordPresenter(SendRecordActivity activity) {
        this.activity = activity;
        preferencesUtil = new PreferencesUtil(Fapp.application);
    }

    @Override
    public void initData() {
        try {
            user = PreferencesUtil.getUser();
            babyInfo = PreferencesUtil.getDefaultBaby();

            // No user or an empty user id means the login has expired; the screen closes and
            // nothing else is loaded.
            if (user == null || MyCommonUtil.isEmpty(user.getId())) {
                activity.showShortToast(R.string.error_login_out_time);
                activity.finishActivity();
                return;
            }
        } catch (Exception e) {
            LogUtil.e("AddBabyPresenter.java", "initData(行数：48)-->>[]" + e);
        }
    }

    @Override
    public void sendRecord(String info, String recordImages, int permission) {
        // Unlike the class news flow, the network check comes before the child check here. Offline
        // users see the network message even without a child.
        if (NetUtil.isConnected(activity)) {
            if(babyInfo==null){
                activity.showShortToast("您还没有添加孩子");
                return;
            }

            JSONObject jsonObject = new JSONObject();
            JSONObject object = new JSONObject();
            try {
                object.put("info", info);
                // The caller's permission value goes out unchanged as isOpen. The presenter does
                // no range check on it.
                object.put("isOpen", permission);
                object.put("childId", babyInfo.getId());

                jsonObject.put("requestCode", "ADD_OR_UPDATE_CHILD_GROWTH");
                // The record fields are serialized into a string under "object". imageUrl sits on
                // the outer body, not inside that object.
                jsonObject.put("object", object.toString());
                jsonObject.put("imageUrl", recordImages);
            } catch (Exception e) {
                LogUtil.e("SendClassNewsPresenter.java", "sendClassNews(行数：71)-->>[info, grdeImages, gradeId, type]" + e);
            }

            // The progress dialog is shown before the request. Only the success branch below moves
            // the screen on.
            activity.showProgress("发布中");
            OkGo.<String>post()
                    .upJson(jsonObject)
                    .execute(new MyCallback<String>(activity) {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            if (activity != null) {
                                // Broadcasts code 11 before the delay so listeners hear of the new
                                // record at once. The screen closes one second later on the main
                                // thread. The lifecycle binding drops the timer if the activity is
                                // destroyed sooner.
                                RxBus.getDefault().postWithCode(11, "发布成功");
                                Flowable.timer(1, TimeUnit.SECONDS)
                                        .compose(RxLifecycle.<Long>bind(activity).withFlowable())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(@NonNull Long aLong) throws Exception {
                                                if (activity != null) activity.finishActivity();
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
    public void uploadImages(List<ImageItem> imageInfoList) {
        if (NetUtil.isConnected(activity)) {
            if (activity != null) activity.showProgress("开始上传");
            // One compressed file is made per picked image, in list order. An empty list still
            // triggers an upload with no files.
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < imageInfoList.size(); i++) {
                File oldFile = new File(imageInfoList.get(i).path);
                // Images are scaled to fit 720 by 960 at JPEG quality 80. They are saved to the
                // public Pictures directory under a name built from the current millisecond time.
                File newFile = new CompressHelper.Builder(activity)
                        .setMaxWidth(720f)  // 最大宽度为720
                        .setMaxHeight(960f) // 最大高度为960
                        .setQuality(80)     // 压缩质量为80
                        .setFileName(new Date().getTime() + ".jpg") // 设置你需要修改的文件名
                        .setCompressFormat(Bitmap.CompressFormat.JPEG) // 压缩为jpg格式
                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                        .build()
                        .compressToFile(oldFile);
                fileList.add(newFile);
            }
            // Files are sent together under the multipart field "childGrowthImage". The response
            // reaches the activity as an unparsed string.
            OkGo.<String>post("http://203.0.113.13:9012/macs_kindy/api/childGrowth/uploadChildGrowth")
                    .addFileParams("childGrowthImage", fileList)
                    .execute(new StringCallback() {
                        @Override
                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            super.upProgress(currentSize, totalSize, progress, networkSpeed);
                            // The fraction from 0 to 1 becomes a whole percent by truncation; e.g.
                            // 0.999 × 100 = 99.9, cast to 99, shown as "99%".
                            if (activity != null)
                                activity.updateProgress((int) (progress * 100) + "%");
                        }

                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            if (activity != null) activity.uploadImagesSuccess(result);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // On failure the dialog is closed here, because without a success
                            // callback nothing else would close it.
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
}
