/*
 * Handles a tap on a search-keyword label: it writes the label's text into the activity's keyword
 * field and runs the search, as HotKeyClickListener does, but it holds the activity directly.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.util.LogUtil;

class SearchKeyClickListener implements View.OnClickListener{
    final String text;
    final PddSeekActivity activity;

    SearchKeyClickListener(PddSeekActivity activity,String text){
        this.activity=activity;
        this.text=text;
    }
    @Override
    public void onClick(View view) {
        LogUtil.log(text);
        activity.keywordEdit.setText(text);
        activity.search();
    }
}
