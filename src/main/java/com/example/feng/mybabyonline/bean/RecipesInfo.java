/*
 * Serializable, read-only meal record: its date as a long, a meal type code and the dishes in
 * relation. Each MenuInfo gives one dish name and an image address.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 食谱，type为1时是早餐
 */
public class RecipesInfo implements Serializable {
    private long date;
    private int type;
    private List<MenuInfo> relation;

    public long getDate() {
        return date;
    }

    public int getType() {
        return type;
    }

    public List<MenuInfo> getRelation() {
        return relation;
    }

    /**
     * 菜品
     */
    public static class MenuInfo implements Serializable {
        private String name;
        private String imageAddress;

        public String getName() {
            return name;
        }

        public String getImageAddress() {
            return imageAddress;
        }
    }
}
