/*
 * Runs a search when Enter is released in the keyword field, hiding the soft keyboard first.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
    final PddSeekActivity activity;

    SearchKeyListener(PddSeekActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up event is matched, so one press triggers one search rather than one on
        // down and another on up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus must return a view here, since its window token is read directly.
            inputMethodManager.hideSoftInputFromWindow
                    (activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            activity.search();
            // Both paths return false, so the key event is never consumed and still reaches the
            // view's default handling.
            return false;
        }
        return false;
    }
}
