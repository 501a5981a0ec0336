/*
 * Fixed screenshot location: a folder under external storage and the file name.
 */
package com.garroto.media.util;

import android.os.Environment;

import java.io.File;

public class Constant {

    public final static String IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator + "Android截屏";
    public final static String SCREEN_SHOT = "screenshot.png";
}
