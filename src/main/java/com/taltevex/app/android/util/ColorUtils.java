/*
 * Turns colour strings into ARGB ints; a string it cannot read makes Color.parseColor throw.
 */
package com.taltevex.app.android.util;

import android.graphics.Color;

public class ColorUtils {

    /**
     * "#RRGGBB" / "#AARRGGBB" 转为颜色值
     */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
