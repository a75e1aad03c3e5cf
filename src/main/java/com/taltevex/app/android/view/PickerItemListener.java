/*
 * Receives picks from the calendar picker opened by PickerDialog and logs the picked index and
 * item text, for example index=1 followed by the item.
 */
package com.taltevex.app.android.view;

import com.taltevex.app.android.util.LogUtil;

class PickerItemListener implements cn.addapp.pickers.listeners.OnItemPickListener<String> {
    final PickerDialog dialog;

    PickerItemListener(PickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemPicked(int index, String item) {
        LogUtil.log("index=" + index + ", item=" + item);
    }
}
