/*
 * Serializable model of one baby: identity and owner ids, sex, visibility and status codes, class
 * id, body measurements, profile images, dates and daily-report values. Numeric codes such as
 * babySex, isOpen, type and statue are plain ints with no range checks here. The fields from
 * createDate down through behavior have getters only, so outside code cannot change them through
 * this class.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 宝宝信息
 */
public class BabyInfo implements Serializable {
    private int id;
    private int parentsId;
    private int babySex;
    private int isOpen;
    private int type;
    private int statue;
    private int gradeId;
    /**
     * Height and weight are strings, so no unit handling or numeric parsing happens in this class.
     */
    private String height;
    private String weight;
    private String babyName;
    private String userIcon;
    /**
     * Birth and creation dates are kept as strings, unlike the long timestamps used by the other
     * models.
     */
    private String birthDate;
    private String growthBackground;
    private String createDate;
    private String abnormal;
    /**
     * These daily-report values are ints exposed through getters only; their allowed codes are not
     * checked here.
     */
    private int temperature;
    private int sleep;
    private int diet;
    private int defecate;
    private int behavior;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentsId() {
        return parentsId;
    }

    public void setParentsId(int parentsId) {
        this.parentsId = parentsId;
    }

    public int getBabySex() {
        return babySex;
    }

    public void setBabySex(int babySex) {
        this.babySex = babySex;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getGrowthBackground() {
        return growthBackground;
    }

    public void setGrowthBackground(String growthBackground) {
        this.growthBackground = growthBackground;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getSleep() {
        return sleep;
    }

    public int getDiet() {
        return diet;
    }

    public int getDefecate() {
        return defecate;
    }

    public int getBehavior() {
        return behavior;
    }
}
