/*
 * Holds one class member's data (id, name, sex, icon path, a type code, parent id, grade name and
 * a growBg string) so it can be passed between Android components, either by Java serialization or
 * as a Parcelable. Writing and reading go through writeToParcel and the protected Parcel
 * constructor, and the two must handle the same fields in the same order. The four constants are
 * the codes meant for type. The type field starts at 0, which matches none of them.
 */
package com.example.feng.mybabyonline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ClassMemberInfo implements Serializable,Parcelable {

    /**
     * Codes for the type field: 121 and 122 for child entries, 131 and 132 for teacher entries.
     */
    public static final int CHILD_HEAD=121;
    public static final int CHILD=122;
    public static final int TEACHER_HEAD=131;
    public static final int TEACHER=132;
    public int getParentsId() {
        return parentsId;
    }

    public void setParentsId(int parentsId) {
        this.parentsId = parentsId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    private int type=0;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel hands off to the
     * protected Parcel constructor.
     */
    public static final Creator<ClassMemberInfo> CREATOR = new Creator<ClassMemberInfo>() {
        @Override
        public ClassMemberInfo createFromParcel(Parcel source) {
            return new ClassMemberInfo(source);
        }

        @Override
        public ClassMemberInfo[] newArray(int size) {
            return new ClassMemberInfo[size];
        }
    };

    /**
     * Sets only type. The strings stay null, and id, parentsId and sex stay 0.
     */
    public ClassMemberInfo(int type) {
        this.type = type;
    }
    public ClassMemberInfo(int id, String name, int sex, String userIcon, int type) {
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.userIcon = userIcon;
        this.type = type;
    }



    private String name;
    private int sex=0;
    private String userIcon;
    private int id;
    public int parentsId;
    public String gradeName;
    private String growBg;

    /**
     * Reads in exactly the order writeToParcel writes: parentsId, gradeName, growBg, id, name,
     * sex, userIcon, type. Moving one read without moving the matching write makes the later
     * values land in the wrong fields.
     */
    protected ClassMemberInfo(Parcel in) {
        parentsId = in.readInt();
        gradeName = in.readString();
        growBg = in.readString();

        id = in.readInt();
        name = in.readString();
        sex = in.readInt();
        userIcon = in.readString();
        type = in.readInt();

    }



    public String getGrowBg() {
        return growBg;
    }

    public void setGrowBg(String growBg) {
        this.growBg = growBg;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parentsId);
        dest.writeString(gradeName);
        dest.writeString(growBg);

        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeString(this.userIcon);
        dest.writeInt(this.type);

    }
}
