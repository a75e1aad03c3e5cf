/*
 * A Runnable that runs only layoutPassTwo on the given FlowLayout, so that pass can be posted on
 * its own.
 */
package com.taltevex.app.android.view;

/**
 * 用于流布局第二次布局任务
 */
class FlowLayoutPassTwoTask implements Runnable {
    final FlowLayout flowLayout;

    FlowLayoutPassTwoTask(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    @Override
    public void run() {
        flowLayout.layoutPassTwo();
    }
}
