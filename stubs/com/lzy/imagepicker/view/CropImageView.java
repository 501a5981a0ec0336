/*
 * Replacement for the ImagePicker library (com.lzy.imagepicker): holds only the crop style
 * enum that the app passes to ImagePicker.setStyle.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        /**
         * Only RECTANGLE is defined here; the library also has CIRCLE.
         */
        RECTANGLE
    }
}
