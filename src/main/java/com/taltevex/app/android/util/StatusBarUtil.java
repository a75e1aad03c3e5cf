package com.taltevex.app.android.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏颜色工具类
 */
public class StatusBarUtil {

    /**
     * 设置小米状态栏文字颜色
     *
     * @param activity activity
     * @param dark     是否深色
     * @return success
     */
    public static boolean setMiuiDarkStatusBar(Activity activity, boolean dark) {
        // Returns false on any device without the MIUI class, field or method, since every
        // reflection failure is caught.
        boolean result = false;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object argument is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed as both value and mask, so only that bit is set or cleared.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置魅族状态栏文字颜色
     *
     * @param activity Activity
     * @param duStauts 是否深色
     * @return boolean
     */
    public static boolean setMeizuDarkStatusBar(Activity activity, boolean duStauts) {
        // Uses Meizu-only fields of LayoutParams. On other devices the lookup throws and false is
        // returned.
        boolean result = false;
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (duStauts) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // setAttributes hands the changed params back to the window so the new flag takes
            // effect.
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
