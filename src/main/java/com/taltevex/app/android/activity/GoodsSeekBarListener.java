/*
 * Seek bar listener for GoodsParticularsActivity. All three callbacks have empty bodies, so moving
 * or touching the bar leads to no action.
 */
package com.taltevex.app.android.activity;

import android.widget.SeekBar;

class GoodsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final GoodsParticularsActivity activity;

    GoodsSeekBarListener(GoodsParticularsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
