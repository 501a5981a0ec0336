/*
 * Replacement for the ImagePicker library (com.lzy.imagepicker): the loader the app hands to
 * ImagePicker.setImageLoader (its GlideImageLoader) to show the images in the picker grid.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
