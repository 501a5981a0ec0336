/*
 * Serializable model of a class: its id, school id, class and grade names, and the lists of
 * children and teachers. Every field is read-only, and the getters return the stored lists
 * themselves, so callers share them.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级信息
 */
public class ClassInfo implements Serializable {
    private int id;
    private int schoolId;
    private String name;
    private String gradeName;
    private List<BabyInfo> childs;
    private List<TeacherInfo> teachers;

    public int getId() {
        return id;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getName() {
        return name;
    }

    public String getGradeName() {
        return gradeName;
    }

    public List<BabyInfo> getChilds() {
        return childs;
    }

    public List<TeacherInfo> getTeachers() {
        return teachers;
    }
}
