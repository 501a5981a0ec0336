/*
 * Holds a resource id, a title and a flag for showing a switch for one entry. The flag starts
 * false and is set through a setter that can be chained.
 */
package com.example.feng.mybabyonline.bean;

public class TempPersonal {

    public int resId;

    public String titile;

    public boolean isSwitchShow;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public boolean isSwitchShow() {
        return isSwitchShow;
    }

    /**
     * Returns this so the call can follow construction directly, for example new TempPersonal(id,
     * title).setSwitchShow(true).
     */
    public TempPersonal setSwitchShow(boolean switchShow) {
        isSwitchShow = switchShow;
        return this;
    }

    public TempPersonal(int resId, String titile) {
        this.resId = resId;
        this.titile = titile;


    }
}
