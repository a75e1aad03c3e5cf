/*
 * Runs a search for one hot keyword when its label is tapped, reaching SeekActivity through the
 * SeekHotKeysCallback that built the label; each label gets its own instance holding its own
 * keyword.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.util.LogUtil;

/**
 * 热门搜索点击监听
 */
class SeekHotKeyClickListener implements View.OnClickListener {

    final SeekHotKeysCallback parent;
    final String keyword;

    SeekHotKeyClickListener(SeekHotKeysCallback parent, String keyword) {
        this.parent = parent;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        LogUtil.log(keyword);
        // Same as SearchTextClickListener: the keyword goes into searchEdit before startSearch
        // runs.
        parent.activity.searchEdit.setText(keyword);
        parent.activity.startSearch();
    }
}
