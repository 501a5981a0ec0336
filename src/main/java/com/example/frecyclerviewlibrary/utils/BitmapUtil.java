/*
 * Decodes three image resources once and scales them to the screen. The sky and the town take the
 * full screen width, and the sun takes a fixed square. A double-checked singleton keeps the
 * result, so the Context from the first getInstance call is the one used for loading.
 */
package com.example.frecyclerviewlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.frecyclerviewlibrary.R;

public class BitmapUtil {
    private Bitmap mTown;
    private Bitmap mSky;
    private Bitmap mSun;

    private int mScreenWidth;
    private int mSkyHeight;
    /**
     * Side length in raw pixels, with no density scaling.
     */
    private int mSunSize         = 100;

    private static final float SKY_RATIO = 0.65f;
    private static final float TOWN_RATIO = 0.22f;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile BitmapUtil instance=null;
    private Context context;

    public BitmapUtil(Context context) {
        this.context = context;
        this.mScreenWidth=context.getResources().getDisplayMetrics().widthPixels;
        // On a 1080-pixel-wide screen the sky is 702 pixels high and the town, at 22%, is 237
        // after truncation.
        this.mSkyHeight=(int)(mScreenWidth*SKY_RATIO);
        initData();
    }

    public static BitmapUtil getInstance(Context context) {
        if(instance==null) {
            synchronized (BitmapUtil.class) {
                if(instance==null) {
                    instance=new BitmapUtil(context);
                }
            }
        }
        return instance;
    }

    public void initData() {

        mSky=BitmapFactory.decodeResource(context.getResources(), R.mipmap.sky);
        // Each decoded bitmap is replaced by its scaled copy, so the getters return only scaled
        // images.
        mSky=Bitmap.createScaledBitmap(mSky, mScreenWidth, mSkyHeight, true);

        mTown=BitmapFactory.decodeResource(context.getResources(), R.mipmap.buildings);
        mTown=Bitmap.createScaledBitmap(mTown, mScreenWidth, (int)(mScreenWidth*TOWN_RATIO), true);

        mSun=BitmapFactory.decodeResource(context.getResources(), R.mipmap.sun);
        mSun=Bitmap.createScaledBitmap(mSun, mSunSize, mSunSize, true);
    }

    public Bitmap getmSky() {
        return mSky;
    }

    public Bitmap getmSun() {
        return mSun;
    }

    public Bitmap getmTown() {
        return mTown;
    }
}
