/*
 * Handles a tap on one hot-search label: it writes the label's stored text into the activity's
 * keyword field, reaching the activity through the HotKeysCallback that built the label, and then
 * runs the activity's search.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.util.LogUtil;

class HotKeyClickListener implements View.OnClickListener{
    final String text;
    final HotKeysCallback parent;

    HotKeyClickListener(HotKeysCallback parent,String text){
        this.parent=parent;
        this.text=text;
    }
    @Override
    public void onClick(View view) {
        LogUtil.log(text);
        parent.activity.keywordEdit.setText(text);
        parent.activity.search();
    }
}
