/*
 * Runs once per second on BundlePhoneActivity's handler, counting down until another verification
 * code may be requested.
 */
package com.taltevex.app.android.activity;

class PhoneCodeCountdownTask implements Runnable {
    final BundlePhoneActivity activity;

    PhoneCodeCountdownTask(BundlePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 验证码倒计时，每秒刷新一次按钮文字
        activity.countdownSeconds--;
        // At zero the counter resets to 60 and the button is enabled again without reposting,
        // which ends the loop; starting from 60, the task runs 60 times.
        if (activity.countdownSeconds == 0) {
            activity.countdownSeconds = 60;
            activity.getCodeView.setText("");
            activity.getCodeView.setEnabled(true);
        } else {
            activity.getCodeView.setText(activity.countdownSeconds + "秒后 重新获取");
            activity.handler.postDelayed(this, 1000);
        }
    }

}
