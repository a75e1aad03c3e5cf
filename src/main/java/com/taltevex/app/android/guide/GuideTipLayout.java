package com.taltevex.app.android.guide;

import android.content.Context;
import android.graphics.RectF;
import android.util.TypedValue;

import zhy.com.highlight.b_2;

public class GuideTipLayout extends zhy.com.highlight.b.a_2 {


    private Context context;

    public GuideTipLayout(Context context) {
        this.context = context;
    }

    @Override
    public void a(float left, float top, RectF rectF, b_2.c_2 bean) {
        // Sets bean.b to 1 and bean.a to 40dp in pixels; the left, top and rectF arguments are
        // ignored.
        bean.b = 1f;
        bean.a = dpToPx(context, 40);
    }

    /***
     * dp转px
     * */
    public int  dpToPx(Context context, int dp)
    {
        // The float result is truncated toward zero. At density 2.625, 40dp becomes 105px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
}
