/*
 * Colour helper that derives a darker opaque shade from a packed colour int.
 */
package com.example.uilibrary.utils;

import android.graphics.Color;

public class ColorUtil {
    // Darkens each RGB channel by 10%; the alpha channel is dropped.
    public static int colorBurn(int RGBValues) {
        int alpha = (int) (RGBValues >> 24);
        int red = (int) ((RGBValues >> 16) & 0xFF);
        int green = (int) ((RGBValues >> 8) & 0xFF);
        int blue = (int) ((RGBValues) & 0xFF);
        // Each channel is scaled by 0.9 and rounded down; for example, red 200 becomes
        // floor(180.0) = 180.
        red = (int) Math.floor(red * (1 - 0.1));
        green = (int) Math.floor(green * (1 - 0.1));
        blue = (int) Math.floor(blue * (1 - 0.1));
        return Color.rgb(red, green, blue);
    }
}
