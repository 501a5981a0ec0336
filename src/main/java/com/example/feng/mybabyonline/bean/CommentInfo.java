/*
 * Serializable holder of one video comment's text, set in the constructor and read through
 * getContent.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 视频的评论（弹幕）
 */
public class CommentInfo implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

public CommentInfo(String content) {
    this.content = content;
}
}
