/*
 * Lists the video files in the device's external media store so the user can pick one to upload.
 * initData builds a two-column grid. It then runs scanFile on an IO thread and hands the resulting
 * File list to the adapter on the main thread. Tapping an item posts the chosen File on the RxBus
 * under code 102, which VideoUploadActivity subscribes to, and closes this screen.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.support.adapter.VideoUploadAdapter;
import com.example.feng.mybabyonline.support.rxbus.RxBus;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.LogUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VideoListActivity extends BaseActivity {
    private static final Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final String MEDIA_DATA = "_data";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    User user;
    VideoUploadAdapter adapter;


    @Override
    protected int setRootViewId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initData() {
        titleTv.setText("本地视频列表");

        // PreferencesUtil is constructed with this context before the static getUser call reads
        // the stored user.
        new PreferencesUtil(this);
        user = PreferencesUtil.getUser();
        frefreshLayout.showProgressView();
        adapter = new VideoUploadAdapter(this);
        adapter.setOnItemClick(new VideoUploadAdapter.OnItemClick() {
            @Override
            public void onItemClick(File data, int position) {
                // Code 102 is the code VideoUploadActivity subscribes to with File.class, so the
                // tapped file reaches that screen. Finishing right after returns the user to it.
                RxBus.getDefault().postWithCode(102, data);
                finishActivity();
            }
        });
        // Two grid columns with a spacing decoration of 3; the adapter stays empty until the scan
        // result arrives.
        new FRefreshManager(this, adapter, frefreshLayout)
                .setLayoutManager(new MyGridLayoutManager(this, 2))
                .spaceDecoration(3)
                .build();
        // The media query runs off the main thread on Schedulers.io(). Both the result and any
        // error are observed on the main thread because they touch the adapter or show a toast.
        Flowable.fromCallable(new Callable<List<File>>() {
                    @Override
                    public List<File> call() throws Exception {
                        return scanFile();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) throws Exception {
                        adapter.setNewData(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        showShortToast("未知异常请重试");
                    }
                });
    }

    @Override
    protected void setupInjector() {

    }


    @OnClick(R.id.back_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Walks every row returned for the external video URI, newest first by date taken, and turns
     * each data-column path into a File. Any exception is logged and the files collected so far
     * are returned, so the caller never gets null. This includes a null cursor from query, which
     * makes getCount throw.
     */
    private List<File> scanFile() {
        List<File> temp = new ArrayList<>();
        try {
            ContentResolver contentResolver = getContentResolver();
            //需要读取的列
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media._ID};
            //SQL语句
            String selection = null;
            //参数
            String[] selectionArgs = null;
            String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";

            Cursor cursor = contentResolver.query(MEDIA_EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
            int count = cursor.getCount();
            // With zero rows nothing is read and the empty list is returned.
            if (count > 0) {
                int pathindex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int titleindex = cursor.getColumnIndex(MediaStore.Images.Media.TITLE);
                cursor.moveToFirst();
                for (int counter = 0; counter < count; counter++) {
                    // Rows are visited by absolute position 0 to count-1, so the list keeps the
                    // cursor's date-taken order.
                    cursor.moveToPosition(counter);
                    String path = cursor.getString(pathindex);
                    String title = cursor.getString(titleindex);
                    File file = new File(path);
                    temp.add(file);
                }
            }
        } catch (Exception e) {
            LogUtil.e("VideoListActivity.java", "scanFile(行数：138)-->>[]" + e);
        }
        return temp;
    }
}
