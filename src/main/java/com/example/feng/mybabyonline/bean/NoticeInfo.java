/*
 * Serializable, read-only class notice with a title, content text and a creation time held as a
 * long.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 班级通知
 */
public class NoticeInfo implements Serializable {
    private String title;
    private String content;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
