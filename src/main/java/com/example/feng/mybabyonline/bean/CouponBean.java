/*
 * Serializable, read-only coupon with an id, a description, an amount per coupon (count) and a
 * quantity (number). For example, number 3 with count 10 totals 30.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 代金券：number张，每张count元
 */
public class CouponBean implements Serializable {
    private int id;
    private String info;
    private int count;
    private int number;

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getCount() {
        return count;
    }

    public int getNumber() {
        return number;
    }
}
