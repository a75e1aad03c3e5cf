/*
 * Long-pressing the recommendation text copies it to the clipboard through ClipboardUtil, which is
 * given the context and a confirmation message.
 */
package com.taltevex.app.android.activity;

import android.view.View;

import com.taltevex.app.android.util.ClipboardUtil;

class RecommendCopyLongClickListener implements View.OnLongClickListener{
    final GoodsParticularsActivity activity;

    RecommendCopyLongClickListener(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardUtil.copyText(activity.recommendText.getText().toString(),activity.context,"已复制推荐理由");
        // Returning true consumes the long press, so it is not passed on to other handlers.
        return true;
    }
}
