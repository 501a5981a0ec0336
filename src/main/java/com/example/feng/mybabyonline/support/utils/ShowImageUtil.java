/*
 * Wraps Glide image loads into ImageViews; each helper fixes the error image, the disk caching and
 * the shape. The Object url is handed unchanged to Glide's load, so any source Glide accepts can
 * be passed. Helpers that take an Activity or Fragment tie the request to that component's
 * lifecycle through Glide.with, while the first three use the application object Fapp.application.
 * Circular and rounded shapes come from GlideCircleTransform and GlideRoundTransform, and the
 * showImage overloads pick either a circle transform or a center crop from a flag.
 */
package com.example.feng.mybabyonline.support.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.uilibrary.glide.GlideCircleTransform;
import com.example.uilibrary.glide.GlideRoundTransform;

public class ShowImageUtil {
    /**
     * Bound to the application rather than a screen. A failed load shows the gray color resource,
     * and centerCrop fills the view.
     */
    public static void showNomalImage(Object url, ImageView into) {
        Glide.with(Fapp.application).load(url).error(R.color.gray).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(into);
    }

    /**
     * Turns off both the disk and memory caches, so each call loads the source again and a changed
     * image at the same url is not served from a cached copy.
     */
    public static void showNomalImageWithoutCache(Object url, ImageView into) {
        Glide.with(Fapp.application).load(url).error(R.color.gray).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(into);
    }

    /**
     * Builds the same request as the two-argument showNomalImage: this overload applies no circle
     * transform, unlike the Activity and Fragment overloads.
     */
    public static void showCircleImage(Object url, ImageView into) {
        Glide.with(Fapp.application).load(url).error(R.color.gray).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(into);
    }

    /**
     * Applies no crop or fit, unlike the Fragment overload below, which uses fitCenter.
     */
    public static void showNomalImage(Activity activity, Object url, ImageView into) {
        Glide.with(activity).load(url).error(R.color.gray).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(into);
    }
    public static void showNomalImage(Fragment fragment, Object url, ImageView into) {
        Glide.with(fragment).load(url).error(R.color.gray).diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(into);
    }

