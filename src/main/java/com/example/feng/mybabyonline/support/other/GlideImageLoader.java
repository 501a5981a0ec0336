/*
 * Lets the image picker load pictures through Glide. displayImage loads a local file path at the
 * size the picker asks for, and clearMemoryCache empties Glide's memory cache.
 */
package com.example.feng.mybabyonline.support.other;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.feng.mybabyonline.Fapp;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器用Glide加载本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The load is tied to the activity's lifecycle. override decodes at the picker's width and
        // height instead of the full image size.
        Glide.with(activity)
                .load(new File(path))
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Uses the context from Fapp, since no activity is passed to this method.
        Glide.get(Fapp.getContext()).clearMemory();
    }
}
