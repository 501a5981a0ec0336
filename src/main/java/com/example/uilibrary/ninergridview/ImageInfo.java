package com.example.uilibrary.ninergridview;

import java.io.Serializable;

/**
 * One image of a NineGridView: the small picture shown in the grid and the big one shown in the
 * preview.
 */
public class ImageInfo implements Serializable {
    /**
     * Serializable so a list of these can be passed as an intent extra to ImagePreviewActivity.
     */
    private String thumbnailUrl;
    private String bigImageUrl;
    private int id;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    /**
     * Set here but not read anywhere in this class.
     */
    public void setId(int id) {
        this.id = id;
    }
}
