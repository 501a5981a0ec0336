/*
 * Plays a live audio and video stream on Android and can record its video to an mp4 file. A
 * MediaPlayer holds at most one DataProduceThread, an AbstractDTC subclass. It gets the stream
 * address from the constructor or through Api calls, opens the connection, and receives frames in
 * onRead. Video frames go to a PlayVideoThread and audio frames to a PlayAudioThread, and each of
 * these loops over its renderer until released. Renderer and connection events become Messages on
 * an EventHandler bound to the constructing thread's looper, or the main looper, which calls the
 * registered listeners on that thread. Recording is driven by the shared record field set through
 * StartRecord and StopRecord, and the file work happens inside onRead.
 */
package com.garroto.media;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.garroto.media.bean.ResInfo;
import com.garroto.media.bean.StreamInfo;
import com.garroto.media.ui.VideoPlayer;
import com.garroto.media.util.AbstractDTC;
import com.garroto.media.util.SyncOperation;
import com.garroto.media.util.codec.AudioRender;
import com.garroto.media.util.codec.AudioRenderImpl;
import com.garroto.media.util.codec.AudioRenderWrapper;
import com.garroto.media.util.codec.SWVideoRenderImpl;
import com.garroto.media.util.codec.VideoRender;
import com.garroto.media.util.codec.VideoRenderImpl;
import com.garroto.media.util.codec.VideoRenderWrapper;
import com.garroto.media.widget.TSTextureView;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.H264TrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
    protected static final String TAG = "MediaPlayer";


    public final static int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private final static int MEDIA_INFO = 3;
    private static final int MEDIA_PREPARED = 5;

    private static final int MEDIA_SET_VIDEO_SIZE = 4;
    private static final int MEDIA_COMPLETION = 1;
    private static final int MEDIA_ERROR = 2;
    /**
     * Sent as arg1 of a MEDIA_ERROR message when the connection reports an error of type 1; the
     * connection's own code goes in arg2.
     */
    public static final int MEDIA_ERROR_IO = -1004;
    /**
     * Equals the literal code start() posts, so info listeners get onInfo(mp, 4, 0) once the data
     * thread is launched.
     */
    public static final int MEDIA_INFO_START = 4;

    /**
     * Set when a video frame passes the enable check or an audio frame reaches the renderer;
     * getTrackInfo reports only tracks seen this way.
     */
    private boolean bVideoStream = false;
    private boolean bAudioStream = false;
    /**
     * Toggled by selectTrack and deselectTrack; when false, the play thread drops incoming frames
     * of that kind before they reach the renderer.
     */
    private boolean mAudioEnable = true;
    private boolean mVideoEnable = true;

    /**
     * When false, the hardware video renderer gets fixed render time turned on; the software
     * renderer path ignores it.
     */
    protected boolean bVodFileStream = false;

    /**
     * EventHandler walks these lists in registration order; adding the same listener twice makes
     * it fire twice, and each unregister call removes one occurrence.
     */
    private List<OnCompletionListener> mCompletionListener = new ArrayList<>();
    private List<OnErrorListener> mErrorListener = new ArrayList<>();
    private List<OnInfoListener> mInfoListener = new ArrayList<>();
    private List<OnVideoSizeChangedListener> mVideoSizeChangedListener = new ArrayList<>();
    private List<OnPreparedListener> mPreparedListener = new ArrayList<>();

    /**
     * Passed to Api.requestLiveStream to choose which stream of the resource is requested; stays 0
     * unless the four-argument Channel constructor is used.
     */
    private int mStreamId = 0;
    // true when the stream address is given directly instead of being requested
    private boolean bEnableDTC = false;

    // whether received audio frames are played
    private boolean isOpenAudio = false;

    /**
     * Only gates forwarding in onRead; PlayAudioThread also checks mAudioEnable, so audio plays
     * only when both are true.
     */
    public void OpenAudio(boolean isOpen) {
        isOpenAudio = isOpen;
        Log.e("MediaPlayer", "OpenAudio: \u63a5\u6536\u97f3\u9891\u5f00\u5173\u7684\u503c\u662f\uff1a" + isOpen + " \u8bbe\u7f6e\u7684\u503c\u662f\uff1a" + isOpenAudio);
    }

    /**
     * Address data from the direct-address constructors; requestStreamInfo reads it only when
     * bEnableDTC is true.
     */
    StreamInfo streamInfo;

    public MediaPlayer(Context context, String rtspUrl) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        bEnableDTC = true;
        Uri uri = Uri.parse(rtspUrl);
        // A scheme other than live, compared ignoring case, is rejected with
        // IllegalArgumentException.
        if (!uri.getScheme().equalsIgnoreCase("live")) throw new IllegalArgumentException("example: live://192.168.64.120:9919?token=12345");
        // The single port fills both port arguments of StreamInfo.
        streamInfo = new StreamInfo(uri.getHost(), uri.getPort(), uri.getQueryParameter("token"), uri.getPort(),"");
    }

    /**
     * Same as the URL constructor, but the address parts arrive separately, so no parsing or
     * scheme check happens.
     */
    public MediaPlayer(Context context, String ip, int port, String token) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        bEnableDTC = true;
        streamInfo = new StreamInfo(ip, port, token, port,"");
    }

    protected EventHandler mEventHandler;
    protected Context mContext;

    protected ResInfo mResInfo;

    /**
     * With this constructor bEnableDTC stays false, so the data thread asks Api for the stream
     * address through the channel and resource when it starts.
     */
    public MediaPlayer(Context context, Channel cmd, ResInfo resInfo) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mResInfo = resInfo;
        mChannel = cmd;
        mContext = context;
    }

    /**
     * As above, plus a stream id that is forwarded to Api.requestLiveStream.
     */
    public MediaPlayer(Context context, Channel cmd, ResInfo resInfo, int streamId) {
        this(context, cmd, resInfo);
        mStreamId = streamId;
    }

    protected Channel mChannel;



    private int record;// 1 = recording, 2 = convert to mp4, 0 = idle
    private String H264path;
    private String Mp4path;

    /**
     * Passing 1 makes onRead append later video frames to h264path, starting at the next key
     * frame; no file is touched in this call itself.
     */
    public void StartRecord(int isrecord, String h264path){
        record=isrecord;
        H264path=h264path;
        Log.d(TAG, "StartRecord: isrecord: "+isrecord+"\u5f00\u59cb\u5f55\u5236\uff0c\u83b7\u53d6\u5230h264\u6587\u4ef6\u8def\u5f84\u662f\uff1a"+H264path);
    }

    /**
     * Passing 2 makes the next onRead call convert H264path into mp4path and delete the H.264
     * file, so the conversion waits until another frame of any type arrives.
     */
    public void StopRecord(int isrecord, String mp4path){
        record=isrecord;
        Mp4path=mp4path;
        Log.d(TAG, "StartRecord: isrecord: "+isrecord+"\u5f55\u5236\u7ed3\u675f\uff0c\u751f\u6210mp4\u6587\u4ef6\u8def\u5f84\u662f\uff1a"+Mp4path);

    }

    /**
     * Null before start() or startAudio() and again after stop(); the public getters and controls
     * fall back to 0, false or a no-op while it is null.
     */
    protected DataProduceThread mDataThread;

    public int getCurrentPosition() {
        if (mDataThread != null) return mDataThread.getCurrentPosition();
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public int getVideoHeight() {
        if (mDataThread != null) return mDataThread.getVideoHeight();
        return 0;
    }

    public int getVideoWidth() {
        if (mDataThread != null) return mDataThread.getVideoWidth();
        return 0;
    }

    public boolean isPlaying() {
        if (mDataThread != null) return mDataThread.isPlaying();
        return false;
    }

    public void pause() {
        if (mDataThread != null) mDataThread.pause();
    }

    public void play() {
        if (mDataThread != null) mDataThread.play();
    }

    /**
     * Forwarded to the data thread, which also pauses audio for any speed other than 1.0.
     */
    public void setSpeed(float speed) {
        if (mDataThread != null) mDataThread.setSpeed(speed);
    }

    private MediaPlayer mNext;

    public void setNextMediaPlayer(MediaPlayer next) {
        mNext = next;
    }

    public void registerCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        mCompletionListener.add(listener);
    }

    public void unregisterCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        mCompletionListener.remove(listener);
    }

    public void registerErrorListener(final MediaPlayer.OnErrorListener listener) {
        mErrorListener.add(listener);
    }

    public void unregisterErrorListener(final MediaPlayer.OnErrorListener listener) {
        mErrorListener.remove(listener);
    }

    public void registerInfoListener(final MediaPlayer.OnInfoListener listener) {
        mInfoListener.add(listener);
    }

    public void unregisterInfoListener(final MediaPlayer.OnInfoListener listener) {
        mInfoListener.remove(listener);
    }

    public void registerPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        mPreparedListener.add(listener);
    }

    public void unregisterPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        mPreparedListener.remove(listener);
    }

    public void registerVideoSizeChangedListener(final MediaPlayer.OnVideoSizeChangedListener listener) {
        mVideoSizeChangedListener.add(listener);
    }

    public void unregisterVideoSizeChangedListener(final MediaPlayer.OnVideoSizeChangedListener listener) {
        mVideoSizeChangedListener.remove(listener);
    }


    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    protected Surface mSurface;

    /**
     * Read only when the first video frame creates the renderer; a surface set after that is not
     * passed to the existing renderer.
     */
    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    /**
     * Owns one audio renderer and keeps calling doRender until released, while the reading thread
     * pushes frames in through onAudio.
     */
    protected class PlayAudioThread extends Thread {
        private boolean bExit = false;
        private SyncOperation mSync = new SyncOperation();
        private AudioRender mAudioRender;

        public PlayAudioThread() {
            super("PLAY_AUDIO");
            // The renderer is made in the constructor, so onAudio works as soon as the thread
            // object exists.
            mAudioRender = new AudioRenderWrapper(new AudioRenderImpl());
        }

        @Override
        public void run() {
            super.run();
            while (!bExit) {
                mAudioRender.doRender();
            }
            // Tells the renderer the data has ended, then setFinish lets a waiting release()
            // return.
            if (mAudioRender != null)
                mAudioRender.onDataStop();
            mAudioRender = null;
            mSync.setFinish();
        }

        /**
         * onDataStart(0, 0) is called before onData for every frame, not only the first.
         */
        public void onAudio(ByteBuffer data) {
            if (!mAudioEnable)
                return;
            bAudioStream = true;
            mAudioRender.onDataStart(0, 0);
            mAudioRender.onData(data);
        }

        /**
         * Sets the exit flag, interrupts the thread and blocks until run() has stopped the
         * renderer and called setFinish.
         */
        public void release() {
            bExit = true;
            interrupt();
            mSync.waitFor();
        }

        public void play() {
            mAudioRender.play();
        }

        public void pause() {
            mAudioRender.pause();
        }
    }

    /**
     * Owns the video renderer, which is created on the first video frame. It is also the
     * renderer's info and prepared callback and forwards both to the event handler.
     */
    protected class PlayVideoThread extends Thread implements OnInfoListener, OnPreparedListener {
        /**
         * Volatile because release() writes it from another thread while run() reads it in its
         * loop.
         */
        private volatile boolean bExit = false;
        private boolean bPause = false;
        private SyncOperation mSync = new SyncOperation();
        private VideoRender mVideoRender;

        public PlayVideoThread() {
            super("PLAYER_VIDEO");
        }


        protected VideoRender getVideoRender() {
            return new VideoRenderWrapper(new SWVideoRenderImpl(mSurface, this, this));
        }

        /**
         * Counts the frame as H.265 when the byte at absolute offset 28 equals 6.
         */
        private boolean isH265(ByteBuffer frame) {
            return frame.get(28) == 6;
        }

        @Override
        public void run() {
            super.run();
            // Until the first frame creates a renderer, each pass only rechecks the exit flag.
            while (!bExit) {
                if (mVideoRender != null)
                    mVideoRender.doRender();
            }
            if (mVideoRender != null)
                mVideoRender.onDataStop();
            mVideoRender = null;
            mSync.setFinish();
        }

        public void onVideo(ByteBuffer data) {
            if (!mVideoEnable)
                return;
            bVideoStream = true;
            // Makes the getShort reads below little-endian; order() changes how multibyte values
            // are read, not the bytes.
            data.order(ByteOrder.LITTLE_ENDIAN);

            // H.265 and old platforms fall back to software decoding
            if (mVideoRender == null) {
                // The renderer is chosen once, from the first frame: software when isH265 matches
                // or the SDK is below JELLY_BEAN (API 16), hardware otherwise.
                if (isH265(data) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mVideoRender = new VideoRenderWrapper(new SWVideoRenderImpl(mSurface, this, this));
                } else {
                    mVideoRender = new VideoRenderWrapper(new VideoRenderImpl(mSurface, this, this));
                    mVideoRender.setFixRenderTime(!bVodFileStream);
                }
            }
            // The 16-bit values at offsets 12 and 14 are passed on when both are positive, e.g.
            // 1280 and 720. If either is zero or negative, including a value above 32767 that
            // wraps negative, the call uses 640 and 360.
            if (data.getShort(12) > 0 && data.getShort(14) > 0) {
                mVideoRender.onDataStart(data.getShort(12), data.getShort(14));
            } else {
                mVideoRender.onDataStart(640, 360);
            }
            mVideoRender.onData(data);
        }

        public void release() {
            bExit = true;
            interrupt();
            mSync.waitFor();
        }

        public void play() {
            // bPause alone drives isPlaying, so it changes even before a renderer exists.
            bPause = false;
            if (mVideoRender != null)
                mVideoRender.play();
        }

        public void pause() {
            bPause = true;
            if (mVideoRender != null)
                mVideoRender.pause();
        }

        public void setSpeed(float speed) {
            if (mVideoRender != null)
                mVideoRender.setSpeed(speed);
        }

        public int getCurrentPosition() {
            if (mVideoRender != null) return mVideoRender.getCurrentPosition();
            return 0;
        }

        public int getVideoHeight() {
            if (mVideoRender != null) return mVideoRender.getVideoHeight();
            return 0;
        }

        public int getVideoWidth() {
            if (mVideoRender != null) return mVideoRender.getVideoWidth();
            return 0;
        }

        /**
         * True until pause() is called, including before any frame arrives.
         */
        public boolean isPlaying() {
            return !bPause;
        }

        /**
         * Called by the renderer; what and extra become arg1 and arg2 of a MEDIA_INFO message, so
         * listeners run on the handler's thread, and the call always reports the event as handled.
         */
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Message msg = mEventHandler.obtainMessage(MEDIA_INFO, what, extra);
            mEventHandler.sendMessage(msg);
            return true;
        }
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Reposted as MEDIA_PREPARED for the prepared listeners.
            Message msg = mEventHandler.obtainMessage(MEDIA_PREPARED );
            mEventHandler.sendMessage(msg);
        }

    }

    /**
     * Factory used by start() and startAudio(), and a subclass may return its own
     * DataProduceThread; constructing one starts both render threads at once.
     */
    protected DataProduceThread getDataThread(){
        return new DataProduceThread();
    }
    /**
     * Only one data thread may exist, so a second call before stop() throws RuntimeException;
     * after launching it, posts MEDIA_INFO with code 4 and extra 0.
     */
    public void start() {
        if (mDataThread != null) throw new RuntimeException("MediaPlayer already started!!!");
        mDataThread = getDataThread();
        mDataThread.start();


        Message msg = mEventHandler.obtainMessage(MEDIA_INFO, 4, 0);
        mEventHandler.sendMessage(msg);

    }

    /**
     * Closes the connection and drops the data thread so start() can run again; the render threads
     * are released in onPostExecute, not here.
     */
    public void stop() {
        if (mDataThread != null) {
            mDataThread.close();
            mDataThread = null;
        }
    }

    /**
     * Creates the data thread, which starts its render threads, but never calls start() on it, so
     * no connection is opened; the guard matches start().
     */
    public void startAudio() {
        if (mDataThread != null) throw new RuntimeException("MediaPlayer already started!!!");
        mDataThread = getDataThread();
    }

    public DataProduceThread getCurrentDataThread() {
        if (mDataThread != null)
            return mDataThread;

        return null;
    }

    /**
     * Hook called after the address is resolved and before the connection is created; fields
     * changed on si here are the ones used to build DTCParam. Empty by default.
     */
    protected void onDTCCreateParam(StreamInfo si) {

    }

    /**
     * Connection-side worker. onPreExecute resolves the address and creates the connection, onRead
     * dispatches each frame to the render threads and the recorder, and onPostExecute releases the
     * render threads; it also receives its own error and info events.
     */
    public class DataProduceThread extends AbstractDTC implements AbstractDTC.OnErrorListener, AbstractDTC.OnInfoListener{
        // decoding starts only after the first key frame
        private boolean bKeyFrame = false;
        protected PlayVideoThread mVideoThread;
        protected PlayAudioThread mAudioThread;
        private short u16FrameNO = 0;
        private VideoPlayer videoPlayer;
        private TSTextureView tsTextureView;
        long t1 = 0L;

        /**
         * Recording counterpart of bKeyFrame: false until the first key frame is written to the
         * H.264 file, and reset after each conversion or failure.
         */
        private boolean isFirstIFrame =false;

        public DataProduceThread() {
            super();
            // Flag 4 is set here and by play(), and cleared by pause().
            setDTCFlag(4);
            mVideoThread = new PlayVideoThread();
            mAudioThread = new PlayAudioThread();
            mVideoThread.start();
            mAudioThread.start();

        }

        /**
         * Fills si with the address to connect to and returns 0, or the Api error code on failure.
         * With a direct address it copies streamInfo, uses the port for both mPort and mUDPPort,
         * and makes no Api call.
         */
        protected int requestStreamInfo(StreamInfo si) {
            if (bEnableDTC) {
                si.mIP = streamInfo.mIP;
                si.mPort = si.mUDPPort = streamInfo.mPort;
                si.mToken = streamInfo.mToken;
                si.mPrivacyPassword = streamInfo.mPrivacyPassword;
                return 0;
            }
            String defaultGateWay = null;
            short[] port = new short[1];
            boolean oneLan = false;
            if (!TextUtils.isEmpty(defaultGateWay)) {
                Log.d(TAG, "OneLAN puid=" + mResInfo.mPuid + " ip=" + defaultGateWay + " port=" + port[0]);
                oneLan = true;
            }
            String password[] = new String[1];
            int ret = Api.requestLiveStream(mChannel, mResInfo, si, oneLan, mStreamId);
            if (ret == 0) {
                if (oneLan) {
                    si.mIP = defaultGateWay;
                    si.mPort = port[0];
                }
                Log.i(TAG, "DTC.Create ip=" + si.mIP + " port=" + si.mPort);
            } else if (ret == 1014) {
                // the device requires a privacy password, fetch it and retry
                ret = Api.getPrivacyPassword(mContext, mChannel, mResInfo, password);
                // Only one retry is made: if the password lookup or the second request fails, that
                // code is returned and no connection is created.
                if (ret == 0) {
                    si.mPrivacyPassword = password[0];
                    ret = Api.requestLiveStream(mChannel, mResInfo, si, oneLan, mStreamId);
                    if (ret == 0) {
                        if (oneLan) {
                            si.mIP = defaultGateWay;
                            si.mPort = port[0];
                        }
                        Log.i(TAG, "DTC.Create ip=" + si.mIP + " port=" + si.mPort);
                    }
                }
            }
            return ret;
        }

        private void onDTCCreateParam(StreamInfo si) {
            MediaPlayer.this.onDTCCreateParam(si);
        }

        /**
         * Registers itself as listener before the status check, so this happens even when no
         * connection is made. Returns 0 without connecting when the status is already Close,
         * otherwise the stream-request or create result.
         */
        @Override
        public int onPreExecute() {
            setOnInfoListener(this);
            setOnErrorListener(this);
            if (mStatus == DTCStatus.Close) return 0;

            StreamInfo si = new StreamInfo();
            int ret = requestStreamInfo(si);
            if (ret == 0) {
                onDTCCreateParam(si);
                DTCParam param = new DTCParam(si.mIP, si.mPort, si.mToken, "<Root />");
                ret = create(param);
            }

            return ret;
        }

        /**
         * Releases video, then audio; each call blocks until that thread's loop has finished.
         */
        @Override
        public void onPostExecute() {
            if (mVideoThread != null)
                mVideoThread.release();
            if (mAudioThread != null)
                mAudioThread.release();
        }


        @Override
        public void onRead(ByteBuffer frame, FrameInfo frameInfo) {
            // Type 96 is routed to video and 97 to audio. Video frames are dropped until the first
            // key frame, after which every video frame is forwarded, key or not.
            if (frameInfo.mFrametype == 96) {
                if (!bKeyFrame) {
                    if (!frameInfo.bKeyframe) {
                        return;
                    }
                    bKeyFrame = true;
                }
                mVideoThread.onVideo(frame);

            } else if (frameInfo.mFrametype == 97) {
                if (isOpenAudio) {
                    mAudioThread.onAudio(frame);
                    Log.e(TAG, "onRead: \u97f3\u9891\u5f00\u5173\u8bbe\u7f6e\u4e3a\uff1atrue\uff0c\u63a5\u6536\u97f3\u9891\u6570\u636e");
                } else {
                    Log.e(TAG, "onRead: \u97f3\u9891\u5f00\u5173\u8bbe\u7f6e\u4e3a\uff1afalse\uff0c\u4e0d\u63a5\u6536\u97f3\u9891\u6570\u636e");
                }
            }
            // Recording runs after playback on the same buffer: state 1 appends video frames to
            // the H.264 file, and state 2 converts the file whatever the frame type.
            if(record==1){
                if (frameInfo.mFrametype == 96)
                    getbytemp4( frame, frameInfo);
                Log.e(TAG, "onVideo: record: "+record);
            }else if(record==2){
                Log.e(TAG, "onVideo: record: "+record);
                saveMp4();
            }
        }

        @Override
        public void onError(AbstractDTC abstractDTC, int type, int error) {
            // Only type 1 is reported, as MEDIA_ERROR with what MEDIA_ERROR_IO (-1004) and extra
            // set to the connection's code; other types are ignored.
            if (type == 1) {
                Message msg = mEventHandler.obtainMessage(MEDIA_ERROR, MEDIA_ERROR_IO, error);
                mEventHandler.sendMessage(msg);
            }
        }

        @Override
        public void onInfo(AbstractDTC abstractDTC, int type, int info) {
            // Type 702 is reported as completion; other info types are ignored.
            if (type == 702) {
                mEventHandler.sendEmptyMessage(MEDIA_COMPLETION);
            }
        }

        /**
         * Returns true only when the path names an existing regular file and delete succeeds;
         * directories and missing paths give false.
         */
        public boolean deleteFile(String fileName) {
            File file = new File(fileName);
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    System.out.println("\u5220\u9664\u5355\u4e2a\u6587\u4ef6" + fileName + "\u6210\u529f\uff01");
                    return true;
                } else {
                    System.out.println("\u5220\u9664\u5355\u4e2a\u6587\u4ef6" + fileName + "\u5931\u8d25\uff01");
                    return false;
                }
            } else {
                System.out.println("\u5220\u9664\u5355\u4e2a\u6587\u4ef6\u5931\u8d25\uff1a" + fileName + "\u4e0d\u5b58\u5728\uff01");
                return false;
            }
        }

        // converts the recorded H.264 file to mp4 and deletes the H.264 file
        public void saveMp4() {
            Log.e(TAG, "saveMp4: record:  "+record+"]]]]-H264-"+H264path +"----mp4---"+Mp4path);
            try {
                File file = new File(H264path);
                if (!file.exists()) {
                    Log.e(TAG, "saveMp4: \u6587\u4ef6\u4e0d\u5b58\u5728");
                    isFirstIFrame = false;
                } else {
                    Log.e(TAG, "saveMp4: \u627e\u5230h264\u6587\u4ef6\u8fdb\u884c\u8f6c\u7801-------");
                    // mp4parser reads the H.264 elementary stream, and DefaultMp4Builder wraps it
                    // as the only track of an mp4 container written through a FileChannel.
                    FileDataSourceImpl fileDataSource = new FileDataSourceImpl(H264path);
                    H264TrackImpl h264Track = null;
                    try {
                        h264Track = new H264TrackImpl(fileDataSource);
                        Movie m = new Movie();
                        m.addTrack(h264Track);
                        Container mp4file = new DefaultMp4Builder().build(m);
                        Log.e(TAG, "saveMp4: \u627e\u5230Mp4path\u6587\u4ef6\u8def\u5f84\u8fdb\u884c\u8f6c\u7801\u751f\u6210mp4\u6587\u4ef6----Mp4path---" + Mp4path);
                        FileChannel fc = new FileOutputStream(new File(Mp4path)).getChannel();

                        mp4file.writeContainer(fc);
                        fc.close();
                    } catch (Exception e) {
                        // A parse or write failure ends recording (record 0) and leaves the H.264
                        // file in place.
                        Log.e(TAG, "saveMp4: mp4parser\u5f02\u5e38" + e);
                        record=0;
                        isFirstIFrame = false;
                        return;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "saveMp4: \u8f6c\u6362\u6210\u529f");
                    // The H.264 file is deleted only after the mp4 write completes; record returns
                    // to 0 so onRead stops converting, and the next recording starts again at a
                    // key frame.
                    deleteFile(H264path);
                    record=0;
                    isFirstIFrame = false;
                }

            } catch (IOException e) {
                // Reached only when opening the H.264 source fails, because the later steps have
                // their own catch; handled like the other failures.
                e.printStackTrace();
                Log.e(TAG, "saveMp4: \u8f6c\u6362\u5f02\u5e38: " + e.getMessage());
                record=0;
                isFirstIFrame = false;
            }
        }

        // appends the frame payload to the H.264 file, starting at the first key frame
        public void getbytemp4(ByteBuffer data, FrameInfo frameInfo) {
            // A null buffer is ignored. The file is opened in append mode on each call and closed
            // in finally, so every frame adds to what earlier calls wrote.
            if (data != null) {
                File file = new File(H264path);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "getbytemp4: \u521b\u5efa\u6587\u4ef6\u5f02\u5e38: " + e.getMessage());
                        // If the file cannot be created, recording is turned off.
                        record=0;
                        isFirstIFrame = false;
                        return;
                    }
                }
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(H264path, true);
                    byte[] vedio, audio;
                    // The frame is taken as indices 0 to position()-1, so position must mark the
                    // end of its data; with position 1040, bytes 40 to 1039 (1000 bytes) are
                    // written.
                    int length =data.position();
                    if (frameInfo.mFrametype == 96) {
                        if (!isFirstIFrame) {
                            if (!frameInfo.bKeyframe) {
                                Log.e(TAG, "getbytemp4: \u4e0d\u662f\u5173\u952e\u5e27");
                                return;
                            } else {
                                Log.e(TAG, "getbytemp4: \u662f\u5173\u952e\u5e27\u5f00\u59cb\u5199\u5165...");
                                isFirstIFrame = true;
                                // skip the first 40 bytes of the video frame
                                vedio = new byte[data.position() - 40];
                                int i=0;
                                while (i!=length) {
                                    if (i < 40) {
                                    } else {
                                        vedio[i - 40] = data.get(i);
                                    }
                                    i++;
                                }
                                outputStream.write(vedio);
                                outputStream.flush();
                                // clear() resets position to 0 and the limit to the capacity; the
                                // bytes themselves are kept.
                                data.clear();
                                Log.e(TAG, "getbytemp4: \u7b2c\u4e00\u6b21\u5199\u5165\u89c6\u9891\u6587\u4ef6\u6210\u529f//  " + file.length());
                            }
                        } else {
                            // Once the first key frame is written, later video frames are appended
                            // with the same 40-byte skip whether they are key frames or not.
                            vedio = new byte[data.position() - 40];
                            int i=0;
                            while (i!=length) {
                                if (i < 40) {
                                } else {
                                    vedio[i - 40] = data.get(i);
                                }
                                i++;
                            }
                            outputStream.write(vedio);
                            outputStream.flush();
                            data.clear();
                            Log.e(TAG, "getbytemp4: \u5199\u5165\u89c6\u9891\u6587\u4ef6\u6210\u529f//  " + file.length());
                        }
                    } else if (frameInfo.mFrametype == 97) {
                        // skip the first 36 bytes of the audio frame
                        audio = new byte[data.position() - 36];
                        int i=0;
                        while (i!=length) {
                            if (i < 36) {
                            } else {
                                audio[i - 36] = data.get(i);
                            }
                            i++;
                        }
                        outputStream.write(audio);
                        outputStream.flush();
                        data.clear();
                        Log.e(TAG, "getbytemp4: \u5199\u5165\u97f3\u9891\u6587\u4ef6\u6210\u529f//  " + file.length());
                    }
                } catch (Exception e) {
                    // Write failures are only logged; record is unchanged, so the next frame tries
                    // again.
                    e.printStackTrace();
                    Log.e(TAG, "getbytemp4: \u5199\u5165\u6587\u4ef6\u5f02\u5e38\uff1a  " + e.getMessage());
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e(TAG, "getbytemp4: finally\u5f02\u5e38\uff1a  " + e.getMessage());
                        }
                    }
                }
            }
        }


        public int getCurrentPosition() {
            if (mVideoThread != null) return mVideoThread.getCurrentPosition();
            return 0;
        }

        public int getVideoHeight() {
            if (mVideoThread != null) return mVideoThread.getVideoHeight();
            return 0;
        }

        public int getVideoWidth() {
            if (mVideoThread != null) return mVideoThread.getVideoWidth();
            return 0;
        }

        public boolean isPlaying() {
            if (mVideoThread != null) return mVideoThread.isPlaying();
            return false;
        }

        public void pause() {
            // Clears flag 4 before pausing the renderers; play() sets it again in the same order.
            clearDTCFlag(4);
            if (mVideoThread != null)
                mVideoThread.pause();
            if (mAudioThread != null)
                mAudioThread.pause();
        }

        public void play() {
            setDTCFlag(4);
            if (mVideoThread != null)
                mVideoThread.play();
            if (mAudioThread != null)
                mAudioThread.play();
        }

        public void setSpeed(float speed) {
            // Audio pauses for any speed other than exactly 1.0, e.g. 2.0 or 0.5, and resumes when
            // the speed returns to 1.0; video always gets the new speed.
            if (speed != 1.0f) {
                mAudioThread.pause();
            } else {
                if (mAudioThread != null)
                    mAudioThread.play();
            }
            if (mVideoThread != null)
                mVideoThread.setSpeed(speed);
        }

        // prepends a 32-byte header to the audio data and sends it as an audio frame
        public int sendAudioFrame(byte[] audiodata, short u16FrameNo) {

            // Written big-endian, ByteBuffer's default; the fields add up to
            // 4+4+1+3+2+1+1+2+2+2+1+1+1+3+1+1+1+1 = 32 bytes, and the first is the current time in
            // milliseconds cut to 32 bits.
            ByteBuffer byteBuffer = ByteBuffer.allocate(32);
            byteBuffer.putInt((int) System.currentTimeMillis());
            byteBuffer.putInt(0);
            byteBuffer.put((byte) 0);
            byteBuffer.put(new byte[3]);
            byteBuffer.putShort((short) 0);
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) 0);
            byteBuffer.putShort((short) 0);
            byteBuffer.putShort((short) 0);
            byteBuffer.putShort((short) 0);
            byteBuffer.put((byte) 0x80);
            byteBuffer.put((byte) 0x02);
            byteBuffer.put((byte) 0);
            byteBuffer.put(new byte[3]);
            byteBuffer.put((byte) 2);
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) 0);
            byteBuffer.put((byte) 0);
            byte[] head = byteBuffer.array();

            // For 320 bytes of audio the frame is 352 bytes, with the header at 0 to 31 and the
            // data from 32. It is sent as type 97 with the caller's frame number, and sendFrame's
            // result is returned.
            byte[] result = new byte[head.length + audiodata.length];
            System.arraycopy(head, 0, result, 0, head.length);
            System.arraycopy(audiodata, 0, result, head.length, audiodata.length);

            int res = sendFrame(result, result.length, 97, u16FrameNo);
            Log.e(TAG, "sendAudioFrame: \u94fe\u63a5DTC\u3002\u3002\u3002  result: " + result.length + ">>>>>>>>>" + u16FrameNo);
            return res;
        }

        public void closeAudio(){
            // Passes straight through to the connection's CloseAudioFrame.
            CloseAudioFrame();
            Log.e(TAG, "closeAudio: \u5173\u95ed\u97f3\u9891\u5f55\u5236\u94fe\u63a5");
        }

    }

    /**
     * Lists audio before video, e.g. [audio, video] once both have been seen or [video] for video
     * only; returns null rather than an empty array when neither has been seen.
     */
    public TrackInfo[] getTrackInfo() {
        int size = 0;
        size += bVideoStream ? 1 : 0;
        size += bAudioStream ? 1 : 0;
        if (size == 0) return null;
        TrackInfo[] trackInfo = new TrackInfo[size];
        int position = 0;
        if (bAudioStream) trackInfo[position++] = new TrackInfo(TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
        if (bVideoStream) trackInfo[position++] = new TrackInfo(TrackInfo.MEDIA_TRACK_TYPE_VIDEO);
        return trackInfo;
    }

    public void deselectTrack(int index) {
        // Compares the argument with the track type constants: 2 enables or disables audio, 1
        // video, and any other value is ignored; renderers keep running, only new frames are
        // affected.
        if (index == TrackInfo.MEDIA_TRACK_TYPE_AUDIO) mAudioEnable = false;
        else if (index == TrackInfo.MEDIA_TRACK_TYPE_VIDEO) mVideoEnable = false;
    }

    public void selectTrack(int index) {
        if (index == TrackInfo.MEDIA_TRACK_TYPE_AUDIO) mAudioEnable = true;
        else if (index == TrackInfo.MEDIA_TRACK_TYPE_VIDEO) mVideoEnable = true;
    }

    /**
     * Handles messages on the looper chosen in the constructors and calls each listener in the
     * matching list, in order, with the owning player.
     */
    private class EventHandler extends Handler {
        private MediaPlayer mMediaPlayer;

        public EventHandler(MediaPlayer mp, Looper looper) {
            super(looper);
            mMediaPlayer = mp;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MEDIA_PREPARED :
                    for (OnPreparedListener listener : mPreparedListener) {
                        listener.onPrepared(mMediaPlayer);
                    }
                    break;
                case MEDIA_SET_VIDEO_SIZE :
                    for (OnVideoSizeChangedListener listener : mVideoSizeChangedListener) {
                        listener.onVideoSizeChanged(mMediaPlayer, msg.arg1, msg.arg2);
                    }
                // MEDIA_INFO messages come from start() with code 4 and from renderer onInfo
                // calls.
                case MEDIA_INFO:
                    for (OnInfoListener listener : mInfoListener) {
                        listener.onInfo(mMediaPlayer, msg.arg1, msg.arg2);
                    }
                    break;
                case MEDIA_ERROR:
                    for (OnErrorListener listener : mErrorListener) {
                        listener.onError(mMediaPlayer, msg.arg1, msg.arg2);
                    }
                    break;
                case MEDIA_COMPLETION:
                    for (OnCompletionListener listener : mCompletionListener) {
                        listener.onCompletion(mMediaPlayer);
                    }
                    break;
                // Unknown what codes are logged and otherwise dropped.
                default:
                    Log.e(TAG, "Unknown message type " + msg.what);
            }
        }
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int n1, int n2);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    /**
     * Holds only a type taken from the two constants below; the no-argument constructor leaves it
     * -1.
     */
    public class TrackInfo {
        public final static int MEDIA_TRACK_TYPE_VIDEO = 1;
        public final static int MEDIA_TRACK_TYPE_AUDIO = 2;
        private int mType = -1;

        public TrackInfo() {
        }

        public TrackInfo(int type) {
            mType = type;
        }

        public int getTrackType() {
            return mType;
        }
    }
}
