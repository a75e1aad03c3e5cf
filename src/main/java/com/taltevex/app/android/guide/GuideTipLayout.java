/*
 * Supplies a fixed position for a HighLight guide tip, using a dp-to-pixel helper for the top
 * margin.
 */
package com.taltevex.app.android.guide;

import android.content.Context;
import android.graphics.RectF;
import android.util.TypedValue;

import zhy.com.highlight.HighLight;

public class GuideTipLayout extends zhy.com.highlight.position.OnBaseCallback {


    private Context context;

    public GuideTipLayout(Context context) {
        this.context = context;
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        // Sets marginInfo.leftMargin to 1 and marginInfo.topMargin to 40dp in pixels; the other
        // arguments are ignored.
        marginInfo.leftMargin = 1f;
        marginInfo.topMargin = dpToPx(context, 40);
    }

    /***
     * dp转px
     * */
    public int  dpToPx(Context context, int dp)
    {
        // Scales dp by the display density and truncates toward zero, e.g. 40dp at density 2.0
        // gives 80, and 5dp at 1.5 gives 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
