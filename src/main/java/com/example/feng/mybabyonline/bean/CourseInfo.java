/*
 * Serializable course holding only a read-only name.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 课程
 */
public class CourseInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