    /**
     * The transform is built with the activity as its context. The Fragment overload passes
     * fragment.getActivity() instead, which is null while the fragment is detached.
     */
    public static void showCircleImage(Activity activity, Object url, ImageView into) {
        Glide.with(activity).load(url).error(R.color.gray).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(activity)}).into(into);
    }

    public static void showCircleImage(Fragment fragment, Object url, ImageView into) {
        Glide.with(fragment).load(url).error(R.color.gray).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(fragment.getActivity())}).into(into);
    }

    /**
     * Same request as showCircleImage, except that a failed load shows the ic_parent_head image
     * instead of gray.
     */
    public static void showHeadImage(Activity activity, Object url, ImageView into) {
        Glide.with(activity).load(url).error(R.mipmap.ic_parent_head).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(activity)}).into(into);
    }
    public static void showHeadImage(Fragment fragment, Object url, ImageView into) {
        Glide.with(fragment).load(url).error(R.mipmap.ic_parent_head).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideCircleTransform(fragment.getActivity())}).into(into);
    }

    /**
     * Uses the same head placeholder but a centerCrop in place of the circle transform.
     */
    public static void showNomalHeadImage(Activity activity, Object url, ImageView into) {
        Glide.with(activity).load(url).error(R.mipmap.ic_parent_head).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(into);
    }
    public static void showNomalHeadImage(Fragment fragment, Object url, ImageView into) {
        Glide.with(fragment).load(url).error(R.mipmap.ic_parent_head).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(into);
    }

    /**
     * The round value is passed unchanged to GlideRoundTransform along with the context.
     */
    public static void showRoundTransImage(Activity activity, int round, Object url, ImageView into) {
        Glide.with(activity).load(url).error(R.color.gray).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideRoundTransform(activity, round)}).into(into);
    }

    public static void showRoundTransImage(Fragment fragment, int round, Object url, ImageView into) {
        Glide.with(fragment).load(url).error(R.color.gray).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideRoundTransform(fragment.getActivity(), round)}).into(into);
    }

    /**
     * Passes a fixed 10 to GlideRoundTransform, and a failed load shows bg_record_head.
     */
    public static void showAlbumImage(Fragment fragment,Object url, ImageView into) {
        Glide.with(fragment).load(url).error(R.mipmap.bg_record_head).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideRoundTransform(fragment.getActivity(), 10)}).centerCrop().into(into);
    }
    /**
     * A failed load shows white, and only the round transform is applied, with no crop.
     */
    public static void showVideoImage(Fragment fragment,Object url, ImageView into) {
        Glide.with(fragment).load(url).error(R.color.white).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideRoundTransform(fragment.getActivity(), 10)}).into(into);
    }

    public static void showAlbumImage(Activity activity,Object url, ImageView into) {
        Glide.with(activity).load(url).error(R.mipmap.bg_record_head).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BitmapTransformation[]{new GlideRoundTransform(activity, 10)}).into(into);
    }

    /**
     * isCache picks DiskCacheStrategy.ALL or NONE. This Activity overload leaves the memory cache
     * on even when isCache is false, while the Fragment overload below also skips it.
     */
    public static void showImage(Activity context,boolean isCircle,Object url,ImageView into,int error,boolean isCache){
        DrawableRequestBuilder<Object> objectDrawableRequestBuilder = Glide.with(context).load(url).error(error);
        objectDrawableRequestBuilder.diskCacheStrategy(isCache?DiskCacheStrategy.ALL:DiskCacheStrategy.NONE);
        // The circle and centerCrop branches exclude each other. For example, isCircle false with
        // isCache false gives a center-cropped image that is not written to disk.
        if (isCircle){
            objectDrawableRequestBuilder.transform(new BitmapTransformation[]{new GlideCircleTransform(context)});
        }else {
            objectDrawableRequestBuilder.centerCrop();
        }
        objectDrawableRequestBuilder.into(into);
    }

    public static void showImage(Fragment context, boolean isCircle, Object url, ImageView into, int error, boolean isCache){
        DrawableRequestBuilder<Object> objectDrawableRequestBuilder = Glide.with(context).load(url).error(error);
        objectDrawableRequestBuilder.diskCacheStrategy(isCache?DiskCacheStrategy.ALL:DiskCacheStrategy.NONE);
        // With isCache false, both memory and disk caches are bypassed, so the image is reloaded
        // on every call.
        objectDrawableRequestBuilder.skipMemoryCache(!isCache);
        if (isCircle){
            objectDrawableRequestBuilder.transform(new BitmapTransformation[]{new GlideCircleTransform(context.getContext())});
        }else {
            objectDrawableRequestBuilder.centerCrop();
        }
        objectDrawableRequestBuilder.into(into);
    }

    /**
     * The five-argument overloads always cache on disk and behave like the six-argument ones
     * called with isCache true.
     */
    public static void showImage(Activity context,boolean isCircle,Object url,ImageView into,int error){
        DrawableRequestBuilder<Object> objectDrawableRequestBuilder = Glide.with(context).load(url).error(error);
        objectDrawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (isCircle){
            objectDrawableRequestBuilder.transform(new BitmapTransformation[]{new GlideCircleTransform(context)});
        }else {
            objectDrawableRequestBuilder.centerCrop();
        }
        objectDrawableRequestBuilder.into(into);
    }

    public static void showImage(Fragment context, boolean isCircle, Object url, ImageView into, int error){
        DrawableRequestBuilder<Object> objectDrawableRequestBuilder = Glide.with(context).load(url).error(error);
        objectDrawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (isCircle){
            objectDrawableRequestBuilder.transform(new BitmapTransformation[]{new GlideCircleTransform(context.getContext())});
        }else {
            objectDrawableRequestBuilder.centerCrop();
        }
        objectDrawableRequestBuilder.into(into);
    }

    /**
     * Takes a plain Context, and the circle transform is built with that same context.
     */
    public static void showImage(Context context,boolean isCircle,Object url,ImageView into,int error){
        DrawableRequestBuilder<Object> objectDrawableRequestBuilder = Glide.with(context).load(url).error(error);
        objectDrawableRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        if (isCircle){
            objectDrawableRequestBuilder.transform(new BitmapTransformation[]{new GlideCircleTransform(context)});
        }else {
            objectDrawableRequestBuilder.centerCrop();
        }
        objectDrawableRequestBuilder.into(into);
    }
}
