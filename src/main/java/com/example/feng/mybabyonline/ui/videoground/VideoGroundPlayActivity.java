/*
 * Plays one shared video with a running comment overlay, and offers likes, comments and, for users
 * whose school type is 1, a download into the phone's gallery. initData reads the user, the video
 * and its list position, then starts the player, the overlay and a handler loop that posts one
 * stored comment at a time as a scrolling overlay item. The presenter sends comment lists back
 * through refreshSuccess and loadMoreSuccess, which replace or extend the shared commentList and
 * restart that loop. A screen wake lock is held while the screen is resumed, and onDestroy stops
 * the handler and frees the player and overlay.
 */
package com.example.feng.mybabyonline.ui.videoground;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.nekocode.rxlifecycle.RxLifecycle;

import com.bumptech.glide.Glide;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.app.BaseActivity;
import com.example.feng.mybabyonline.bean.CommentInfo;
import com.example.feng.mybabyonline.bean.User;
import com.example.feng.mybabyonline.bean.VideoInfo;
import com.example.feng.mybabyonline.mvp.component.DaggerVideoGroundPlayComponent;
import com.example.feng.mybabyonline.mvp.contract.VideoGroundPlayContract;
import com.example.feng.mybabyonline.mvp.module.VideoGroundPlayModule;
import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPlayPresenter;
import com.example.feng.mybabyonline.support.other.BiliDanmukuParser;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity.MediaControl;
import com.example.feng.mybabyonline.support.utils.PreferencesUtil;
import com.example.uilibrary.utils.LogUtil;
import com.example.uilibrary.utils.MyCommonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.Call;
import okhttp3.Response;

