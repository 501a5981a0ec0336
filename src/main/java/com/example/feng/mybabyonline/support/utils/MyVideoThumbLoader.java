/*
 * Produces 100dp square thumbnails for local video files and keeps them in an in-memory LRU cache
 * keyed by file path. On a cache miss, getBitmap builds the thumbnail synchronously.
 * showThumbByAsynctack sets a cached bitmap at once, or starts a background task that builds it,
 * caches it, and then sets it. That task only sets the bitmap if the ImageView's tag still equals
 * the path, so callers must tag each view with its path first. clearMemory drops the cache, so it
 * belongs at the end of the loader's use.
 */
package com.example.feng.mybabyonline.support.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.ImageView;

import com.example.frecyclerviewlibrary.utils.DensityUtil;

/**
 * <p>功能: 加载显示视频缩略图的工具类 (包括缓存的操作)
 * <p/>
 */

public class MyVideoThumbLoader {
    private static final String TAG = "MyVideoThumbLoader";
    //内存缓存技术（强引用缓存）
    private LruCache<String,Bitmap> lruCache;
    private Context context;

    @SuppressLint("NewApi")
    public MyVideoThumbLoader(Context context) {
        //初始化内存大小
        int maxMemory = (int)Runtime.getRuntime().maxMemory();//获取手机最大允许内存，超过就OOM
        // maxMemory is the VM heap limit in bytes, so cached bitmaps may total a quarter of it,
        // for example 64 MB of a 256 MB heap.
        int maxSize   = maxMemory / 4;//取四分之一
        this.context  = context;

        //初始化lrucache对象。
        lruCache      = new LruCache<String, Bitmap>(maxSize){
            //这个方法会在每次存入缓存的时候调用
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Sizes entries in bytes, the same unit as the limit, so eviction starts once the
                // combined bitmap bytes exceed maxSize.
                return value.getByteCount();
            }
        };
    }

    /**
      * 清空内存
      */
     public void clearMemory() {
             if (lruCache != null) {
                     if (lruCache.size() > 0) {
                         Log.d("CacheUtils",
                                 "mMemoryCache.size() " + lruCache.size());
                         lruCache.evictAll();
                         Log.d("CacheUtils",
                                 "mMemoryCache.size()" + lruCache.size());
                     }
                     // Nulls the field, so no other method may be used afterwards;
                     // getVideoThumbToCache dereferences it.
                     lruCache = null;
             }
     }


    /**
     * 将资源文件的缩略图bitmap加入缓存队列（已有时不覆盖）
     * @param mInternalPath
     * @param bitmap
     */
    public  void addVideoThumbToCache(String mInternalPath, Bitmap bitmap) {
        try {
            // Keeps the first bitmap stored for a path and drops later ones. LruCache.put throws
            // on a null bitmap, and the catch only logs that.
            if (getVideoThumbToCache(mInternalPath) == null) {
                lruCache.put(mInternalPath, bitmap);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 获取文件的缓存图，未找到时返回null
     * @param mInternalPath
     * @return
     */
    public Bitmap getVideoThumbToCache(String mInternalPath) {
        return lruCache.get(mInternalPath);
    }

    /**
     *同步的去取resfname对应的bitmap
     * @param resfname
     *            资源的本地路径
     * @return
     */
    public Bitmap getBitmap(String resfname) {
        Bitmap bitmap = null;
        try {
            if (getVideoThumbToCache(resfname) == null) {//如果缓存拿不到
                // Takes a full-screen frame, then scales and crops it to 100dp square and recycles
                // the full-size frame. A file with no decodable frame can leave bitmap null, and
                // such a result is never cached.
                bitmap = ThumbnailUtils.createVideoThumbnail(resfname,
                        MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                bitmap = ThumbnailUtils.extractThumbnail(bitmap,
                        DensityUtil.dp2px(context,100), DensityUtil.dp2px(context,100),
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                // Checked again because a background task may have cached this path while the
                // thumbnail was being built.
                if(getVideoThumbToCache(resfname) == null){
                    addVideoThumbToCache(resfname, bitmap);//加入缓存
                }
            } else { // 从缓存中获取
                bitmap = lruCache.get(resfname);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * 异步请求获取resfname对应的bitmap
     * @param resfname 资源原始的本地地址
     * @param imgview 图片控件
     */
    public void showThumbByAsynctack(String resfname, ImageView imgview) {
        try {
            if (getVideoThumbToCache(resfname) == null) {
                // Each miss starts a new task, so two requests for the same uncached path both
                // decode, and the cache keeps whichever result is stored first.
                new MyBobAsynctack(imgview,resfname).execute(resfname);
            } else {
                imgview.setImageBitmap(getVideoThumbToCache(resfname));
            }
        } catch (Exception e) {}
    }

    /**
     * String 的param,Void的progress,bitmap的result
     */
    class MyBobAsynctack extends AsyncTask<String, Void, Bitmap> {
        private ImageView imgView;
        private String path;

        public MyBobAsynctack(ImageView imgView,String mPath) {
            this.imgView = imgView;
            this.path    = mPath;
        }

        @Override
        protected Bitmap doInBackground(String... params) {//params是传入的参数
            // Runs off the main thread and sizes the thumbnail the same way as getBitmap.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(params[0],
                    MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, DensityUtil.dp2px(context,100),
                    DensityUtil.dp2px(context,100),
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            try {
                if(getVideoThumbToCache(params[0])==null){//缓存没有数据
                    // Stores under path, which equals params[0] because showThumbByAsynctack
                    // passes the same string to both.
                    addVideoThumbToCache(path, bitmap);//加入缓存
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            return bitmap;
        }

        /**
         * 在doInbackground执行完成之后，会继续执行这个方法
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                // Guards against recycled views: if the view was re-tagged for another path during
                // decoding, the result is not shown. A view with no tag throws, the exception is
                // swallowed, and nothing is set.
                if (imgView.getTag().equals(path)) {
                    imgView.setImageBitmap(result);
                }
            } catch (Exception e) {}

        }
    }

}
