/*
 * A Runnable that does a full FlowLayout refresh by running layoutPassOne and then layoutPassTwo,
 * in that order.
 */
package com.taltevex.app.android.view;

/**
 * 用于流布局刷新任务
 */

class FlowLayoutFullRefreshTask implements Runnable {
    final FlowLayout flowLayout;
    FlowLayoutFullRefreshTask(FlowLayout flowLayout){
        this.flowLayout = flowLayout;
    }
    @Override
    public void run() {
        flowLayout.layoutPassOne();
        flowLayout.layoutPassTwo();
    }
}