public class VideoGroundPlayActivity extends BaseActivity implements VideoGroundPlayContract.View {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.point_number_tv)
    TextView pointNumberTv;
    @BindView(R.id.danmaku)
    DanmakuView danmakuView;
    @BindView(R.id.playerJC)
    JzvdStd playerJC;
    @BindView(R.id.point_btn)
    ImageView pointBtn;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.send_btn)
    ImageView sendBtn;

    /**
     * Built once in initDanmaku from a null stream, so it yields no items of its own; every
     * overlay item on screen is added at runtime.
     */
    private BaseDanmakuParser parser;
    private DanmakuContext context;
    private VideoInfo video;
    /**
     * Index of the video in the caller's list; it is only passed on to presenter calls so results
     * can be matched to that item.
     */
    private int position;
    /**
     * Index in commentList of the next comment the handler loop shows; it wraps to 0 after the
     * last one and resets to 0 when a refresh replaces the list.
     */
    private int curItem = 0;
    private MediaControl mediaControl;

    /**
     * Handler message codes: UPDATE_CODE shows the next comment, HIDE_CODE hides the media
     * controller layout and the keyboard.
     */
    private static final int UPDATE_CODE = 2000;
    private static final int HIDE_CODE = 2001;
    private static final int ONE_SECOND = 1000;
    /**
     * Pause in milliseconds after a full pass through commentList before the loop starts over.
     */
    private static final int PERIOD = 10000;

    User user;
    private List<CommentInfo> commentList = new ArrayList<>();
    @BindView(R.id.media_controller_layout)
    LinearLayout mediaControllerLayout;
    @BindView(R.id.danmu_control_btn)
    ImageView danmuControlBtn;

    @Inject
    VideoGroundPlayPresenter presenter;

    Random random;
    /**
     * Five opaque ARGB colors; the handler picks one at random for each scrolling comment.
     */
    int[] colorArray = new int[]{0xFFFFFFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, 0xFF0000FF};

    @Override
    protected int setRootViewId() {
        return R.layout.activity_video_ground_play;
    }

    private PowerManager.WakeLock wakeLock;

    @BindView(R.id.danmu_tv)
    TextView danmu_tv;
    @BindView(R.id.download_control_btn)
    ImageView download_control_btn;
    @BindView(R.id.Down_progressBar)
    ProgressBar Down_progressBar;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    protected void initData() {
        try {
            user = PreferencesUtil.getUser();
            // Only users with school type 1 see the download button.
            if (user.getSchoolType() == 1) {
                download_control_btn.setVisibility(View.VISIBLE);
            } else {
                download_control_btn.setVisibility(View.GONE);
            }
            random = new Random(System.currentTimeMillis());
            // Both extras must be present; a missing position makes the Integer unboxing throw,
            // and the exception is only logged.
            video = (VideoInfo) getIntent().getSerializableExtra("video");
            position = (Integer) getIntent().getSerializableExtra("position");
        } catch (Exception e) {
            LogUtil.e("VideoGroundPlayActivity.java", "initData(行数：44)-->>[]" + e);
        }
        // Comments that arrive with the video seed the overlay right away, before the presenter
        // answers.
        if (!MyCommonUtil.isEmpty(video.getVideoComments())) {
            commentList = video.getVideoComments();
        }
        // The presenter is set up first; getData with true then asks for a fresh comment list,
        // which comes back through refreshSuccess.
        presenter.initData();
        presenter.getData(true, video);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The screen stays bright while the screen is in the foreground; the lock is released on pause.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "liveTAG");
        wakeLock.acquire();
        pointNumberTv.setText("点赞数：" + MyCommonUtil.getTextString(video.getPointsNumber() + ""));
        danmu_tv.setText("弹幕");

        Log.e("111", "initData: 视频播放的地址是:http://203.0.113.13:9012/macs_kindy/video/" + video.getAddress());

        String VideoUrl = "http://203.0.113.13:9012/macs_kindy/video/" + video.getAddress();
        String PicUrl = "http://203.0.113.13:9012/macs_kindy/video/" + video.getFrameAddress();
        // The player gets the video URL and channel name, and Glide loads the frame image as the
        // thumbnail shown before playback.
        playerJC.setUp(VideoUrl, video.getChannelName(), Jzvd.SCREEN_NORMAL);
        Glide.with(this).load(PicUrl).into(playerJC.thumbImageView);
        initDanmaku();

        presenter.addWatchClick(video, position);
        // The comment loop starts one second after setup, and the controller layout hides itself
        // after ten seconds.
        myHnadler.sendEmptyMessageDelayed(UPDATE_CODE, ONE_SECOND);
        myHnadler.sendEmptyMessageDelayed(HIDE_CODE, 10 * ONE_SECOND);

        // Every three minutes the presenter is asked again with false; the RxLifecycle binding
        // ends the timer with the activity, and errors are ignored.
        Observable.interval(3, TimeUnit.MINUTES).compose(RxLifecycle.bind(this).<Long>withObservable())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        presenter.getData(false, video);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    protected void setupInjector() {
        DaggerVideoGroundPlayComponent.builder()
                .videoGroundPlayModule(new VideoGroundPlayModule(this))
                .build().inject(this);
    }

    @OnClick({R.id.back_btn, R.id.send_btn, R.id.point_btn, R.id.danmu_control_btn,
            R.id.danmaku, R.id.danmu_tv, R.id.download_control_btn, R.id.point_number_tv})
    public void onViewClicked(View view) {
        hideKeyboard(view);

        try {
            if (mediaControllerLayout.getVisibility() == View.VISIBLE) {
                myHnadler.removeMessages(HIDE_CODE);
                myHnadler.sendEmptyMessageDelayed(HIDE_CODE, 10 * ONE_SECOND);
            }
        } catch (Exception e) {
            LogUtil.e("VideoGroundPlayActivity.java", "onViewClicked(行数：213)-->>[view]" + e);
        }

        switch (view.getId()) {
            case R.id.back_btn:
                finishActivity();
                break;
            case R.id.send_btn:
                // An empty edit box sends nothing; otherwise the text is cleared before the
                // presenter call, and commentSuccess shows it later.
                if (MyCommonUtil.isEmpty(commentEdit)) return;
                String temp = MyCommonUtil.getTextString(commentEdit);
                commentEdit.setText("");
                presenter.commentClick(temp, video, position);
                break;
            case R.id.point_btn:
                presenter.pointClick(video, position);
                break;
            case R.id.danmaku:
                break;
            case R.id.danmu_tv:
                // This button only shows or hides the controller layout that holds the overlay and
                // download controls.
                if (mediaControllerLayout.getVisibility() == View.VISIBLE) {
                    mediaControllerLayout.setVisibility(View.GONE);
                } else {
                    mediaControllerLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.danmu_control_btn:
                // The icon shows what the next tap will do: after hiding it shows the turn-on
                // icon, after showing it shows the turn-off icon.
                if (danmakuView.isShown()) {
                    danmakuView.hide();
                    danmuControlBtn.setImageResource(R.mipmap.ic_danmu_yes);
                } else {
                    danmakuView.show();
                    danmuControlBtn.setImageResource(R.mipmap.ic_danmu_no);
                }
                // Toggling also reloads the comment list from the start through the presenter.
                presenter.getData(true, video);
                break;
            case R.id.download_control_btn:
                DownloadVideo(video);
                break;

        }
    }

    /**
     * Downloads are written here first, then moved to DCIM by downloadRecord.
     */
    final String path = Environment.getExternalStorageDirectory() + File.separator + "LoveBaby_video";

    /**
     * Downloads the video by its id with OkGo; tag(this) ties the request to this activity, and
     * the callbacks swap the download button with the progress bar.
     */
    public void DownloadVideo(VideoInfo video) {
        String url = "http://203.0.113.13:9012/macs_kindy/api/square/downLoadVideoForPhone" + "?videoId=" + video.getId();
        Log.e("111", "onSuccess: url:= " + url);
        OkGo.get(url)
                .tag(this)
                .execute(new FileCallback(path, System.currentTimeMillis() + ".mp4") {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        //下载成功
                        Log.e("111", "onSuccess: file:= " + file);
                        Log.e("111", "onSuccess: url:= " + url);
                        showShortToast("下载完成");
                        Down_progressBar.setVisibility(View.GONE);
                        download_control_btn.setVisibility(View.VISIBLE);
                        // After success the file is moved into the gallery folder and listed in
                        // the media store.
                        downloadRecord(file);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        //这里回调下载进度(该回调在主线程,可以直接更新ui)
                        Log.e("111", "downloadProgress:大小：" + currentSize + "  zong: " + totalSize + " progress: " + progress + "  网速: " + networkSpeed / 1024 + "kb");
                        // The progress bar replaces the button only once bytes have arrived;
                        // success or error swaps them back.
                        if (currentSize > 0) {
                            Down_progressBar.setVisibility(View.VISIBLE);
                            download_control_btn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showShortToast("下载失败");
                        Down_progressBar.setVisibility(View.GONE);
                        download_control_btn.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Moves a finished download into the public DCIM folder under the same name and inserts a
     * video row into the media store so gallery apps list it; if the file is gone, nothing
     * happens, and failures are only logged.
     */
    private void downloadRecord(File file) {

        File saveFile = file;
        File newFile = null;
        if (saveFile.exists()) {
            try {
                File targetDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                newFile = new File(targetDirectory.getAbsolutePath() + File.separator + saveFile.getName());
                saveFile.renameTo(newFile);
                ContentValues values = initCommonContentValues(newFile);
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.DURATION, values.getAsLong(MediaStore.Images.Media.SIZE));
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                Log.e("111", "downloadRecord: 更新视频到图库成功");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("111", "downloadRecord: 更新视频到图库失败");
            }
        }
    }

    @NonNull
    private static ContentValues initCommonContentValues(File saveFile) {
        ContentValues values = new ContentValues();
        // Added and modified dates are stored in seconds, while downloadRecord stores DATE_TAKEN
        // in milliseconds.
        long currentTimeInSeconds = System.currentTimeMillis() / 1000;
        values.put(MediaStore.Images.Media.TITLE, saveFile.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTimeInSeconds);
        values.put(MediaStore.Images.Media.DATE_ADDED, currentTimeInSeconds);
        values.put(MediaStore.Images.Media.DATA, saveFile.getAbsolutePath());
        LogUtil.e("TAGD", "saveFile.getAbsolutePath()"+saveFile.getAbsolutePath());
        LogUtil.e("TAGD", " saveFile.getName()"+saveFile.getName());
        values.put(MediaStore.Images.Media.SIZE, saveFile.length());
        return values;
    }


    /**
     * Looks up the media store id of the video at videoPath, then inserts a mini-kind thumbnail
     * row that points at coverPath; if no row matches, nothing is inserted, and the cursor is
     * closed either way.
     */
    private void insertVideoThumb(String videoPath, String coverPath) {

        Cursor cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Video.Media._ID
                }, String.format("%s = ?", MediaStore.Video.Media.DATA),
                new String[]{videoPath}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // 视频id
                String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Thumbnails.DATA, coverPath);
                values.put(MediaStore.Video.Thumbnails.VIDEO_ID, videoId);
                values.put(MediaStore.Video.Thumbnails.KIND,
                        MediaStore.Video.Thumbnails.MINI_KIND);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap bitmap = BitmapFactory.decodeFile(coverPath, options);
                if (null != bitmap) {
                    values.put(MediaStore.Video.Thumbnails.WIDTH, bitmap.getWidth());
                    values.put(MediaStore.Video.Thumbnails.HEIGHT, bitmap.getHeight());
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                        values);
            }
            cursor.close();
        }
    }

    /**
     * Sets up the overlay: right-to-left scrolling items are limited to ten lines, overlap
     * prevention is turned on for scrolling and fixed-top items, and the text has a stroke of
     * width 3.
     */
    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 10); // 滚动弹幕最大显示10行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        // A null stream gives an empty parser, so the view starts with no items.
        parser = createParser(null);

        context = DanmakuContext.create();
        context.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);

        if (danmakuView != null) {
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                // Drawing begins only after the view calls back prepared, which happens after
                // prepare below; the callback must be set before prepare.
                @Override
                public void prepared() {
                    danmakuView.start();
                }
            });
            danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public boolean onDanmakuClick(IDanmakus danmakus) {
                    Log.d("DFM", "onDanmakuClick: danmakus size:" + danmakus.size());
                    BaseDanmaku latest = danmakus.last();
                    if (null != latest) {
                        Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onDanmakuLongClick(IDanmakus danmakus) {
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView view) {
                    return false;
                }
            });
            danmakuView.prepare(parser, context);
            danmakuView.showFPS(false);
            danmakuView.enableDanmakuDrawingCache(true);
            danmakuView.show();
            danmuControlBtn.setImageResource(R.mipmap.ic_danmu_no);
        }
    }

    @Override
    public void refreshSuccess(List<CommentInfo> commentInfoList) {
        if (!MyCommonUtil.isEmpty(commentInfoList)) {
            commentList = commentInfoList;
            curItem = 0;
        }
        if (myHnadler != null) {
            myHnadler.removeMessages(UPDATE_CODE);
            // The delay shrinks by 10 ms per comment from one second, down to at least 200 ms: 30
            // comments give 700 ms, while 90 comments would give 100 ms and are raised to 200 ms.
            myHnadler.sendEmptyMessageDelayed(UPDATE_CODE, ONE_SECOND - commentList.size() * 10 < 200 ? 200 : ONE_SECOND - commentList.size() * 10);
        }
    }

    @Override
    public void loadMoreSuccess(List<CommentInfo> commentInfoList) {
        if (!MyCommonUtil.isEmpty(commentInfoList)) {
            commentList.addAll(commentInfoList);
            if (myHnadler != null) {
                myHnadler.removeMessages(UPDATE_CODE);
                myHnadler.sendEmptyMessageDelayed(UPDATE_CODE, ONE_SECOND - commentList.size() * 10 < 200 ? 200 : ONE_SECOND - commentList.size() * 10);
            }
        }
    }

    @Override
    public void pointSuccess(VideoInfo videoInfo, int position) {
        try {
            video.setPointsNumber(video.getPointsNumber() + 1);
            pointNumberTv.setText("点赞数：" + MyCommonUtil.getTextString(video.getPointsNumber() + ""));
        } catch (Exception e) {
            LogUtil.e("VideoGroundPlayActivity.java", "pointSuccess(行数：416)-->>[videoInfo, position]" + e);
        }
    }

    @Override
    public void commentSuccess(String comment, VideoInfo videoInfo, int position) {

        try {
            // The user's own comment is shown at once as a fixed top item with priority 1, red
            // text and a red border.
            BaseDanmaku danmakuc = context.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_FIX_TOP);
            if (danmakuc == null || danmakuView == null) {
                return;
            }
            danmakuc.text = comment;
            danmakuc.padding = 5;
            danmakuc.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
            danmakuc.isLive = false;
            // The item is timed 1.2 seconds after the overlay's current time, so it appears
            // shortly after sending.
            danmakuc.setTime(danmakuView.getCurrentTime() + 1200);
            // Texts longer than five characters get size 25, shorter ones 30; for example, a
            // six-character comment is drawn at 25.
            danmakuc.textSize = danmakuc.text.length() > 5 ? 25 : 30;
            danmakuc.textColor = 0xFFFF0000;
            danmakuc.textShadowColor = 0xFFFFFFFF;
            danmakuc.borderColor = 0xFFFF0000;
            danmakuView.addDanmaku(danmakuc);
            // The comment also joins commentList, so it comes around again in the scrolling loop.
            commentList.add(new CommentInfo(comment));
        } catch (Exception e) {
            LogUtil.e("VideoGroundPlayActivity.java", "commentSuccess(行数：360)-->>[videoInfo, position]" + e);
        }
    }

    @Override
    public void refreshFaild(String error) {

    }

    @Override
    public void loadMoreFaild(String error) {

    }

    /**
     * With no stream, returns a parser that yields an empty set; otherwise loads the stream in the
     * Bilibili format and hands it to BiliDanmukuParser.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        // Bad data is only printed, and the parser is still built from whatever the loader holds.
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;

    }

    /**
     * Runs the comment loop: each UPDATE_CODE message shows one comment and schedules the next,
     * and HIDE_CODE hides the controller layout.
     */
    Handler myHnadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == UPDATE_CODE) {
                    // With no comments nothing is scheduled, so the loop stays stopped until
                    // refreshSuccess or loadMoreSuccess posts a new message.
                    if (!MyCommonUtil.isEmpty(commentList)) {
                        BaseDanmaku danmaku = context.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                        if (danmaku != null) {
                            danmaku.text = MyCommonUtil.getTextString(commentList.get(curItem).getContent());
                            danmaku.padding = 5;
                            danmaku.priority = 0;
                            danmaku.isLive = false;
                            // Each scrolling comment is timed 1.3 seconds after the overlay's
                            // current time; texts longer than five characters get size 25, shorter
                            // ones 35.
                            danmaku.setTime(danmakuView.getCurrentTime() + 1300);
                            danmaku.textSize = danmaku.text.length() > 5 ? 25 : 35;
                            // A random index from 0 to 4 picks one of the five colors.
                            danmaku.textColor = colorArray[random.nextInt(5)];
                            danmakuView.addDanmaku(danmaku);
                        }
                        curItem++;
                        // After the last comment the index wraps to 0 and the next pass starts
                        // after PERIOD (10 seconds) instead of the short per-comment delay.
                        if (curItem >= commentList.size()) {
                            curItem = 0;
                            myHnadler.sendEmptyMessageDelayed(UPDATE_CODE, PERIOD);
                        } else {
                            myHnadler.sendEmptyMessageDelayed(UPDATE_CODE, ONE_SECOND - commentList.size() * 10 < 200 ? 200 : ONE_SECOND - commentList.size() * 10);
                        }
                    }
                } else if (msg.what == HIDE_CODE) {
                    hideKeyboard(danmakuView);
                    mediaControllerLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                LogUtil.e("VideoGroundPlayActivity.java", "handleMessage(行数：103)-->>[msg]" + e);
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (myHnadler != null) {
            myHnadler.removeMessages(UPDATE_CODE);
            myHnadler = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (danmakuView != null) {
            danmakuView.release();
        }
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player uses the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        finishActivity();
        overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

}
