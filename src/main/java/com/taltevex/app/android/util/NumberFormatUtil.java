/*
 * Formats a float with at most two decimals and no trailing zeros, so 3.50 gives "3.5" and 2.0
 * gives "2".
 */
package com.taltevex.app.android.util;

import java.text.DecimalFormat;

public class NumberFormatUtil {

    /**
     * 格式化小数位
     *
     * @param number number
     * @return String
     */
    public static String formatDecimal(float number) {
        DecimalFormat decimalFormat = new DecimalFormat("###.##");
        return decimalFormat.format(number);
    }

}
