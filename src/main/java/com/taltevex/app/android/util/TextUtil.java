/*
 * Puts a drawable icon in front of a TextView's text with an ImageSpan.
 */
package com.taltevex.app.android.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class TextUtil {

    /**
     * 文字前面加一个图标
     */
    public static void setTextWithIcon(TextView textView, int drawableRes, String text) {
        // The span covers only index 0. The first space is drawn as the icon and the second leaves
        // a gap, so "sale" shows as icon, space, "sale".
        SpannableString spannable = new SpannableString("  " + text);
        spannable.setSpan(new ImageSpan(textView.getContext(), drawableRes, ImageSpan.ALIGN_BASELINE),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
