// Replacement for youth Banner 1.4 (not served): banner styles.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1; // a row of dots, the current one filled
}
