/*
 * Plays video in a VLC view in one of two modes. With a "path" extra, that single source fills the
 * screen and no list is shown. Otherwise the intent's live URL is played and a class channel list
 * is loaded. Tapping an item fetches and plays a new stream, and a timer polls the server to stop
 * playback. The inner MediaControl listener shows status text and, after buffering, may capture a
 * frame for the injected presenter to upload. Fields path and video decide what onResume restarts
 * after onStop, and rotation resizes the player and shows or hides the list and title.
 */
package com.example.feng.mybabyonline.ui.classes;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.api.MyCallback;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.bean.VideoManagerSwitch;
import com.example.feng.mybabyonline.mvp.component.DaggerVideoPlayComponent;
import com.example.feng.mybabyonline.mvp.module.VideoPlayModule;
import com.example.feng.mybabyonline.mvp.presenter.VideoPlayPresenter;
import com.example.feng.mybabyonline.support.adapter.VideoPlayListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;
import com.example.uilibrary.utils.DateUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.example.uilibrary.utils.NetUtil;
import com.example.uilibrary.utils.ScreenUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.vlc.VlcVideoView;
import org.videolan.vlc.listener.MediaListenerEvent;

/**
 * 播放视频
 */
public class VideoPlayActivity extends BaseActivity {
    /**
     * Polling period for checkPlay in milliseconds: 5 * 60 * 1000 = 300000, i.e. five minutes; the
     * first poll runs at once because schedule is given a delay of 0.
     */
    public static final int TIME = 5 * 60 * 1000;
    private int ScreenWidth;
    private int screenHeight;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.player)
    VlcVideoView vlcVideoPlayer;
    @BindView(R.id.info)
    TextView infoTv;
    @BindView(R.id.rl_title)
    RelativeLayout rltitle;
    @BindView(R.id.frefresh_layout)
    FRefreshLayout frefreshLayout;
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    /**
     * Filled by setupInjector through the Dagger component; in this class it is used only to
     * upload captured frames.
     */
    @Inject
    VideoPlayPresenter presenter;
    private PowerManager.WakeLock wakeLock;
    /**
     * Non-empty only in single-file mode; onCreate, setLandscape, setProtrait and onResume all
     * branch on it.
     */
    private String path;
    private int position;
    private ArrayList<VideoInfo> datas;
    private VideoPlayListAdapter adapter;
    /**
     * The channel playing in list mode, replaced when a list item is tapped and read by checkPlay,
     * getVideoList and the frame upload; it stays null in single-file mode.
     */
    private VideoInfo video;
    private FRefreshManager fRefreshManager;
    private Timer timer;
    /**
     * Millisecond values of the start and end times parsed from the chosen switch entry's HH:mm:ss
     * strings in onCreate.
     */
    private long startTime;
    private long endTime;
    private String url;
    /**
     * Index into the video's switch list that selects which entry supplies startTime and endTime.
     */
    private int controlTime;
    private String classId;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void setupInjector() {
        // Builds the component with this activity as the module argument and injects the presenter
        // field; this must happen before any frame upload uses the presenter.
        DaggerVideoPlayComponent.builder().videoPlayModule(new VideoPlayModule(this)).build().inject(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Releases the player before finishing, so playback stops while the fade-out transition
        // runs.
        if (vlcVideoPlayer!=null){
            vlcVideoPlayer.onDestory();
        }
        finishActivity();
        overridePendingTransition(R.anim.fade_in_center,R.anim.fade_out_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in both modes so onDestroy can always cancel it, even though a task is scheduled
        // only in list mode.
        timer = new Timer();
        vlcVideoPlayer.setMediaListenerEvent(new MediaControl());//播放事件监听
        // A non-empty path selects single-file mode; otherwise the list-mode extras are read
        // below.
        path = getIntent().getStringExtra("path");
        String name = getIntent().getStringExtra("name");
        screenHeight = ScreenUtil.getScreenHeight(this);
        ScreenUtil.getScreenWidth(this);
        if (!TextUtils.isEmpty(path)) {
            titleTv.setText(name);
            rlList.setVisibility(View.GONE);
            // Here -1 is MATCH_PARENT, so with the list hidden the player fills the whole screen.
            ViewGroup.LayoutParams layoutParams = rlPlayer.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -1;
            rlPlayer.setLayoutParams(layoutParams);
            vlcVideoPlayer.startPlay(path);
        } else {
            try {
                adapter = new VideoPlayListAdapter(this);
                // Tapping an item requests a new stream URL and makes that item the current video,
                // so later polls and resumes use it.
                adapter.setOnItemClick(new VideoPlayListAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(VideoInfo data, int position) {
                        if (data!=null){
                            getPlayUrl(data);
                            video=data;
                        }
                    }
                });
                fRefreshManager = new FRefreshManager(Fapp.application, adapter, frefreshLayout).spaceDecoration(2).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)).setIsShowEmptyEnable(false).build();
                video = (VideoInfo) getIntent().getSerializableExtra("video");
                // Unboxing these Integer extras throws if one is missing. The catch below logs the
                // failure and keeps any extras already read, so a missing position leaves url null
                // and the activity finishes.
                position = (Integer) getIntent().getSerializableExtra("position");
                url = (String) getIntent().getSerializableExtra("url");
                controlTime = (Integer) getIntent().getSerializableExtra("controlTime");
                classId = (String) getIntent().getSerializableExtra("classId");
                List<VideoManagerSwitch> videoManagerSwitches = video.getVideoManagerSwitch();
                LogUtil.e("VideoPlayActivity.java", "url" + url);
                // An index beyond the switch list throws, and the catch below logs it.
                if (videoManagerSwitches != null && videoManagerSwitches.size() != 0) {
                    VideoManagerSwitch videoManagerSwitch = videoManagerSwitches.get(controlTime);
                    Date start = DateUtil.parse(videoManagerSwitch.getStartDate(), "HH:mm:ss");
                    startTime = start.getTime();
                    Date end = DateUtil.parse(videoManagerSwitch.getEndtDate(), "HH:mm:ss");
                    endTime = end.getTime();
                }
            } catch (Exception e) {
                LogUtil.e("VideoPlayActivity.java", "initData(行数：60)-->>[]" + e);
            }
            // An empty live URL finishes the activity, but nothing returns here, so the list
            // request and poll timer below are still started.
            if (MyCommonUtil.isEmpty(url)) {//实时播放url 为空 直接退出
                finishActivity();
            } else {
                titleTv.setText(MyCommonUtil.getTextString(video.getChannelName()));
                vlcVideoPlayer.startPlay(url);
            }
            getVideoList();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    checkPlay();
                }
            };
            // Runs checkPlay on the Timer's background thread every TIME ms, starting immediately.
            timer.schedule(task, 0, TIME);
        }
    }

    @Override
    protected void onDestroy() {
        if (vlcVideoPlayer!=null){
            vlcVideoPlayer.onDestory();
        }
       // Cancelling stops any further checkPlay polls once the activity is destroyed.
       timer.cancel();
        super.onDestroy();
    }

    /**
     * Posts a VIDEO_IS_OPEN request for the current video. When the JSON reply's result_code is
     * "0302", a toast is shown and the player is stopped. An empty reply is ignored, and a reply
     * without result_code throws a JSONException that is only printed.
     */
    private void checkPlay() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestCode","VIDEO_IS_OPEN");
            jsonObject.put("id",video.getId());
            OkGo.post().upJson(jsonObject).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject jsonObject1 = new JSONObject(s);
                            if (jsonObject1.getString("result_code").equals("0302")) {
                                showShortToast("播放已经结束");
                                vlcVideoPlayer.onStop();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 实时播放
     *
     * @param videoInfo
     */
    public void getPlayUrl(final VideoInfo videoInfo) {
        // Posts PLAY_VIDEO for the channel with playType 1 and type 0. The response body itself is
        // started as the stream URL and the title switches to the channel name. onMyError is
        // empty, so a failed request changes nothing on screen.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestCode", "PLAY_VIDEO");
            jsonObject.put("channelId", videoInfo.getChannelId());
            jsonObject.put("playType", 1);
            jsonObject.put("serviceCode", videoInfo.getServiceCode());
            jsonObject.put("type", 0);
        } catch (Exception e) {
            LogUtil.e("ClassVideoPresenter.java", "getPlayUrl(行数：98)-->>[videoInfo, position]" + e);
        }
        OkGo.post().tag(getTagName()).upJson(jsonObject).execute(new MyCallback<String>() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                titleTv.setText(videoInfo.getChannelName());
                vlcVideoPlayer.startPlay(s);
            }

            @Override
            public void onMyError(int code, String errorMsg) {

            }
        });
    }

    /**
     * Set in onStop so that only a return from the background restarts playback in onResume, not
     * the first resume after onCreate, which already started it.
     */
    boolean isResumeAgain = false;

    @Override
    protected void onStop() {
        super.onStop();
        isResumeAgain = true;
        // Stops the stream while the activity is hidden; onResume starts it again from path or
        // from a freshly requested URL.
        vlcVideoPlayer.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResumeAgain == true) {
            // In single-file mode video is never set, so the local file is played again instead.
            if (!TextUtils.isEmpty(path)) {
                vlcVideoPlayer.startPlay(path);
            } else {
                // Fetches a fresh stream URL for the current video rather than reusing the old
                // one.
                getPlayUrl(video);
            }
            isResumeAgain = false;
        }
    }

    /**
     * 实时播放列表
     */
    private void getVideoList() {
        // Without a network, only a toast is shown and no request is made, so the refresh
        // indicator is not completed here.
        if (NetUtil.isConnected(this)) {
            LogUtil.e("getVideoList.java", "getData(行数：83)-->>[schoolName]" + classId);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requestCode", "GET_VIDEO_BY_GRADEID");//请求码
                jsonObject.put("gradeId", classId);//班级id
            } catch (Exception e) {
                LogUtil.e("SchoolListPresenter.java", "getData(行数：83)-->>[schoolName]" + e);
            }
            OkGo.post().tag(getTagName()).upJson(jsonObject).execute(new MyCallback<List<VideoInfo>>() {
                @Override
                public void onSuccess(List<VideoInfo> videoInfos, Call call, Response response) {
                    try {
                        // A null or empty result keeps the adapter's current items, but the
                        // refresh indicator is still completed.
                        if (videoInfos != null && videoInfos.size() > 0) {
                            if (video != null) {
                                int size = videoInfos.size();
                                for (int i = 0; i < size; i++) {
                                    VideoInfo videoInfo = videoInfos.get(i);
                                    // Marks the first entry whose id matches the playing video as
                                    // selected, so the list highlights what is on screen.
                                    if (videoInfo.getId() == video.getId()) {
                                        videoInfo.setSelected(true);
                                        break;
                                    }
                                }
                            }
                            adapter.setNewData(videoInfos);
                        }
                        fRefreshManager.refreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMyError(int code, String errorMsg) {

                }
            });
        } else {//没有网络时提示
            showShortToast(R.string.error_net);
        }
    }



    /**
     * 播放事件监听
     */
    public class MediaControl implements MediaController.MediaPlayerControl, MediaListenerEvent {
        /**
         * Gates frame capture. It is set true on start() and on player init, and cleared on stop
         * and on error, so a capture happens only for a stream that has not ended or failed.
         */
        boolean isShotEnabled = true;

        @Override
        public void start() {
            isShotEnabled = true;
            vlcVideoPlayer.start();
        }

        @Override
        public void pause() {
            vlcVideoPlayer.pause();
        }

        @Override
        public int getDuration() {
            return (int) vlcVideoPlayer.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return (int) vlcVideoPlayer.getCurrentPosition();
        }

        @Override
        public void seekTo(int pos) {
            vlcVideoPlayer.seekTo(pos);
        }

        @Override
        public boolean isPlaying() {
            return vlcVideoPlayer.isPlaying();
        }

        @Override
        public int getBufferPercentage() {
            return vlcVideoPlayer.getBufferPercentage();
        }

        @Override
        public boolean canPause() {
            // Pausing is offered only once the player reports it is prepared.
            return vlcVideoPlayer.isPrepare();
        }

        @Override
        public boolean canSeekBackward() {
            return true;
        }

        @Override
        public boolean canSeekForward() {
            return true;
        }

        @Override
        public int getAudioSessionId() {
            return 0;
        }

        @Override
        public void eventPlay(boolean isPlaying) {

        }

        @Override
        public void eventBuffing(float buffing, boolean show) {
            // show is true while buffering. The percentage is truncated, e.g. 47.8 is shown as
            // 47%.
            if (show) {
                infoTv.setVisibility(View.VISIBLE);
                infoTv.setText("缓冲" + (int) buffing + "%");
            } else {
                // Buffering has finished: the status is hidden and, two seconds later, a frame
                // capture is considered.
                infoTv.setText("播放中");
                infoTv.setVisibility(View.GONE);
                try {
                    if (vlcVideoPlayer != null) {
                        vlcVideoPlayer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A frame is captured only if capture is still enabled and the
                                    // video's stored frame time is more than 30 * 60 * 1000 =
                                    // 1800000 ms old. A frame time of now minus 20 minutes is
                                    // skipped, while now minus 40 minutes triggers a capture.
                                    if (isShotEnabled && (vlcVideoPlayer != null) && (presenter != null) && (video != null) && (video != null) && video.getFrameAddressTime() < System.currentTimeMillis() - 30 * 60 * 1000) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The view's drawing-cache flag is saved and
                                                // restored around the capture, so the view is left
                                                // as it was.
                                                boolean drawingCacheEnabled = vlcVideoPlayer.isDrawingCacheEnabled();
                                                vlcVideoPlayer.setDrawingCacheEnabled(true);
                                                vlcVideoPlayer.buildDrawingCache();
                                                Bitmap bmp = vlcVideoPlayer.getBitmap();
                                                vlcVideoPlayer.setDrawingCacheEnabled(drawingCacheEnabled);
                                                try {
                                                    // The timestamp prefix keeps temp names distinct.
                                                    // The bitmap is written at JPEG quality 100 and
                                                    // recycled, then the file path and current video go
                                                    // to the presenter, and the file is deleted on VM
                                                    // exit.
                                                    final File file = File.createTempFile(System.currentTimeMillis() + "Cache", ".jpg");
                                                    file.deleteOnExit();
                                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                                                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                    bos.flush();
                                                    bos.close();
                                                    bmp.recycle();
                                                    presenter.uploadScreen(file.getAbsolutePath(), video);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                    }
                                } catch (Exception e) {
                                    LogUtil.e("MediaControl.java", "run(行数：160)-->>[]" + e);
                                }
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    LogUtil.e("MediaControl.java", "eventPlay(行数：147)-->>[isPlaying]" + e);
                }
            }
        }

        @Override
        public void eventStop(boolean isPlayError) {
            infoTv.setVisibility(View.VISIBLE);
            // isPlayError chooses between the error text and the finished text; both leave the
            // status visible.
            infoTv.setText(isPlayError ? "播放错误" : "播放结束");
            isShotEnabled = false;
        }

        @Override
        public void eventError(int error, boolean show) {
            isShotEnabled = false;
            // Only codes 1 and 2 change the visible text; any other code just disables frame
            // capture.
            switch (error) {
                case 1:
                    infoTv.setVisibility(View.VISIBLE);
                    infoTv.setText("无法解析视频，请重试");
                    break;
                case 2:
                    infoTv.setVisibility(View.VISIBLE);
                    infoTv.setText("播放结束");
                    break;
            }
        }

        @Override
        public void eventPlayInit(boolean openClose) {
            // Only the opening event shows the loading text and re-enables capture; a closing
            // event does nothing.
            if (openClose) {
                infoTv.setVisibility(View.VISIBLE);
                infoTv.setText("加载中");
                isShotEnabled = true;
            }
        }
    }

    private void setLandscape() {
        // In single-file mode the player already fills the screen, so only the title bar is
        // hidden.
        if (!TextUtils.isEmpty(path)) {
            rltitle.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = rlPlayer.getLayoutParams();
            ScreenWidth = ScreenUtil.getScreenWidth(this);
            // The player goes full screen (-1 is MATCH_PARENT), and the list and title are hidden.
            layoutParams.width = -1;
            layoutParams.height = -1;
            rlPlayer.setLayoutParams(layoutParams);
            frefreshLayout.setVisibility(View.GONE);
            rltitle.setVisibility(View.GONE);
        }
    }

    private void setProtrait() {
        if (!TextUtils.isEmpty(path)) {
            rltitle.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = rlPlayer.getLayoutParams();
            ScreenWidth = ScreenUtil.getScreenWidth(this);
            // Portrait restores a 4:3 box at full width; e.g. a 1080 px wide screen gives 1080 x
            // 810, and the list and title are shown again.
            layoutParams.width = ScreenWidth;
            layoutParams.height = ScreenWidth * 3 / 4;
            rlPlayer.setLayoutParams(layoutParams);
            frefreshLayout.setVisibility(View.VISIBLE);
            rltitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the orientation from the current resources; any value other than landscape or
        // portrait leaves the layout unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setLandscape();
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setProtrait();
        }
    }
}
