/*
 * Replacement for the ImagePicker library (com.lzy.imagepicker): one image of the device, as
 * the picker returns it; written from the app's calls (only the file path is read).
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Matches by identity; the library's equals compares path and addTime.
 */
public class ImageItem implements Serializable {

    public String path;
}
