/*
 * Serializable term identified only by its int id, set in the constructor or through setId.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 学期
 */
public class TermInfo implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

public TermInfo(int id) {
    this.id = id;
}
}
