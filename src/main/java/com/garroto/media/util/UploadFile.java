/*
 * Uploads one local file through the data transfer connection inherited from AbstractDTC, sending
 * it as frames that each start with a 12-byte header. onPreExecute opens the file and requests a
 * token pair, then asks to upload using the shared UploadFileContext, and creates the connection
 * with the second token. Each onWrite call reads up to one buffer from the file and sends it; at
 * end of stream it sends an empty packet instead and switches the connection to reading.
 * Connection errors, info events and progress are posted to EventHandler, so OnUploadFileListener
 * runs on the looper thread chosen in the constructor.
 */
package com.garroto.media.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garroto.media.Api;
import com.garroto.media.Channel;
import com.garroto.media.bean.StreamInfo;
import com.garroto.media.bean.TokenPair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class UploadFile extends AbstractDTC implements AbstractDTC.OnErrorListener, AbstractDTC.OnInfoListener {
    private static final String TAG = UploadFile.class.getSimpleName();

    /**
     * Bytes reserved at the front of every frame for the header written in onWrite: two 4-byte
     * ints, two single bytes and one 2-byte short, 12 in total.
     */
    public static final int STORAGE_DATA_LENGTH = 12;

    public static final int UPLOAD_VIDEO = 0;
    public static final int UPLOAD_PICTURE = 1;
    public static final int UPLOAD_AUDIO = 2;

    /**
     * Message codes for EventHandler. UPLOAD_PROGRESS evaluates to 2, so the four codes are 1 to 4
     * and stay distinct in handleMessage.
     */
    private static final int UPLOAD_START = 1;
    private static final int UPLOAD_PROGRESS = 1 << 1;
    private static final int UPLOAD_ERROR = 3;
    private static final int UPLOAD_COMPLETED = 4;

    private String mFileName;
    private File mFile;
    private InputStream mInputStream;
    /**
     * Holds the 12-byte header plus up to 102400 - 12 = 102388 file bytes per frame, and its
     * backing array is what sendFrame transmits.
     */
    private ByteBuffer mBuffer = ByteBuffer.allocate(102400);

    /**
     * Post-incremented on every sendFrame call, including each retry after a result of 1.
     */
    private short mFrameNO = 1;
    private Channel mChannel;

    private EventHandler mEventHandler = null;
    private OnUploadFileListener mUploadFileListener;
    private UploadFileContext mContext;
    /**
     * Running count of file bytes sent, paired with mTotalBytes in each progress message as arg1
     * and arg2.
     */
    private int mReadBytes = 0;
    private int mTotalBytes = 0;

    public static interface OnUploadFileListener {
        void onUploadFileStart(UploadFile mediaUploadFile, File file);

        void onUploadFileProgress(UploadFile uploadFile, File file, UploadFileContext ctx, int readBytes, int totalBytes);

        void onUploadFileError(UploadFile uploadFile, File file, UploadFileContext ctx, int error);

        void onUploadFileCompleted(UploadFile uploadFile, File file, UploadFileContext ctx);
    }

    public UploadFile(Channel channel, String fileName, UploadFileContext context) {
        mFileName = fileName;
        mContext = context;
        mChannel = channel;
        // Sets flag 2, which onWrite clears once the empty end packet has been accepted.
        this.setDTCFlag(2);

        Looper looper = null;
        // The handler binds to the constructing thread's looper if it has one, otherwise to the
        // main looper, so every listener callback runs on that thread rather than on the transfer
        // thread.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(looper);
        } else {
            mEventHandler = null;
        }

        setOnErrorListener(this);
        setOnInfoListener(this);
    }

    @Override
    public void onError(AbstractDTC dtc, int what, int extra) {
        mEventHandler.sendEmptyMessage(UPLOAD_ERROR);
    }

    @Override
    public void onInfo(AbstractDTC dtc, int what, int extra) {
        // Only info codes 703 and 702 are turned into start and completed messages; all other info
        // codes are ignored.
        if (what == 703) {
            mEventHandler.sendEmptyMessage(UPLOAD_START);
        } else if (what == 702) {
            mEventHandler.sendEmptyMessage(UPLOAD_COMPLETED);
        }
    }

    public void setUploadFileListener(OnUploadFileListener listener) {
        this.mUploadFileListener = listener;
    }

    @Override
    protected int onPreExecute() throws IOException {
        mFile = new File(mFileName);
        mInputStream = new FileInputStream(mFile);
        // FileInputStream.available gives the bytes that remain to be read, which here is the
        // total used for progress.
        mTotalBytes = mInputStream.available();

        TokenPair tp = new TokenPair();
        int ret = Api.requestTokenPair(mChannel, tp);
        if (ret == 0) {
            StreamInfo si = new StreamInfo();
            si.mIP = tp.mIP;
            si.mPort = tp.mPort;
            si.mToken = tp.mToken1;
            // Overwrites the caller's mName and mTime (seconds since the epoch) before the
            // request; the other Request fields come from the caller.
            mContext.mRequest.mName = mFile.getName();
            mContext.mRequest.mTime = System.currentTimeMillis() / 1000;
            ret = Api.requestUploadFile(mChannel, si, mContext);
            if (ret == 0) {
                // The connection uses the address from the token pair with the second token, while
                // the first token went with the upload request.
                DTCParam param = new DTCParam(si.mIP, si.mPort, tp.mToken2, "");
                ret = create(param);
            }
        }
        return ret;
    }

    @Override
    protected void onWrite() throws IOException, InterruptedException {
        super.onWrite();

        mBuffer.clear();
        // File data is read in at offset 12, so the header can then be written in front of it
        // without copying.
        mBuffer.position(STORAGE_DATA_LENGTH);
        int readBytes = mInputStream.read(mBuffer.array(), mBuffer.position(), mBuffer.remaining());
        if (readBytes > 0) {
            // fill the storage header in front of the file data
            mBuffer.limit(STORAGE_DATA_LENGTH + readBytes);
            mBuffer.position(0);
            mBuffer.putInt((int) (System.currentTimeMillis() / 1000));
            mBuffer.putInt((int) System.currentTimeMillis());
            mBuffer.put((byte) 1);
            mBuffer.put((byte) 0);
            mBuffer.putShort((short) 0);
            mBuffer.position(0);
        }
        int ret = 0;
        // A result of 1 means retry after 10 ms; 0 means success; any other value ends the loop
        // with no retry and no progress message.
        do {
            if (readBytes > 0) {
                ret = sendFrame(mBuffer.array(), mBuffer.remaining(), 3, mFrameNO++);
                if (ret == 0) {
                    mReadBytes += readBytes;
                    Message msg = mEventHandler.obtainMessage(UPLOAD_PROGRESS);
                    msg.arg1 = mReadBytes;
                    msg.arg2 = mTotalBytes;
                    mEventHandler.sendMessage(msg);
                }
            } else {
                // read returns -1 at end of stream (the buffer always has room, so it never
                // returns 0), which leads here without preparing the buffer.
                ret = sendEmptyPacket();
                if (ret == 0) {
                    this.clearDTCFlag(2);
                    setWriteFinish(true);
                    // read on, so that the end of the stream after the empty packet comes as info 702 (completed)
                    this.setDTCFlag(DTC_FLAG_READ);
                }
            }

            if (ret == 1) {
                Thread.sleep(10);
            }
        } while (ret == 1);
    }

    @Override
    protected void onPostExecute() throws IOException {
        super.onPostExecute();
        // Called after the base class finishes, so the stream stays open for the whole transfer.
        mInputStream.close();
    }

    /**
     * Turns each message into at most one listener call and skips it when no listener is set;
     * mFile is the File created in onPreExecute.
     */
    private class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPLOAD_START:
                    if (mUploadFileListener != null) {
                        mUploadFileListener.onUploadFileStart(UploadFile.this, mFile);
                    }
                    break;
                case UPLOAD_PROGRESS:
                    if (mUploadFileListener != null) {
                        mUploadFileListener.onUploadFileProgress(UploadFile.this, mFile, mContext, msg.arg1, msg.arg2);
                    }
                    break;
                case UPLOAD_ERROR:
                    if (mUploadFileListener != null) {
                        mUploadFileListener.onUploadFileError(UploadFile.this, mFile, mContext, -1);
                    }
                    break;
                case UPLOAD_COMPLETED:
                    if (mUploadFileListener != null) {
                        mUploadFileListener.onUploadFileCompleted(UploadFile.this, mFile, mContext);
                    }
                    break;
            }
        }
    }

    /**
     * Passed to Api.requestUploadFile and handed back unchanged in progress, error and completed
     * callbacks.
     */
    public static class UploadFileContext {
        public Request mRequest;
        public Response mResponse;

        public UploadFileContext() {
            mRequest = new Request();
            mResponse = new Response();
        }

        /**
         * Request and Response are inner (non-static) classes, so each instance needs an enclosing
         * UploadFileContext, whose constructor creates one of each.
         */
        public class Request {
            public String mName;
            public long mTime;
            public String[] mReason;
            public int mReserveDay;
            public String mID;
        }

        public class Response {
            public String mID;
            public int mLength;
        }
    }
}
