/*
 * Runs a search for a fixed keyword when its view is clicked. It first writes the keyword into
 * searchEdit and then calls startSearch, so the box shows what was searched.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.util.LogUtil;

class SearchTextClickListener implements View.OnClickListener {

    final SeekActivity activity;
    final String keyword;

    SearchTextClickListener(SeekActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        LogUtil.log(keyword);
        activity.searchEdit.setText(keyword);
        activity.startSearch();
    }
}
