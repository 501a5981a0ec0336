/*
 * Native bindings: Create returns an int handle that every other call takes; single-element arrays
 * serve as out-parameters.
 */
package com.garroto.media.util;

public class DTC {
    public static native int Startup();
	public static native void Cleanup();
	
	public static native int Create(String addr, short port,String streamName, String session);
	public static native int GetConnectStatus(int DTCHandle);
    public static native int GetChnInfo(int DTCHandle,String[] ip,short[] port,long[] totalSnd,long[] totalRcv,long[] totalsize,long[] freesize,int[] recvClients);
	
	public static native void SetSendBufferSize(int DTCHandle, int sendbuffer);
	public static native void SetRecvBufferSize(int DTCHandle, int recvbuffer);

	/**
	 * As run() reads it: 0 frame delivered, 1 none yet, 2 buffer too small, 3 stream ended.
	 */
	public static native int RecvFrame(int DTCHandle, byte[] frame, int[] framelen, int[] frametype, int[] keyframe, short[] frameNo);
    public static native int SendAudioFrame(int DTCHandle, byte[] frame, int[] framelen, int[] frametype, int[] keyframe, short[] frameNo);
    public static native int SendFrame(int DTCHandle, byte[] frm, int frmlen, int frametype, short frameNo);
    public static native void Close(int DTCHandle);
    public static native void CloseGracefully(int DTCHandle);
}
