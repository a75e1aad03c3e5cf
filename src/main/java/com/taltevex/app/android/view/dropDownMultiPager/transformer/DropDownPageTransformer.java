/*
 * Scales and lowers each page of a ViewPager by its distance from the centred slot, after
 * correcting the position for the pager's left padding.
 */
package com.taltevex.app.android.view.dropDownMultiPager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages away from the centre shrink a little and sink, so the current page stands out.
 */
public class DropDownPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // With a padded pager the centred page is reported at paddingLeft / clientWidth, not 0.
        View pager = (View) page.getParent();
        // Worked example: a pager 1080 px wide with 120 px side padding has a client width of 840,
        // so positions shift by 120/840 ≈ 0.143 and the centred page ends up at 0.
        int clientWidth = pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        if (clientWidth > 0) position -= (float) pager.getPaddingLeft() / clientWidth;
        // Capped at 1, so pages two or more slots away look the same as direct neighbours.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Sinks the page by half the height it lost. A neighbour at scale 0.85 and height 400 px
        // moves down 30 px, so its bottom edge stays where the unscaled page's bottom would be.
        page.setTranslationY(page.getHeight() * (1f - scale) / 2f);
    }
}
