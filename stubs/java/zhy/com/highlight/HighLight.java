// Replacement for the Highlight guide library (not served): dims the page, lights a target view and shows a tip
// layout over it, one target at a time.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import zhy.com.highlight.interfaces.HighLightInterface;

import java.util.ArrayList;
import java.util.List;

public class HighLight {
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface LightShape {
        /** Clears the lit part of the dimmed layer. */
        void shape(Canvas canvas, RectF rectF, Paint clearPaint);
    }

    private static class Tip {
        int viewId, decorLayoutId;
        OnPosCallback pos;
        LightShape shape;
    }

    private final Context context;
    private final List<Tip> tips = new ArrayList<>();
    private boolean autoRemove = true;
    private boolean next;
    private int current;
    private HighLightInterface.OnClickCallback clickCallback;
    private FrameLayout overlay;

    public HighLight(Context context) {
        this.context = context;
    }

    private ViewGroup anchor() {
        return (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Show the tips one at a time; next() moves on. */
    public HighLight enableNext() {
        next = true;
        return this;
    }

    /** Calls back once, after the next layout of the page. */
    public HighLight setOnLayoutCallback(final HighLightInterface.OnLayoutCallback callback) {
        final ViewGroup anchor = anchor();
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        clickCallback = callback;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        Tip tip = new Tip();
        tip.viewId = viewId;
        tip.decorLayoutId = decorLayoutId;
        tip.pos = onPosCallback;
        tip.shape = lightShape;
        tips.add(tip);
        return this;
    }

    public HighLight show() {
        if (overlay != null || tips.isEmpty()) return this;
        current = 0;
        overlay = new FrameLayout(context);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) clickCallback.onClick();
                if (autoRemove) remove();
            }
        });
        anchor().addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        draw();
        return this;
    }

    /** Shows the next tip, or removes the guide after the last one. */
    public HighLight next() {
        if (overlay == null) return this;
        if (next && current + 1 < tips.size()) {
            current++;
            draw();
        } else {
            remove();
        }
        return this;
    }

    public void remove() {
        if (overlay == null) return;
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) parent.removeView(overlay);
        overlay = null;
    }

    private void draw() {
        ViewGroup anchor = anchor();
        overlay.removeAllViews();
        int w = Math.max(anchor.getWidth(), 1), h = Math.max(anchor.getHeight(), 1);
        Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        canvas.drawColor(0xcc000000);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        int[] origin = new int[2], at = new int[2];
        anchor.getLocationInWindow(origin);
        List<Tip> shown = next ? tips.subList(current, current + 1) : tips;
        List<View> decors = new ArrayList<>();
        List<MarginInfo> margins = new ArrayList<>();
        for (Tip tip : shown) {
            View target = anchor.findViewById(tip.viewId);
            if (target == null) continue;
            target.getLocationInWindow(at);
            RectF rect = new RectF(at[0] - origin[0], at[1] - origin[1],
                    at[0] - origin[0] + target.getWidth(), at[1] - origin[1] + target.getHeight());
            // A null shape clears nothing here, so the target stays dimmed, whereas the Highlight
            // library lights a rectangle when no shape is given.
            if (tip.shape != null) tip.shape.shape(canvas, rect, clear);
            MarginInfo info = new MarginInfo();
            if (tip.pos != null) tip.pos.getPos(w - rect.right, h - rect.bottom, rect, info);
            decors.add(LayoutInflater.from(context).inflate(tip.decorLayoutId, overlay, false));
            margins.add(info);
        }
        View dim = new View(context);
        dim.setBackground(new BitmapDrawable(context.getResources(), layer));
        overlay.addView(dim, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < decors.size(); i++) {
            MarginInfo info = margins.get(i);
            // Unlike the Highlight library, which anchors a tip to the right or bottom edge when
            // its right or bottom margin is set, every tip layout here sits from the top left, so
            // only leftMargin and topMargin move it.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) info.leftMargin;
            lp.topMargin = (int) info.topMargin;
            lp.rightMargin = (int) info.rightMargin;
            lp.bottomMargin = (int) info.bottomMargin;
            overlay.addView(decors.get(i), lp);
        }
    }
}
