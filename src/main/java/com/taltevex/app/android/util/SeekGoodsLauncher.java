/*
 * Seek listener that opens SeekGoodsActivity for a fixed keyword. It passes the keyword as the
 * extra "key" with "type" set to "T", using the activity and keyword captured when it was built.
 */
package com.taltevex.app.android.util;

import android.app.Activity;
import android.content.Intent;

import com.taltevex.app.android.activity.SeekGoodsActivity;
import com.taltevex.app.android.view.SeekDialog.OnSeekListener;

final class SeekGoodsLauncher implements OnSeekListener {
    final Activity activity;
    final String keyword;

    SeekGoodsLauncher(Activity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSeek() {
        Intent intent = new Intent(activity, SeekGoodsActivity.class);
        intent.putExtra("key", keyword);
        intent.putExtra("type", "T");
        activity.startActivity(intent);
    }
}
