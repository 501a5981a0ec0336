/*
 * Serializable, read-only timetable day: a term id, a weekday number and that day's lessons. Each
 * CourseRelation pairs a lesson slot number, sort, with its CourseInfo; no ordering of the
 * relations is enforced here.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程表中一天的课，dayOfWeek为1到5
 */
public class CourseTableInfo implements Serializable {
    private int termId;
    private int dayOfWeek;
    private List<CourseRelation> relations;

    public int getTermId() {
        return termId;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public List<CourseRelation> getRelations() {
        return relations;
    }

    /**
     * 第sort节课
     */
    public static class CourseRelation implements Serializable {
        private int sort;
        private CourseInfo course;

        public int getSort() {
            return sort;
        }

        public CourseInfo getCourse() {
            return course;
        }
    }
}
