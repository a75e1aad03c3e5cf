/*
 * Switches status bar text between dark and light through three mechanisms: a MIUI window flag, a
 * Flyme layout field and the Android 6.0 light status bar flag. getSystemType probes by reflection
 * which one applies. setLightMode and setDarkMode take that type and route to the matching method.
 * Reflection failures are printed, and the vendor methods then return false.
 */
package com.taltevex.app.android.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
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
        boolean result = false;
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // The MIUI class and flag are looked up by reflection. If they are missing, forName or
            // getField throws and the method returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. With the flag as the mask, passing the flag
            // sets dark text and passing 0 clears it, leaving the other extra flags untouched.
            setExtraFlags.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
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
     * @param dark     是否深色
     * @return boolean
     */
    public static boolean setMeizuDarkStatusBar(Activity activity, boolean dark) {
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
            // The flag constant is read as a static field with a null instance, while meizuFlags
            // is read from this window's params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                // Only this bit changes. For example, value 0b100 with bit 0b10 becomes 0b110 when
                // dark and stays 0b100 when light.
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The modified params only take effect once they are written back to the window.
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * These are the values returned by getSystemType and accepted by setLightMode and setDarkMode;
     * 0 means none of them apply.
     */
    public static final int TYPE_MIUI = 1;
    public static final int TYPE_FLYME = 2;
    public static final int TYPE_M = 3;

    /**
     * 状态栏文字可改色的系统类型：1 小米，2 魅族，3 Android 6.0 以上，0 都不是
     */
    public static int getSystemType(Activity activity) {
        // Order matters: a MIUI or Flyme build running 6.0 or later reports its vendor type, not
        // TYPE_M.
        try {
            Class.forName("android.view.MiuiWindowManager$LayoutParams");
            return TYPE_MIUI;
        } catch (Exception e) {
            // not MIUI
        }
        try {
            WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            return TYPE_FLYME;
        } catch (Exception e) {
            // not Flyme
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? TYPE_M : 0;
    }

    /**
     * 浅色状态栏：深色文字
     */
    public static void setLightMode(Activity activity, int type) {
        setStatusBarTextDark(activity, type, true);
    }

    /**
     * 深色状态栏：浅色文字
     */
    public static void setDarkMode(Activity activity, int type) {
        setStatusBarTextDark(activity, type, false);
    }

    /**
     * Any other type, such as 0, changes nothing.
     */
    private static void setStatusBarTextDark(Activity activity, int type, boolean dark) {
        if (type == TYPE_MIUI) {
            setMiuiDarkStatusBar(activity, dark);
        } else if (type == TYPE_FLYME) {
            setMeizuDarkStatusBar(activity, dark);
        } else if (type == TYPE_M) {
            View decor = activity.getWindow().getDecorView();
            int vis = decor.getSystemUiVisibility();
            // Only the light status bar bit is toggled, so the other system UI flags stay as they
            // were. With the bit set, the text is dark.
            decor.setSystemUiVisibility(dark ? vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
