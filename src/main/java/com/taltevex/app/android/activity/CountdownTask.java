package com.taltevex.app.android.activity;

class CountdownTask implements Runnable {

    final RewardActivity activity;

    CountdownTask(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Counts down once per second. With delay 2, the first run leaves 1 and reposts. The next
        // run reaches 0, dismisses hintDialog and resets delay to 2.
        activity.delay -= 1;
        if (activity.delay == 0) {
            if (activity.hintDialog != null) activity.hintDialog.dismiss();
            activity.handler.removeCallbacks(this);
            activity.delay = 2;
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
