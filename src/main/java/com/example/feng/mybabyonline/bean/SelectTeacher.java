/*
 * Wraps a TeacherInfo list in a Serializable object and keeps the list reference given to the
 * constructor.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;
import java.util.List;

public class SelectTeacher implements Serializable{

    public List<TeacherInfo> teacherInfoList;

    public SelectTeacher(List<TeacherInfo> teacherInfoList) {
        this.teacherInfoList = teacherInfoList;
    }

}
