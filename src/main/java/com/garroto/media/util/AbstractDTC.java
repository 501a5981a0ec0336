/*
 * Runs a frame-transfer session on its own thread over a native DTC connection handle. A subclass
 * calls create() to check the address and open the handle, sets READ and/or WRITE bits, then calls
 * open() to start run(). run() polls until the connection is up, then each pass receives a frame
 * into a shared buffer for onRead() and calls onWrite() when WRITE is set. Events go through a
 * Handler to listeners, and close() stops the loop and waits on mSync until run() has released the
 * handle.
 */
package com.garroto.media.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractDTC extends Thread {
	private static final String TAG = "AbstractDTC";
	
	/**
	 * Bit masks tested against mFlag; they use different bits, so a value of 6 enables both
	 * reading and writing.
	 */
	public static final int DTC_FLAG_READ = 4;
    public static final int DTC_FLAG_WRITE = 2;
    public static final int DTC_ERROR_UNKNOWN = 1;
    public static final int DTC_INFO_BUFFERING_END = 702;
    public static final int DTC_INFO_BUFFERING_START = 701;
    public static final int DTC_INFO_BUFFERING_isrecord = 707;
    public static final int DTC_INFO_WRITTING_START = 703;
	
	public class FrameInfo{
		public int mFramelen;
		public int mFrametype;
		public boolean bKeyframe;
		public int mFrameNO;
	}
	
	public class DTCParam{
		public String mAddr;
		public int mPort;
		public String mToken;
		public String mData;
		
		public DTCParam(){
			
		}
		
		public DTCParam(String addr, int port, String token, String data){
			mData = data;
			mToken = token;
			mPort = port;
			mAddr = addr;
		}
	}
	
	public enum DTCStatus
    {
        UnInit,
        Create,
        GetConnectStatus,
        Run,
        Close
    }
	
	private class EventHandler extends Handler{
		private AbstractDTC mDTCPlayer;
		
		public EventHandler(AbstractDTC dtcPlayer, Looper looper){
			super(looper);
			mDTCPlayer = dtcPlayer;
		}
		
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case DTC_INFO:
				// Listeners are read when the message is dispatched, so messages still queued when
				// close() nulls them are dropped.
				if(mInfoListener != null){
					mInfoListener.onInfo(mDTCPlayer, msg.arg1, msg.arg2);
				}
				break;
			case DTC_ERROR:
				if(mErrorListener != null){
					mErrorListener.onError(mDTCPlayer, msg.arg1, msg.arg2);
				}
				break;
			default:
				break;
			}
		}
	}
	
	public interface OnErrorListener{
		void onError(AbstractDTC abstractDTCListener, int what, int extra);
	}
	
	public interface OnInfoListener{
		void onInfo(AbstractDTC abstractDTCListener, int what, int extra);
	}
	
	private static final int DTC_ERROR = 100;
    private static final int DTC_INFO = 200;
    
    private OnErrorListener mErrorListener = null;
    private OnInfoListener mInfoListener = null;
	private EventHandler mEventHandler = null;

	private volatile boolean bExit = false;
	private boolean bReadOnce = true;
    private boolean bWriteOnce = true;
	
	protected DTCStatus mStatus = DTCStatus.UnInit;
	
	private int mDTCHandle = 0;

    protected int mFlag = 0;
	private boolean bWriteFinish = false;

	private boolean isrecord = false;
	private int[] mFramelen = {0};
	private int[] mFrametype = {0};
	private int[] mKeyFrame = {0};
	private short[] mFrameNO = {0};
	
	/**
	 * Binds the event handler to the calling thread's looper, or else the main looper, so listener
	 * callbacks run there rather than on the worker thread.
	 */
	public AbstractDTC(){
		super(TAG);

		Looper looper;
		if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
	}
	
	public void setOnErrorListener(OnErrorListener listener){
		mErrorListener = listener;
	}
	
	public void setOnInfoListener(OnInfoListener listener){
		mInfoListener = listener;
	}

	@SuppressWarnings("unused")
	protected int onPreExecute() throws Exception{
		return 0;
	}
	
	private boolean checkIP(String ip){
		String regex = "^((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])\\.){3}(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])$";
		Pattern p  = Pattern.compile(regex); 
	    Matcher m  =  p.matcher(ip); 
	    return m.matches(); 
	}
	
	/**
	 * A bad address, a port outside 0..65535 or an empty token is handled like a zero native
	 * handle: status becomes Close and run() exits at once. A nonzero handle moves status to
	 * GetConnectStatus for run() to poll.
	 */
	protected int create(DTCParam param){
		if(mStatus == DTCStatus.Close){
			return -1;
		}
		
		int ret = -1;
		if(!checkIP(param.mAddr) || param.mPort < 0 || param.mPort > 65535 || TextUtils.isEmpty(param.mToken)){
			ret = 0;
		}else{
			ret = DTC.Create(param.mAddr,(short)param.mPort, param.mToken, param.mData);
		}
		
		if(ret != 0){
			mDTCHandle = ret;
			mStatus = DTCStatus.GetConnectStatus;
		}else{
			mDTCHandle = 0;
			mStatus = DTCStatus.Close;
		}
		
		return 0;
	}

	public void setDTCisrecord(boolean isrecord){
		
	}
	
	protected void onRead(ByteBuffer frame, FrameInfo frameinfo){

	}

    public void setDTCFlag(int flag){
        mFlag = flag;
    }

    public void clearDTCFlag(int flag){
        // Clears only the given bits: a mask of 6 after clearDTCFlag(DTC_FLAG_READ) is 2, writing
        // only, while setDTCFlag replaces the whole mask.
        mFlag &= ~flag;
    }

    protected void setWriteFinish(boolean finish){
        bWriteFinish = finish;
    }
	
	protected void onWrite() throws IOException, InterruptedException{

	}

	protected void onPostExecute() throws IOException{

	}

    public void open(){
        this.start();
    }
	/**
	 * The interrupt wakes run() from its sleeps, and waitFor() blocks until run()'s finally block
	 * calls setFinish(); with mSync's default wait time that wait has no limit.
	 */
	public void close(){
		mInfoListener = null;
		mErrorListener = null;
		bExit = true;
		mStatus = DTCStatus.Close;
		
		this.interrupt();
		mSync.waitFor();
	}

	@Override
	public void run() {
		super.run();
		int ret = -1;
		ByteBuffer buf = null;
		FrameInfo frameinfo = new FrameInfo();
		try{
			// Starts at 1 MiB (1048576 bytes) and is replaced by a larger buffer when RecvFrame
			// replies 2.
			buf = ByteBuffer.allocate(1048576);
            ret = onPreExecute();

            if(ret != 0)
            {
                throw new RuntimeException("onPreExecute have a problem");
            }
		    
			while(!bExit){	
				// Negative means failed, zero means connected, positive means still connecting,
				// polled every 10 ms.
				if(mStatus == DTCStatus.GetConnectStatus){
					ret = DTC.GetConnectStatus(mDTCHandle);
					if(ret < 0){
						mStatus = DTCStatus.Close;
					}else if(ret == 0){
						mStatus = DTCStatus.Run;
					}else{
						// wait for the network connection
						Thread.sleep(10);
					}
					continue;
				}else if(mStatus == DTCStatus.Run){
					ret = 0;
					
					if(ret == 0){
						if((mFlag & DTC_FLAG_READ) == DTC_FLAG_READ){
							// clear() resets position and limit, so remaining() hands the full
							// capacity to the native call as the largest frame allowed.
							buf.clear();
	                        mFramelen[0] = buf.remaining();

							ret = DTC.RecvFrame(mDTCHandle, buf.array(),mFramelen, mFrametype, mKeyFrame, mFrameNO);
					    	// Reply 2: nothing is delivered; the buffer becomes twice the length
					    	// in mFramelen[0] and the next pass retries, e.g. 1048576 grows to
					    	// 2097152 bytes.
					    	if(ret == 2){
					    		buf = ByteBuffer.allocate(mFramelen[0]*2);
	                            mFramelen[0] *= 2;
								mFrametype[0] = 0;
								mKeyFrame[0] = 0;
								mFrameNO[0] = 0;
					    	}else if(ret == 0) {
	                            frameinfo.bKeyframe = true;
	                            frameinfo.mFramelen = mFramelen[0];
	                            frameinfo.mFrameNO = mFrameNO[0];
	                            frameinfo.mFrametype = mFrametype[0];
	                            frameinfo.bKeyframe = (mKeyFrame[0] == 1 ? true : false);

	                            if (bReadOnce) {
	                                bReadOnce = false;
	                                Message msg = mEventHandler.obtainMessage(DTC_INFO, DTC_INFO_BUFFERING_START, 0);
	                                mEventHandler.sendMessage(msg);
	                            }

	                            // The frame lies in buf.array() from 0 to its length, with
	                            // position marking the end; buf and frameinfo are reused next
	                            // pass, so onRead must copy what it keeps.
	                            buf.position(frameinfo.mFramelen);
	                            onRead(buf, frameinfo);
							}else if(ret == 1){
								// no frame available yet
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}else if(ret == 3){
	                            Message msg = mEventHandler.obtainMessage(DTC_INFO, DTC_INFO_BUFFERING_END, ret);
	                            mEventHandler.sendMessage(msg);
	                            mStatus = DTCStatus.Close;
	                        }
						}
					}else if(ret < 0){
						mStatus = DTCStatus.Close;
						Message msg;
						if (bWriteFinish) {
							msg = mEventHandler.obtainMessage(DTC_INFO, DTC_INFO_BUFFERING_END, ret);
						}else{
							msg = mEventHandler.obtainMessage(DTC_ERROR, DTC_ERROR_UNKNOWN, ret);
						}
						
						mEventHandler.sendMessage(msg);
						continue;
					}else if(ret == 1){
						// wait new data arrives.
						Thread.sleep(10);
						continue;
					}
				}else if(mStatus == DTCStatus.Close){
					break;
				}else if(mStatus == DTCStatus.UnInit){
					mStatus = DTCStatus.Close;
					Message msg = mEventHandler.obtainMessage(DTC_ERROR, DTC_ERROR_UNKNOWN, ret);
					mEventHandler.sendMessage(msg);
					break;
				}else{
					// only the Run state goes on to the write step
					continue;
				}
				
				// Reached only from the Run state; apart from the 10 ms read wait, any pacing
				// comes from onWrite() itself.
				if((mFlag & DTC_FLAG_WRITE) == DTC_FLAG_WRITE){
					if (bWriteOnce) {
						bWriteOnce = false;
						Message msg = mEventHandler.obtainMessage(DTC_INFO, DTC_INFO_WRITTING_START, 0);
	                    mEventHandler.sendMessage(msg);
					}
					onWrite();
				}
			}
		}catch(InterruptedException ie){
			Log.d(TAG,Log.getStackTraceString(ie));
		}catch(Exception e){
			Message msg = mEventHandler.obtainMessage(DTC_ERROR, DTC_ERROR_UNKNOWN, ret);
			mEventHandler.sendMessage(msg);
			Log.d(TAG,Log.getStackTraceString(e));
		}finally{
			mStatus = DTCStatus.Close;
			if(mDTCHandle != 0){
				DTC.Close(mDTCHandle);
			}
			
			try {
				onPostExecute();
			} catch (Exception ce) {
				Log.d(TAG,Log.getStackTraceString(ce));
			}
			
			mSync.setFinish();
		}
	}
	
	public SyncOperation mSync = new SyncOperation();

	/// Send a frame over the open connection
    protected int sendFrame(byte[] binFrame,int iFrameLen, int iFrameType, short u16FrameNO)
    {
        return DTC.SendFrame(mDTCHandle, binFrame, iFrameLen, iFrameType, u16FrameNO);
    }

	protected void CloseAudioFrame() {
		DTC.Close(mDTCHandle);
	}

	public int sendEmptyPacket() {
		DTC.CloseGracefully(mDTCHandle);
		return 0;
	}

}
