/*
 * Recorded-file record extended with the device PUID, resource index and file ID.
 */
package com.garroto.media.bean;

/**
 * 云存储中的录像文件，另带所属设备 PUID、资源索引和文件 ID。
 */
public class OSSVodFileInfo extends VodFileInfo {
    public String mPUID;
    public int mResIdx;
    public String mID;
}
