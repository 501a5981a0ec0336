/*
 * Serializable model of one post in the class circle or school news: author, text, time, a like
 * flag, likes, nested comments and attached media. CommentInfo and PointInfo are inner
 * (non-static) classes. Each of their instances therefore holds a reference to an enclosing
 * ClassNewsInfo and must be built through one, as in news.new CommentInfo(...). ImageInfo is
 * static and can be built alone. Only point, points, and a comment's replyName and parentId can be
 * changed after creation.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 班级圈、学校新闻的动态
 */
public class ClassNewsInfo implements Serializable {
    private int id;
    private int userId;
    private int type;
    private String userName;
    private String userIcon;
    private String phone;
    private String info;
    private long createTime;
    /**
     * Kept as a flag separate from the points list; setPoint and setPoints change each one
     * independently.
     */
    private boolean point;
    private List<PointInfo> points;
    private List<CommentInfo> comments;
    private List<ImageInfo> images;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getPhone() {
        return phone;
    }

    public String getInfo() {
        return info;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isPoint() {
        return point;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }

    public List<PointInfo> getPoints() {
        return points;
    }

    public void setPoints(List<PointInfo> points) {
        this.points = points;
    }

    public List<CommentInfo> getComments() {
        return comments;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    /**
     * 评论，comments是对它的回复
     */
    public class CommentInfo implements Serializable, Cloneable {
        private int id;
        private int userId;
        private String userName;
        private String info;
        private String replyName;
        private int parentId;
        /**
         * Replies form a tree: each reply is itself a CommentInfo with its own comments list.
         */
        private List<CommentInfo> comments;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getInfo() {
            return info;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public List<CommentInfo> getComments() {
            return comments;
        }

    /**
     * Leaves id, userId and parentId at 0 and comments null; the caller must go through an
     * enclosing ClassNewsInfo instance.
     */
    public CommentInfo(String userName, String info, String replyName) {
        this.userName = userName;
        this.info = info;
        this.replyName = replyName;
    }

    @Override
    public CommentInfo clone() {
        try {
            return (CommentInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; the AssertionError marks that
            // path as impossible.
            throw new AssertionError(e);
        }
    }
    }

    /**
     * 点赞
     */
    public class PointInfo implements Serializable {
        private int userId;
        private String userName;
        private int type;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getType() {
            return type;
        }

    /**
     * Leaves type at 0; only the user id and name are set.
     */
    public PointInfo(int userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
    }

    /**
     * 图片或视频，souceType为1时是视频
     */
    public static class ImageInfo implements Serializable {
        private int souceType;
        private String imageAddress;
        private String videoAddress;
        private int gradeGroupId;

        public int getSouceType() {
            return souceType;
        }

        public String getImageAddress() {
            return imageAddress;
        }

        public String getVideoAddress() {
            return videoAddress;
        }

        public int getGradeGroupId() {
            return gradeGroupId;
        }
    }
}
