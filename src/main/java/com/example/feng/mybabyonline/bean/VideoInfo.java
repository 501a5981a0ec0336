/*
 * Serializable video entry for class video channels and the video square. It holds an id and
 * address, a frame image address with its time as a long, a channel id and name, a service code,
 * text and a creation time. It also holds like and view counts, status and type codes, a comment
 * list and a list of VideoManagerSwitch values. Only pointsNumber and selected have setters, so
 * the like count and the selection can change in place while everything else stays as loaded.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频（班级视频通道、视频广场）
 */
public class VideoInfo implements Serializable {
    private int id;
    private String address;
    private String frameAddress;
    private long frameAddressTime;
    private String channelId;
    private String channelName;
    private String serviceCode;
    private String content;
    private long createTime;
    private int pointsNumber;
    private int watchNumber;
    private int status;
    private int type;
    /**
     * Holds this package's plain-text CommentInfo, not ClassNewsInfo.CommentInfo.
     */
    private List<CommentInfo> videoComments;
    private List<VideoManagerSwitch> videoManagerSwitch;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getFrameAddress() {
        return frameAddress;
    }

    public long getFrameAddressTime() {
        return frameAddressTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPointsNumber() {
        return pointsNumber;
    }

    public void setPointsNumber(int pointsNumber) {
        this.pointsNumber = pointsNumber;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public List<CommentInfo> getVideoComments() {
        return videoComments;
    }

    public List<VideoManagerSwitch> getVideoManagerSwitch() {
        return videoManagerSwitch;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
