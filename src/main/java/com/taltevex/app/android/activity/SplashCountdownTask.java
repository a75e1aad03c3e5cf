/*
 * Ticks once per second on SplashActivity's handler. When delay reaches 0 it resets delay to 2,
 * sends message 0 so SplashHandler opens MainActivity, and stops reposting.
 */
package com.taltevex.app.android.activity;

class SplashCountdownTask implements Runnable {
    final SplashActivity activity;

    SplashCountdownTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 倒计时结束后跳转到首页
        activity.delay--;
        if (activity.delay == 0) {
            activity.delay = 2;
            activity.handler.sendEmptyMessage(0);
            activity.handler.removeCallbacks(this);
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
