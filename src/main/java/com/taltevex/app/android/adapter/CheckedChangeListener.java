/*
 * Forwards a checkbox change for one fixed item position to the ShareImageAdapter's listener as a
 * check or uncheck call. The listener is read at event time, and a null one drops the event.
 */
package com.taltevex.app.android.adapter;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ShareImageAdapter parent;
    final int position;

    CheckedChangeListener(ShareImageAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (parent.listener != null) {
            if (isChecked) {
                parent.listener.onItemChecked(position);
            } else {
                parent.listener.onItemUnchecked(position);
            }
        }
    }
}
