// Stand-in for Bugly's Beta upgrade settings (see Bugly): the values are kept, no upgrade is ever offered.
package com.tencent.bugly.beta;

public class Beta {
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static int upgradeDialogLayoutId;
}
