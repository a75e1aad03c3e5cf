// Replacement for youth Banner 1.4 (not served): banner styles and indicator places.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1; // a row of dots, the current one filled

    // where the indicator sits (Banner.setIndicatorGravity)
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
