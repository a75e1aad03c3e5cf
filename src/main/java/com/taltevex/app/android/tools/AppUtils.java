/*
 * Two static checks: whether a package name is known to the package manager, and whether the
 * stored is_login flag is set.
 */
package com.taltevex.app.android.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.taltevex.app.android.util.LogUtil;
import com.taltevex.app.android.util.SpUtils;

public class AppUtils {
    public static boolean isAppInstalled(Context context, String packagename) {
        if (packagename == null || "".equals(packagename)) return false;
        try {
            // A NameNotFoundException means the package is unknown; GET_UNINSTALLED_PACKAGES also
            // matches packages uninstalled with their data kept.
            context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("返回false");
            LogUtil.log(e.getMessage());
            return false;
        }
        return true;
    }

    public static boolean isLoggedIn(Context context){
        // false is passed as the default value, and the result is cast to boolean.
        return (boolean) SpUtils.get(context,"is_login",false);
    }
}
