/*
 * Runs a one-second countdown on ModifyPwdActivity's get-code button, relabelling it each tick and
 * re-enabling it when the count reaches zero.
 */
package com.taltevex.app.android.activity;

class CountdownRunnable implements Runnable {

    final ModifyPwdActivity activity;

    CountdownRunnable(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.countdownSeconds = this.activity.countdownSeconds - 1;
        // Example: from 60 the first tick shows 59. At zero the counter is reset to 60 for the
        // next run and no further tick is posted.
        if (this.activity.countdownSeconds == 0) {
            this.activity.countdownSeconds = 60;
            this.activity.getCodeButton.setText("重新获取");
            this.activity.getCodeButton.setEnabled(true);
            return;
        }
        this.activity.getCodeButton.setText(this.activity.countdownSeconds + "秒后 重新获取");
        this.activity.handler.postDelayed(this, 1000);
    }
}
