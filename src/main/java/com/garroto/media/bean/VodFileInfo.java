/*
 * Public-field record of a recorded file, including a progress value and a cloud flag.
 */
package com.garroto.media.bean;

/**
 * 录像文件：路径和文件名、大小、起止时间（秒），mStartTime 为点播起始位置（毫秒）。
 */
public class VodFileInfo {
    public String mName;
    public String mPath;
    public int mSize;
    public int mBegin;
    public int mEnd;
    public long mStartTime;
    public int mProgress;
    public boolean mCloud;
}
