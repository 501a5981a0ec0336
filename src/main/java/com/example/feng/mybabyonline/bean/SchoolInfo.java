/*
 * Serializable, read-only school: an id, its name and a schoolType code, each exposed through a
 * getter.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 学校信息
 */
public class SchoolInfo implements Serializable {
    private int id;
    private String schoolName;
    private int schoolType;

    public int getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getSchoolType() {
        return schoolType;
    }
}
