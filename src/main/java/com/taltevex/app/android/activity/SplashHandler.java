/*
 * Handler for the splash screen that turns message 0, sent by SplashCountdownTask, into opening
 * MainActivity and finishing the splash. Any other message is ignored.
 */
package com.taltevex.app.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.taltevex.app.android.util.LogUtil;

// 消息处理类
class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 跳转到首页
            case 0:
                // SplashConfigCallback may already have opened MainActivity.
                if (activity.isFinishing()) {
                    break;
                }
                // This line is reached only while the splash is still open. The finish() below
                // sets isFinishing, so SplashConfigCallback's later call skips its own start.
                LogUtil.log("跳转mainactivity");
                activity.startActivity(new Intent(activity.context, MainActivity.class));
                activity.finish();
                break;
            default:
                break;
        }
    }

}
