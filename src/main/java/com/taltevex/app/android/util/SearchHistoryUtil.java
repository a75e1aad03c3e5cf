/*
 * saveKeyword adds the keyword to the local hot-word table through DaoHelper, stamped with the
 * current Unix time in whole seconds as a string. record only logs the keyword and stores nothing.
 */
package com.taltevex.app.android.util;

import android.content.Context;

import com.taltevex.app.android.bean.HotBean;

/**
 * 搜索历史，存在与 SeekActivity 相同的本地热词表中
 */
public class SearchHistoryUtil {

    public static void saveKeyword(Context context, String keyword) {
        DaoHelper.saveHot(new HotBean(null, keyword, String.valueOf(System.currentTimeMillis() / 1000), "T"));
    }

    public static void record(Context context, String keyword) {
        LogUtil.log("search: " + keyword);
    }
}
