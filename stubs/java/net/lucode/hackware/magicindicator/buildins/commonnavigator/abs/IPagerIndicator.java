// Replacement for MagicIndicator (not served): the mark under the current tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The library's indicators get PositionData, not views.
 */
public interface IPagerIndicator {
    /** The title views, in tab order; their bounds place the indicator. */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
