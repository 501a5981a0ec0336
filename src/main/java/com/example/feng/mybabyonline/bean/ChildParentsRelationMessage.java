/*
 * Serializable message about linking a parent to a child, with an id, status and type codes, a
 * user name and a child name. Only statue and type have setters.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 邀请家长关联宝宝的消息
 */
public class ChildParentsRelationMessage implements Serializable {
    private int id;
    private int statue;
    private int type;
    private String userName;
    private String childName;

    public int getId() {
        return id;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public String getChildName() {
        return childName;
    }
}
