/*
 * Serializable model of the signed-in parent, which BaseActivity loads through
 * PreferencesUtil.getUser. It holds the account id as a String, the phone, password, display name
 * and icon, a sex code, the school id and type, a permission code, the default grade id as a
 * String, a teacher name and a remember-password flag. teacherName has only a getter and
 * rememberPassword only a setter. This class can therefore change the flag but offers no way to
 * read it back.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;

/**
 * 登录的家长
 */
public class User implements Serializable {
    /**
     * Unlike the int ids in the other models, this id is a String, so comparisons with those ids
     * need a conversion.
     */
    private String id;
    private String phone;
    private String password;
    private String userName;
    private String userIcon;
    private int sex;
    private int schoolId;
    private int schoolType;
    private int permissionStat;
    /**
     * Also a String, while ClassInfo ids are ints.
     */
    private String defaultGradeId;
    private String teacherName;
    private boolean rememberPassword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(int schoolType) {
        this.schoolType = schoolType;
    }

    public int getPermissionStat() {
        return permissionStat;
    }

    public void setPermissionStat(int permissionStat) {
        this.permissionStat = permissionStat;
    }

    public String getDefaultGradeId() {
        return defaultGradeId;
    }

    public void setDefaultGradeId(String defaultGradeId) {
        this.defaultGradeId = defaultGradeId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }
}
