/*
 * Holds the context and the image list for a NineGridView. A click at an index starts
 * ImagePreviewActivity, passing the whole list as a Serializable extra and the index as the start
 * page.
 */
package com.example.uilibrary.ninergridview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

/**
 * The images of a NineGridView; tapping one opens ImagePreviewActivity on it.
 */
public class NineGridViewClickAdapter {
    private Context context;
    private List<ImageInfo> imageInfo;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(int index) {
        Bundle bundle = new Bundle();
        // The cast needs the list's runtime class to be Serializable, such as ArrayList; otherwise
        // it throws ClassCastException.
        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, (Serializable) imageInfo);
        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
