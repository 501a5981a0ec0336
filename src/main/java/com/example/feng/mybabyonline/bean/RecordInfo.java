/*
 * Serializable growth record with ids, text, a creation time as a long, the birth date as a
 * string, type and visibility codes, a checked flag, and images that reuse AlbumInfo.ImageInfo.
 * The public fields isShowTime, isShowYear and nearTimeType are never set inside this class. Only
 * isOpen and checked have setters.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 成长记录
 */
public class RecordInfo implements Serializable {
    public boolean isShowTime;
    public boolean isShowYear;
    public int nearTimeType;
    private int id;
    private int childId;
    private String info;
    private long createTime;
    private String birthDate;
    private int type;
    private int isOpen;
    private boolean checked;
    private List<AlbumInfo.ImageInfo> images;

    public int getId() {
        return id;
    }

    public int getChildId() {
        return childId;
    }

    public String getInfo() {
        return info;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public int getType() {
        return type;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<AlbumInfo.ImageInfo> getImages() {
        return images;
    }
}
