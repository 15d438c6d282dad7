// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): the drawer of the thin worm
// animation, a kind of worm.
package indicator.draw.shape;

import android.graphics.Paint;

import indicator.config.IndicatorConfig;

public final class LineShapeDrawer extends BasicShapeDrawer {
    public LineShapeDrawer(Paint paint, IndicatorConfig config, int kind) {
        super(paint, config, kind);
    }
}
