/*
 * Groups fixed values the app shares: numeric codes, the app type flag that ApiUrls.appendAppType
 * adds to page addresses, event name strings, action strings and request codes. Every value is a
 * compile-time constant held in a static nested class, so callers use them without creating any
 * instance.
 */
package com.taltevex.app.android.url;

public class AppConstants {

    public static final int CODE_NONE = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;

    /**
     * 999 and 998 sit well apart from the 0 to 4 codes above, so they never share a value with
     * those.
     */
    public static final int CODE_PRIMARY = 999;
    public static final int CODE_SECONDARY = 998;

    public static class TypeFlags {
        /**
         * Sent as the app_type query value by ApiUrls.appendAppType; changing it changes every
         * page address built there.
         */
        public static final String TYPE_THREE = "3";
    }

    /**
     * Each value is the lowercase form of its constant name, grouped by the screen prefix (MAIN_,
     * HOME_, BRAND_, MINE_ and so on).
     */
    public static class EventNames {
        public static final String MAIN_HOME = "main_home";
        public static final String MAIN_BRAND = "main_brand";
        public static final String MAIN_SHOW = "main_show";
        public static final String MAIN_WELFARE = "main_welfare";
        public static final String MAIN_MINE = "main_mine";

        public static final String HOME_BANNER = "home_banner";
        public static final String HOME_SEEK = "home_seek";
        public static final String HOME_CLASSIFY = "home_classify";
        public static final String HOME_TODAYNEW = "home_todaynew";
        public static final String HOME_GOODS = "home_goods";
        public static final String HOME_AREA = "home_area";
        public static final String HOME_AD = "home_ad";

        public static final String BRAND_GOODS = "brand_goods";
        public static final String BRAND_SHOPPING = "brand_shopping";

        public static final String SHOW_SHARE = "show_share";

        public static final String MINE_SERVICE = "mine_service";
        public static final String MINE_ROOKIE = "mine_rookie";
        public static final String MINE_FAQ = "mine_faq";
        public static final String MINE_ABOUT = "mine_about";

        public static final String PARTICULARS_SHARE = "particulars_share";
        public static final String PARTICULARS_COUPON = "particulars_coupon";


        public static final String SUPER_SEEK = "super_seek";

        public static final String SHOPPER_UPDATE = "shopper_update";
    }

    /**
     * Mixed styles: REMOVE_LOGIN is camel case while the rest use underscores, so any sender and
     * receiver must use these exact strings.
     */
    public static class ActionNames {

        public static final String REMOVE_LOGIN = "removeLogin";
        public static final String CHECK_MINE = "check_mine";
        public static final String TEST = "test";
        public static final String UPDATE = "update";
        public static final String SHOW_NEW = "show_new";

    }

    /**
     * Each value equals its suffix except VALUE_11_ALT, which also holds 11; there is no 12, so
     * VALUE_11 and VALUE_11_ALT compare equal.
     */
    public static class RequestCodes {

        public static final int VALUE_0 = 0;
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
        public static final int VALUE_8 = 8;
        public static final int VALUE_9 = 9;
        public static final int VALUE_10 = 10;
        public static final int VALUE_11 = 11;
        public static final int VALUE_11_ALT = 11;
        public static final int VALUE_13 = 13;
    }
}
