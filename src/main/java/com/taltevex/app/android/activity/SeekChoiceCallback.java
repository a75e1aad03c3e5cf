/*
 * Listener for SeekDialog that, when the search is chosen, opens SeekGoodsActivity with the stored
 * keyword in the "key" extra.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;

import com.taltevex.app.android.view.SeekDialog;

class SeekChoiceCallback implements SeekDialog.OnSeekListener {
    final BaseActivity activity;
    final String keyword;

    SeekChoiceCallback(BaseActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSeek() {
        Intent intent = new Intent(activity, SeekGoodsActivity.class);
        intent.putExtra("key", keyword);
        activity.startActivity(intent);
    }
}
