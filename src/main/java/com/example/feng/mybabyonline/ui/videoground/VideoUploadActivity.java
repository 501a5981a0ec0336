/*
 * Collects a title, a category and a local video, then publishes the video in three chained
 * network steps. initData subscribes on the RxBus for the File that VideoListActivity posts under
 * code 102, builds a preview thumbnail from it and requests the category list. The upload button
 * validates input first. Then uploadImage sends the thumbnail as a JPEG, uploadVideo sends the
 * video file, and updateVideo registers the record built from both server replies. Each step
 * starts the next only from its success callback. The fields selectFile, bitmap, videoTypeInfo,
 * videoImage and videoUrl carry state between the steps.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.nekocode.rxlifecycle.RxLifecycle;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.bean.VideoTypeInfo;
import com.example.feng.mybabyonline.support.other.OnDialogSelectListener;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.feng.mybabyonline.support.utils.ShowDialogUtil;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity;
import com.example.frecyclerviewlibrary.utils.DensityUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class VideoUploadActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.select_video_tv)
    TextView selectVideoTv;
    @BindView(R.id.iv_video_preview)
    ImageView ivVideoPreview;
    @BindView(R.id.select_btn)
    TextView selectBtn;
    @BindView(R.id.upload_btn)
    TextView uploadBtn;

    User user;
    VideoTypeInfo videoTypeInfo;
    /**
     * Starts empty and is replaced wholesale by the server list in getVideoType. The type dialog
     * reads names from it by index.
     */
    List<VideoTypeInfo> typeList = new ArrayList<>();
    /**
     * Thumbnail of the selected video. It is shown as the preview and later compressed into the
     * frame file sent by uploadImage.
     */
    private Bitmap bitmap;
    File selectFile;
    /**
     * videoImage holds the reply string of the frame upload and videoUrl that of the video upload.
     * updateVideo writes both into the record.
     */
    String videoUrl, videoImage;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_video_upload;
    }

    @Override
    protected void initData() {
        titleTv.setText("上传视频");
        new PreferencesUtil(this);
        user = PreferencesUtil.getUser();
        // The subscription is tied to this activity's lifecycle through RxLifecycle, and receives
        // only File events posted with code 102.
        RxBus.getDefault().toObservableWithCode(102, File.class)
                .compose(RxLifecycle.bind(this).<File>withObservable())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        if (file != null) {
                            selectFile = file;
                            // path is final so the preview click listener below can capture it.
                            // Tapping the preview opens VideoPlayActivity with that path and the
                            // file name.
                            final String path = selectFile.getPath();
                            // A full-screen-kind frame is taken first and then cropped and scaled
                            // to a 100dp square. OPTIONS_RECYCLE_INPUT lets the larger first
                            // bitmap be recycled once the smaller one exists.
                            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, DensityUtil.dp2px(VideoUploadActivity.this, 100.0F), DensityUtil.dp2px(VideoUploadActivity.this, 100.0F), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                            ivVideoPreview.setImageBitmap(bitmap);
                            selectVideoTv.setText(MyCommonUtil.getTextString(selectFile.getName()));
                            ivVideoPreview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(VideoUploadActivity.this, VideoPlayActivity.class);
                                    intent.putExtra("path", path);
                                    intent.putExtra("name", selectFile.getName());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
        // The type list arrives asynchronously. Until it does, tapping the type field only reports
        // that nothing can be chosen.
        getVideoType();
    }

    @Override
    protected void setupInjector() {

    }

    @OnClick({R.id.back_btn, R.id.select_btn, R.id.upload_btn, R.id.type_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.type_tv:
                if (MyCommonUtil.isEmpty(typeList)) {
                    showShortToast("暂无可选视频类型");
                    return;
                }
                // Names are copied in list order, so index i in temp matches index i in typeList.
                final List<String> temp = new ArrayList<>();
                for (VideoTypeInfo typeInfo : typeList) {
                    temp.add(typeInfo.getName());
                }
                new ShowDialogUtil(this).showDialog("视频类型", temp, null, new OnDialogSelectListener.OnSelectListener() {
                    @Override
                    public void onSelectListener(int position) {
                        // Dialog positions are one ahead of the list indexes. Position 1 selects
                        // typeList.get(0), position 3 selects typeList.get(2), and position 0
                        // changes nothing.
                        if (position > 0) {
                            videoTypeInfo = typeList.get(position - 1);
                            typeTv.setText(temp.get(position - 1));
                        }
                    }
                });
                break;
            case R.id.select_btn:
                openActivity(VideoListActivity.class);
                break;
            case R.id.upload_btn:
                // The checks run in this order and stop at the first failure. Upload therefore
                // starts only with a title, non-empty type text and a selected file.
                if (MyCommonUtil.isEmpty(titleEdit)) {
                    showShortToast("请填写视频标题");
                    return;
                }
                if (MyCommonUtil.isEmpty(typeTv)) {
                    showShortToast("请选择视频类型");
                    return;
                }
                if (selectFile == null) {
                    showShortToast("请选择视频");
                    return;
                }
                // getZipSize returns the byte count, or 0 when the file is missing or unreadable;
                // vz is only used for the log line.
                double vz = getZipSize(selectFile);
                Log.e("222", "accept: vz=   " + vz / 1024 + "kb   " + getZipSize(selectFile) / 1024 / 1024 + "Mb");
                // Bytes are divided by 1024 twice to get megabytes. A 110 MB file gives about
                // 110.0 and is rejected. Exactly 104857600 bytes gives 100.0 and passes, because
                // the test is strictly greater than 100.
                if ((getZipSize(selectFile) / 1024 / 1024) > 100) {
                    showShortToast("不能大于50MB");
                    return;
                }
                // Starts the chain of frame upload, then video upload, then record creation.
                uploadImage();
                break;
        }
    }

    /**
     * Posts a request whose body carries only the requestCode. The success callback replaces
     * typeList and hides the progress view shown just before the call.
     */
    private void getVideoType() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "GET_VIDEOTYPES_LIST");
        } catch (Exception e) {
            LogUtil.e("VideoUploadActivity.java", "getVideoType(行数：144)-->>[]" + e);
        }
        showProgress("获取视频类型");
        OkGo.<List<VideoTypeInfo>>post().upJson(jsonObject).execute(new MyCallback<List<VideoTypeInfo>>(this) {
            @Override
            public void onSuccess(List<VideoTypeInfo> videoTypeInfos, Call call, Response response) {
                typeList = videoTypeInfos;
                stopProgress();
            }
        });
    }

    /**
     * Writes bitmap at JPEG quality 100 to a temp file marked for deletion on exit. It uploads
     * that file as videoFrame and passes the server reply on to uploadVideo through videoImage.
     */
    private void uploadImage() {
        showProgress("开始上传");
        File bmpFile = null;
        try {
            bmpFile = File.createTempFile(System.currentTimeMillis() + "Cache", ".jpg");
            bmpFile.deleteOnExit();
            BufferedOutputStream stream;
            stream = new BufferedOutputStream(new FileOutputStream(bmpFile));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
        // bmpFile stays null only if createTempFile throws. In that case the frame is skipped, the
        // video is uploaded directly and videoImage keeps its previous value.
        if (bmpFile == null) {
            uploadVideo();
            return;
        }
        OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/square/uploadFramForPhone")
                .params("videoFrame", bmpFile)
                .execute(new StringCallback() {
                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.upProgress(currentSize, totalSize, progress, networkSpeed);
                        // progress is a fraction from 0 to 1, and the int cast truncates, so 0.425
                        // is shown as 42%.
                        updateProgress((int) (progress * 100) + "%");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        videoImage = s;
                        uploadVideo();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed frame upload ends the chain, so neither the video nor the
                        // record is sent.
                        stopProgress();
                        showSnackBar("上传失败");
                    }
                });
    }

    /**
     * Reopens the file by absolute path and reads its size from a FileChannel, which the finally
     * block closes. It returns the length in bytes as a double. It returns 0 when the path is not
     * an existing regular file or an IO error occurs, and a 0 result passes the size limit in
     * onViewClicked.
     */
    private double getZipSize(File f) {
        FileChannel fc = null;
        try {
            f = new File(f.getAbsolutePath());
            if (f.exists() && f.isFile()) {
                FileInputStream fis = new FileInputStream(f);
                fc = fis.getChannel();
                Log.e("111", "file 大小是：" + fc.size());
                long fz = fc.size();
                return fz;
            } else {
                Log.e("111", "file doesn't exist or is not a file");
            }
        } catch (FileNotFoundException e) {
            Log.e("111", "getZipSize异常: " + e);
        } catch (IOException e) {
            Log.e("111", "getZipSize异常: " + e);
        } finally {
            if (null != fc) {
                try {
                    fc.close();
                } catch (IOException e) {
                    Log.e("111", "getZipSize异常: " + e);
                }
            }
        }
        return 0;
    }

    /**
     * Uploads selectFile as the video field. The reply string becomes videoUrl and triggers
     * updateVideo, while an error stops the progress view and ends the chain.
     */
    private void uploadVideo() {
        OkGo.<String>post("http://203.0.113.10:9012/macs_kindy/api/square/uploadForPhone")
                .params("video", selectFile)
                .execute(new StringCallback() {
                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.upProgress(currentSize, totalSize, progress, networkSpeed);
                        // Uses the same progress display as the frame upload, so the percentage
                        // shown now tracks this second transfer.
                        updateProgress((int) (progress * 100) + "%");
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        videoUrl = s;
                        updateVideo();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        stopProgress();
                        showSnackBar("上传失败");
                    }
                });
    }

    /**
     * Builds the record from the stored user, the chosen type, both upload replies and the title
     * text. The record is nested under object as a JSON string, not as a JSON object.
     */
    private void updateVideo() {
        JSONObject jsonObject = new JSONObject();
        JSONObject videoJson = new JSONObject();
        try {
            videoJson.put("gradeId", user.getDefaultGradeId());
            // videoTypeInfo is set only by the type dialog, together with typeTv's text, so this
            // relies on a type having been picked there.
            videoJson.put("typeId", videoTypeInfo.getId());
            videoJson.put("typeName", videoTypeInfo.getName());
            videoJson.put("address", videoUrl);
            videoJson.put("frameAddress", videoImage);
            videoJson.put("content", titleEdit.getText().toString());
            videoJson.put("schoolId", user.getSchoolId());
            videoJson.put("userId", user.getId());
            // userType is sent as 0 on every upload from this screen.
            videoJson.put("userType", 0);
            jsonObject.put("requestCode", "ADD_VIDEO");
            jsonObject.put("object", videoJson.toString());
        } catch (Exception e) {
            LogUtil.e("SendClassNewsPresenter.java", "sendClassNews(行数：71)-->>[info, grdeImages, gradeId, type]" + e);
        }
        // The progress view opened by uploadImage stays up and only changes its text here.
        updateProgress("处理中");
        OkGo.<String>post().upJson(jsonObject).execute(new MyCallback<String>(this) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Code 208 broadcasts the success message on the RxBus for any subscriber,
                    // then this screen closes.
                    RxBus.getDefault().postWithCode(208, "发布成功");
                    finishActivity();
                } catch (Exception e) {
                    LogUtil.e("VideoUploadActivity.java", "onSuccess(行数：245)-->>[s, call, response]" + e);
                }
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
