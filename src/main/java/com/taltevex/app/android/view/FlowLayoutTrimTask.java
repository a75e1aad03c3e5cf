/*
 * Sums the leading entries of the layout's lineChildCounts to find how many leading children fit,
 * then rebuilds the layout with only those children, in their original order.
 */
package com.taltevex.app.android.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于流布局裁剪任务：只保留前 lineCount 行的子控件
 */

class FlowLayoutTrimTask implements Runnable {
    final FlowLayout flowLayout;
    final int lineCount;

    FlowLayoutTrimTask(FlowLayout flowLayout, int lineCount) {
        this.flowLayout = flowLayout;
        this.lineCount = lineCount;
    }

    @Override
    public void run() {
        // lineCount is capped at the number of recorded lines. For example, counts [3, 2, 4] with
        // lineCount 2 give childCount 5, so children 0 to 4 stay. A lineCount of zero or less
        // removes every child.
        int trimCount = this.lineCount > flowLayout.lineChildCounts.size() ? flowLayout.lineChildCounts.size() : this.lineCount;
        int childCount = 0;
        for (int i = 0; i < trimCount; i++) {
            childCount += flowLayout.lineChildCounts.get(i).intValue();
        }
        // Children are collected before removeAllViews, because their indices no longer point to
        // them once they are detached.
        List<View> views = new ArrayList<>();
        for (int y = 0; y < childCount; y++) {
            views.add(flowLayout.getChildAt(y));
        }
        flowLayout.removeAllViews();
        for (View v : views) {
            flowLayout.addView(v);
        }
    }
}
