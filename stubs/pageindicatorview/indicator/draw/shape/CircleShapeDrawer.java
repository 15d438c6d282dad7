// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): a drawer of one of the circle
// animation kinds (colour, drop, scale down, scale, slide, swap).
package indicator.draw.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import indicator.config.IndicatorConfig;
import indicator.value.AnimationValue;

public final class CircleShapeDrawer extends BasicShapeDrawer {
    public CircleShapeDrawer(Paint paint, IndicatorConfig config, int kind) {
        super(paint, config, kind);
    }

    /**
     * Stub ignores position; the library's drawers use it to tell the selected dot.
     */
    public void drawAt(Canvas canvas, AnimationValue value, int position, int x, int y) {
        draw(canvas, value, x, y);
    }
}
