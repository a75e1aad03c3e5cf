/*
 * Starts a goods search when Enter is released in the watched view, after hiding the soft keyboard
 * from the focused window.
 */
package com.taltevex.app.android.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SeekGoodsKeyListener implements View.OnKeyListener {

    final SeekGoodsActivity activity;

    SeekGoodsKeyListener(SeekGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                // Acting only on ACTION_UP keeps one press from searching twice, because Enter
                // also sends a key-down event.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE); //获取系统软键盘的输入法
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.search();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view still gets its own key
        // handling.
        return false;
    }
}
