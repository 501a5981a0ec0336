/*
 * Identifies one resource by device PUID, resource type and index, all set through the
 * constructor.
 */
package com.garroto.media.bean;

/**
 * 资源描述：设备 PUID、资源类型（ST、SG、IV 等）和资源索引。
 */
public class ResInfo {
    public String mPuid;
    public String mResType;
    public int mResIdx;

    public ResInfo(String puid, String resType, int resIdx) {
        mPuid = puid;
        mResType = resType;
        mResIdx = resIdx;
    }
}
