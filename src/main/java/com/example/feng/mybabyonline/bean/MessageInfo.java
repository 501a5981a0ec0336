/*
 * Serializable, read-only mail item with an id, the sender's id and name, a name, body content, a
 * creation time held as a long, and the receiver as a single string. Every field has a getter and
 * no setter.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 邮件
 */
public class MessageInfo implements Serializable {
    private int id;
    private int sendUserId;
    private String sendUserName;
    private String name;
    private String content;
    private long createTime;
    private String receiver;

    public int getId() {
        return id;
    }

    public int getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getReceiver() {
        return receiver;
    }
}
