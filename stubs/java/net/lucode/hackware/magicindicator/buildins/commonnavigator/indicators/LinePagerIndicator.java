// Replacement for MagicIndicator (not served): a line at the bottom under the current title, following the scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Collections;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;   // as wide as the title view
    public static final int MODE_WRAP_CONTENT = 1; // as wide as the title's content (inside its padding)
    public static final int MODE_EXACTLY = 2;      // lineWidth wide, centred under the title

    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    /**
     * The height is fixed at 3dp with no setter; the library's indicator lets callers set the line
     * height.
     */
    private final float lineHeight;
    private Integer[] colors = {0xffff0000};
    private List<View> titles = Collections.emptyList();
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** Modes other than MODE_MATCH_EDGE and MODE_WRAP_CONTENT draw lineWidth wide when it is set. */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) this.colors = colors;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        titles = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    private float[] bounds(int i) {
        View v = titles.get(Math.max(0, Math.min(i, titles.size() - 1)));
        float l = v.getLeft(), r = v.getRight();
        if (mode == MODE_WRAP_CONTENT) {
            l += v.getPaddingLeft();
            r -= v.getPaddingRight();
        } else if (mode != MODE_MATCH_EDGE && lineWidth > 0) {
            float c = (l + r) / 2;
            l = c - lineWidth / 2;
            r = c + lineWidth / 2;
        }
        return new float[]{l, r};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position < 0 || position >= titles.size()) return;
        float[] a = bounds(position), b = bounds(position + 1);
        float l = a[0] + (b[0] - a[0]) * offset, r = a[1] + (b[1] - a[1]) * offset;
        // The colour jumps on each new page; the library's indicator blends neighbouring colours
        // as the page scrolls.
        paint.setColor(colors[position % colors.length]);
        canvas.drawRect(l, getHeight() - lineHeight, r, getHeight(), paint);
    }
}
