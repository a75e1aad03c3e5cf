/*
 * A Runnable that runs only layoutPassOne on the given FlowLayout, so that pass can be posted on
 * its own.
 */
package com.taltevex.app.android.view;

/**
 * 用于流布局第一次布局任务
 */

class FlowLayoutPassOneTask implements Runnable {
    final FlowLayout flowLayout;
    FlowLayoutPassOneTask(FlowLayout flowLayout){
        this.flowLayout = flowLayout;
    }
    @Override
    public void run() {
        flowLayout.layoutPassOne();
    }
}
