/*
 * Serializable model of an album: its id, the owning parent id, the creation time as a long,
 * caption text and a list of images. Nested ImageInfo holds one image address plus a public,
 * mutable isSelect flag.
 */
package com.example.feng.mybabyonline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 相册
 */
public class AlbumInfo implements Serializable {
    private int id;
    private int parentsId;
    private long createTime;
    private String info;
    private List<ImageInfo> images;

    public int getId() {
        return id;
    }

    public int getParentsId() {
        return parentsId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

public AlbumInfo() {
}

/**
 * Builds an album without images; images stays null until setImages is called.
 */
public AlbumInfo(int id, int parentsId, long createTime, String info) {
    this.id = id;
    this.parentsId = parentsId;
    this.createTime = createTime;
    this.info = info;
}

    /**
     * 相册中的图片
     */
    public static class ImageInfo implements Serializable {
        public boolean isSelect;
        private String imageAddress;

        public String getImageAddress() {
            return imageAddress;
        }
    }
}
