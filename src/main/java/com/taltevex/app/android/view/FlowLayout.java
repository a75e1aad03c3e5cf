/*
 * Wrapping row layout. onMeasure sizes the view by simulating the same line breaks that layout
 * will use. onLayout then hands off to FlowLayoutFullRefreshTask, which depends on layoutPassOne
 * filling lineChildCounts and lineHeights before layoutPassTwo reads them. Children always carry
 * FlowLayout.LayoutParams, so the margin casts in both passes hold. Each child sits at the top of
 * its line plus its top margin.
 */
package com.taltevex.app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays children out left to right and wraps to a new line when the width runs out. Layout runs
 * as FlowLayoutFullRefreshTask: pass one splits the children into lines, pass two places them.
 */
public class FlowLayout extends ViewGroup {

    /** Number of children on each line, filled by layoutPassOne. */
    List<Integer> lineChildCounts = new ArrayList<>();
    /**
     * One entry per line, in the same order as lineChildCounts. Each entry is the tallest child
     * height on that line, including vertical margins.
     */
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width never causes a wrap, so all children fall on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the full width, with nothing counted as used, so its
            // size does not depend on which line it lands on.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test stops a child wider than the line from leaving an empty line:
            // it starts its own line and overflows it. With a limit of 300 and widths 120, 120,
            // 120, the sum 240 + 120 exceeds 300, so the third child wraps.
            if (lineWidth > 0 && lineWidth + w > maxLineWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // In that example the width is the widest line, 240, plus padding, and the height is the
        // two line heights plus padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the requested size at an AT_MOST limit and returns an EXACTLY size
        // unchanged.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        new FlowLayoutFullRefreshTask(this).run();
    }

    /** Splits the children into lines that fit the width. */
    void layoutPassOne() {
        lineChildCounts.clear();
        lineHeights.clear();
        int maxLineWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Gone children count as zero size but still add to count, so the per-line counts stay
            // aligned with getChildAt indexes in pass two.
            int w = child.getVisibility() == GONE ? 0 : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getVisibility() == GONE ? 0 : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + w > maxLineWidth) {
                lineChildCounts.add(count);
                lineHeights.add(lineHeight);
                lineWidth = 0;
                lineHeight = 0;
                count = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            count++;
        }
        // The last, unfinished line is added here. With no children, no lines are recorded.
        if (count > 0) {
            lineChildCounts.add(count);
            lineHeights.add(lineHeight);
        }
    }

    /** Places the children line by line as pass one split them. */
    void layoutPassTwo() {
        int index = 0;
        int top = getPaddingTop();
        for (int line = 0; line < lineChildCounts.size(); line++) {
            int left = getPaddingLeft();
            // index walks through all children across lines. The index bound guards against there
            // being fewer children than pass one counted.
            for (int n = 0; n < lineChildCounts.get(line) && index < getChildCount(); n++, index++) {
                View child = getChildAt(index);
                // continue still runs n++ and index++, so a gone child uses its slot without
                // taking any space.
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // The next line starts below this line's tallest child, so shorter children leave a
            // gap beneath them.
            top += lineHeights.get(line);
        }
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are copied when the source has them; plain params get zero margins.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only FlowLayout.LayoutParams pass this check, so any other params are converted through
        // generateLayoutParams when a child is added.
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
