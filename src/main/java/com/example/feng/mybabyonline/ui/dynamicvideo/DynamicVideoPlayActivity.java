/*
 * Plays one video passed in by intent and lets the user save a copy to the phone's gallery.
 * initData reads the thumbnail URL, video URL and id from the intent, sets up the player and loads
 * the thumbnail with Glide. A download click fetches the file by id into an app folder on external
 * storage, then downloadRecord moves it into DCIM and inserts a MediaStore video row built from
 * initCommonContentValues and readVideoDuration. findViews must run before anything touches the
 * player or the progress layout, and onDestroy releases every player.
 */
package com.example.feng.mybabyonline.ui.dynamicvideo;

import android.content.ContentValues;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DynamicVideoPlayActivity extends BaseActivity {
    private String name = "";
    JzvdStd vlcVideoPlayer;
    TextView infoTv;
    TextView titleTv;
    private String PicUrl;
    private String VideoUrl;
    private int  VideoId;
    /**
     * Download folder on primary external storage; each file is written here first and moved to
     * DCIM only after the download succeeds.
     */
    final String path = Environment.getExternalStorageDirectory() + File.separator + "LoveBaby_video";
    /**
     * Set to true in onStop and cleared again by the next onResume.
     */
    boolean isResumeAgain = false;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_dynamic_video_play;
    }

    @Override
    protected void initData() {
        findViews();
        // Keeps the display from timing out while this screen is open, so playback is not cut off
        // by the screen going dark.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PicUrl = getIntent().getStringExtra("PicUrl");
        VideoUrl = getIntent().getStringExtra("path");
        // Falls back to 0 when the intent has no videoId, and that 0 is then what DownloadVideo
        // sends as the group id.
        VideoId = getIntent().getIntExtra("videoId", 0);

        vlcVideoPlayer.setUp(VideoUrl,"", 0);
        // Glide draws the cover image into the player's own thumbnail view, which stays visible
        // until playback starts.
        Glide.with(this).load(PicUrl).into(vlcVideoPlayer.thumbImageView);
    }

    @Override
    protected void setupInjector() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测屏幕的方向：纵向或横向
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前为横屏

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 当前为竖屏

        }
    }


    public void onDownloadClicked(View view) {
       DownloadVideo(VideoId);

    }




    /**
     * Streams the server file for this id straight to disk; the name is the current millisecond
     * count plus ".mp4", so downloads started in different milliseconds never overwrite each
     * other.
     */
    public void DownloadVideo(int videoId){

        String  url = "http://203.0.113.13:9012/macs_kindy/api/gradeGroup/downLoadVideoForPhone?gradeGroupId="+videoId;

        Log.e("111", "onSuccess: url:= "+url );

        // The request is tagged with this activity so OkGo can match it by tag; results arrive
        // through the FileCallback methods below.
        OkGo.<File>get(url)//
                .tag(this)//
                .execute(new FileCallback(path, System.currentTimeMillis()+".mp4") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.e("111", "onSuccess: file:= "+file );
                        Log.e("111", "onSuccess: url:= "+url );
                        ToastUtil.showToast(DynamicVideoPlayActivity.this,"下载完成,已保存在相册中");
                        down_progressBar.setVisibility(View.GONE);
                        // The success toast is shown before the move and gallery insert, so it
                        // appears even if downloadRecord later fails.
                        downloadRecord(file);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        Log.e("111","downloadProgress:大小："+currentSize+ "  zong: "+ totalSize+
                                " progress: "+progress+"  网速: "+ networkSpeed /1024+"kb");

                        // The progress layout is shown only once bytes arrive, and both onSuccess
                        // and onError hide it again.
                        if (currentSize>0){
                            down_progressBar.setVisibility(View.VISIBLE);

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToast(DynamicVideoPlayActivity.this,"下载失败");
                        down_progressBar.setVisibility(View.GONE);

                    }
                });


    }




    /**
     * Does nothing when the downloaded file is missing; any exception from the move or the
     * MediaStore insert is logged and swallowed, so a failed gallery registration never crashes
     * the screen.
     */
    private void downloadRecord(File file) {
        if (file.exists()) {
            try {
                // 视频移到 DCIM 目录下
                File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + file.getName());
                // The file keeps its timestamp name inside DCIM, and every later step uses
                // newFile's path.
                file.renameTo(newFile);
                // 在相册中登记视频

                ContentValues contentValues = initCommonContentValues(newFile);
                contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                // DURATION is the play time in milliseconds read from the file, or empty if unreadable.
                contentValues.put(MediaStore.Video.Media.DURATION, readVideoDuration(newFile));
                // Adds a row to the external video table so gallery apps list the moved file.
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);

                Log.e("111", "downloadRecord: 更新视频到图库成功");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("111", "downloadRecord: 更新视频到图库失败");
            }

        }
    }


    /**
     * Returns the duration in milliseconds parsed from the file's metadata, or null when the key
     * is absent, the file cannot be read or the text is not a number; the retriever is released in
     * finally, and errors from release are ignored.
     */
    private static Long readVideoDuration(File videoFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? null : Long.valueOf(duration);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the columns shared by media rows: title and display name are the file name, DATA is
     * the absolute path, SIZE is the file length, and both dates are whole seconds, e.g. 1,500,999
     * ms becomes 1500 s because the division truncates.
     */
    private static ContentValues initCommonContentValues(File saveFile) {
        ContentValues values = new ContentValues();
        long currentTimeInSeconds = System.currentTimeMillis() / 1000;
        values.put(MediaStore.MediaColumns.TITLE, saveFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTimeInSeconds);
        values.put(MediaStore.MediaColumns.DATE_ADDED, currentTimeInSeconds);
        values.put(MediaStore.MediaColumns.DATA, saveFile.getAbsolutePath());

        LogUtil.e("TAGD","saveFile.getAbsolutePath()"+saveFile.getAbsolutePath());
        LogUtil.e("TAGD"," saveFile.getName()"+saveFile.getName());
        values.put(MediaStore.MediaColumns.SIZE, saveFile.length());
        return values;
    }

    /**
     * Only the back button id is handled; any other view id falls through and is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of running the default back handling.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees every JzvdStd player once this screen is destroyed, so playback does not
        // continue after it.
        JzvdStd.releaseAllVideos();
    }

    /**
     * Views are looked up by hand here, and initData calls this before using the player or the
     * progress layout.
     */
    public void findViews(){
        vlcVideoPlayer = (JzvdStd) findViewById(R.id.playerJC);
        titleTv = (TextView)findViewById(R.id.title_tv);
        down_progressBar = (LinearLayout)findViewById(R.id.Down_progressBar);

    }


    LinearLayout down_progressBar;
    @Override
    protected void onStop() {
        super.onStop();
        isResumeAgain= true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isResumeAgain){

            isResumeAgain = false;

        }



    }


}
