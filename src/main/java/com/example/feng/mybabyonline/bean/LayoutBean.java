/*
 * Pairs a layout resource id with a title string in two public, mutable fields.
 */
package com.example.feng.mybabyonline.bean;

public class LayoutBean {

    public int layoutRes;

    public String titiles;

    public LayoutBean(int layoutRes, String titiles) {
        this.layoutRes = layoutRes;
        this.titiles = titiles;
    }

    public LayoutBean() {

    }
}
