// Replacement for the addapp pickers library (not served): unit and number conversions.
package cn.addapp.pickers.util;

import android.content.Context;

public class ConvertUtils {
    /** dp to px, rounded. */
    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** px to dp, rounded. */
    public static int toDp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The value's text as a float, 0 when it is missing or not a number. */
    public static float toFloat(Object value) {
        try {
            return Float.parseFloat(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
