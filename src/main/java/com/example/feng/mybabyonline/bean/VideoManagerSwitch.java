/*
 * Holds a video-manager switch record: its own id, the owning video manager id, start and end date
 * strings, the teacher's id and name, a settingTime long and a weekDay int. It can be passed
 * between Android components by Java serialization or as a Parcelable. writeToParcel and the
 * protected Parcel constructor must handle the eight fields in the same order and with the same
 * types.
 */
package com.example.feng.mybabyonline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoManagerSwitch implements Serializable ,Parcelable{

    /**
     * Leaves the ints and settingTime at 0 and the strings null until the setters run.
     */
    public VideoManagerSwitch() {

    }

    private int id;
    private int videoManagerId;
    private String startDate;
    private String endtDate;
    private int teacherId;
    private String teacherName;
    private long settingTime;
    private int weekDay;

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setVideoManagerId(int videoManagerId) {
        this.videoManagerId = videoManagerId;
    }

    public int getVideoManagerId() {
        return videoManagerId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndtDate(String endtDate) {
        this.endtDate = endtDate;
    }

    public String getEndtDate() {
        return endtDate;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public long getSettingTime() {
        return settingTime;
    }

    public void setSettingTime(long settingTime) {
        this.settingTime = settingTime;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel hands off to the
     * protected Parcel constructor.
     */
    public static final Creator<VideoManagerSwitch> CREATOR = new Creator<VideoManagerSwitch>() {
        @Override
        public VideoManagerSwitch createFromParcel(Parcel source) {
            return new VideoManagerSwitch(source);
        }

        @Override
        public VideoManagerSwitch[] newArray(int size) {
            return new VideoManagerSwitch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.videoManagerId);
        dest.writeString(this.startDate);
        dest.writeString(this.endtDate);
        dest.writeInt(this.teacherId);
        dest.writeString(this.teacherName);
        // settingTime goes out with writeLong, so the reader must use readLong. Reading it with
        // readInt would misalign weekDay.
        dest.writeLong(this.settingTime);
        dest.writeInt(this.weekDay);
    }

    /**
     * Reads in the same order and with the same types as writeToParcel. If either side changes
     * alone, values shift into the wrong fields.
     */
    protected VideoManagerSwitch(Parcel in) {
        this.id = in.readInt();
        this.videoManagerId = in.readInt();
        this.startDate = in.readString();
        this.endtDate = in.readString();
        this.teacherId = in.readInt();
        this.teacherName = in.readString();
        this.settingTime = in.readLong();
        this.weekDay=in.readInt();
    }
}
