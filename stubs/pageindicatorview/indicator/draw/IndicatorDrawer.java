// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): the drawers of each kind, and
// the dot being drawn (set by IndicatorRenderer.draw before each call).
package indicator.draw;

import android.graphics.Canvas;

import indicator.config.IndicatorConfig;
import indicator.draw.shape.BasicShapeDrawer;
import indicator.draw.shape.CircleShapeDrawer;
import indicator.draw.shape.LineShapeDrawer;

public final class IndicatorDrawer {
    public BasicShapeDrawer basicDrawer;
    public CircleShapeDrawer colorDrawer;
    public CircleShapeDrawer scaleDrawer;
    public BasicShapeDrawer wormDrawer;
    public CircleShapeDrawer slideDrawer;
    public BasicShapeDrawer fillDrawer;
    public LineShapeDrawer thinWormDrawer;
    public CircleShapeDrawer dropDrawer;
    public CircleShapeDrawer swapDrawer;
    public CircleShapeDrawer scaleDownDrawer;
    public int position;
    public int coordinateX;
    public int coordinateY;

    /**
     * The dot without animation: in the selected colour if it is the selected dot of the animated
     * pair, otherwise in the unselected colour.
     */
    public void drawBasic(Canvas canvas, boolean selecting) {
        IndicatorConfig config = basicDrawer.config;
        basicDrawer.paint.setColor(selecting && position == config.selectedPosition ? config.selectedColor : config.unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, config.radius, basicDrawer.paint);
    }
}
