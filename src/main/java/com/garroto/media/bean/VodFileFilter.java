/*
 * Plain holder of query bounds, count and type as public int fields.
 */
package com.garroto.media.bean;

/**
 * 录像查询条件：起止时间（秒）、最多返回的文件数和录像类型。
 */
public class VodFileFilter {
    public int mBegin;
    public int mEnd;
    public int mCount;
    public int mType;
}
