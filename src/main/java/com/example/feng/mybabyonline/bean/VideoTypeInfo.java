/*
 * Serializable holder of a video category's id and name, exposed read-only through two getters.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 视频广场的分类
 */
public class VideoTypeInfo implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
