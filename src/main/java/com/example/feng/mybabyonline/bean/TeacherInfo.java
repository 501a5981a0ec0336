/*
 * Serializable teacher with an id, name, icon and phone, plus a public, mutable isSelected flag.
 * Only id and teacherName have setters, and phone has no getter.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 老师信息
 */
public class TeacherInfo implements Serializable {
    public boolean isSelected;
    private int id;
    private String teacherName;
    private String teacherIcon;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherIcon() {
        return teacherIcon;
    }
}
