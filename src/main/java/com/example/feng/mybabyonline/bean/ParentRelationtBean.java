/*
 * Serializable, read-only link between a parent and a child: the child's id, status and type
 * codes, and the child's full BabyInfo.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 家长和宝宝的关系
 */
public class ParentRelationtBean implements Serializable {
    private int childId;
    private int statue;
    private int type;
    private BabyInfo child;

    public int getChildId() {
        return childId;
    }

    public int getStatue() {
        return statue;
    }

    public int getType() {
        return type;
    }

    public BabyInfo getChild() {
        return child;
    }
}
