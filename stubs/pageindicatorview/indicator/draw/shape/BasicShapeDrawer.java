// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): a drawer of one animation kind
// (see IndicatorRenderer's constructor for which kind is which).
package indicator.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import indicator.config.IndicatorConfig;
import indicator.fill.FillValue;
import indicator.value.AnimationValue;

public class BasicShapeDrawer {
    public final Paint paint;
    public final IndicatorConfig config;

    /**
     * Stub ignores kind: every kind draws one plain dot, unlike the library's per-animation
     * shapes.
     */
    public BasicShapeDrawer(Paint paint, IndicatorConfig config, int kind) {
        this.paint = paint;
        this.config = config;
    }

    /**
     * The stand-in animates by FILL, which IndicatorRenderer draws itself; any other kind draws the
     * dot at (x, y) in the frame's colour.
     */
    public void draw(Canvas canvas, AnimationValue value, int x, int y) {
        paint.setColor(value instanceof FillValue ? ((FillValue) value).color : config.selectedColor);
        canvas.drawCircle(x, y, config.radius, paint);
    }
}
