// Replacement for the Highlight guide library (not served): lights the target's rectangle.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {
    @Override
    public void shape(Canvas canvas, RectF rectF, Paint clearPaint) {
        canvas.drawRect(rectF, clearPaint);
    }
}
