// Replacement for the addapp pickers library (not served): base of the picker dialogs (title and colours).
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;

public abstract class WheelPicker extends Dialog {
    protected String titleText;
    protected int selectedTextColor = 0xff0288ce;
    protected int lineColor = 0xffdddddd;
    // Wheel options; the list-style pickers here keep them but show every item in a plain list.
    protected boolean canLoop = true, wheelModeEnable = true, weightEnable = true;

    protected WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }
}
