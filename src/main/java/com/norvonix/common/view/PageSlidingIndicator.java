/*
 * Builds a horizontally scrolling row of text tabs, one per page title of a ViewPager's adapter,
 * and paints an underline beneath the current tab. setViewPager must be called once the pager
 * already has its adapter. It fills the row, adds a page listener and selects the pager's current
 * page. Scroll callbacks store the page index and fraction in position and offset and request a
 * redraw, so onDraw slides the underline between tabs. Selecting a page recolours the tabs and
 * scrolls the chosen one toward the middle.
 */
package com.norvonix.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable tab strip for a ViewPager: one tab per page title, an underline that follows the
 * swipe, and a tap on a tab selects its page.
 */
public class PageSlidingIndicator extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.parseColor("#ff1b3c");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    private final LinearLayout tabs;
    private final Paint linePaint = new Paint();
    /**
     * Pixels per dp, used to scale the 12 dp tab padding and the 2 dp underline height.
     */
    private final float density;
    private ViewPager pager;
    /**
     * Index of the page on the left of the current swipe; offset is its 0..1 fraction toward the
     * next page, and onDraw reads both.
     */
    private int position;
    private float offset;

    public PageSlidingIndicator(Context context) {
        this(context, null);
    }

    public PageSlidingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the underline would never be painted.
        setWillNotDraw(false);
        linePaint.setColor(SELECTED_COLOR);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabs.removeAllViews();
        // With no adapter the row stays empty, so onDraw finds no tab and draws nothing.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of i, so each tab's click selects its own page rather than the loop's
            // last value.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 makes the tabs share the row's width equally.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                position = pos;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int pos) {
                select(pos);
            }
        });
        // Places the underline on the current page before any scroll callback arrives.
        position = pager.getCurrentItem();
        select(position);
    }

    private void select(int selected) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        View tab = tabs.getChildAt(selected);
        // Centres the tab in the strip. For example, tab left 300, tab width 100 and strip width
        // 400 give scroll x 300 - (400 - 100) / 2 = 150. The tab is null when selected is out of
        // range, and then only the colours change.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(position);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabs.getChildAt(position + 1);
        // Moves both edges the fraction offset of the way toward the next tab. With tab 0 at
        // 0..100, tab 1 at 100..250 and offset 0.5, the underline runs from 50 to 175. On the last
        // page there is no next tab, so the underline stays put.
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // A band 2 dp tall along the bottom edge of the view.
        canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), linePaint);
    }
}
