// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): the indicator's settings and
// selection, shared by the drawing in app/binding/IndicatorRenderer and the animation.
package indicator.config;

import indicator.type.IndicatorAnimationType;

public final class IndicatorConfig {
    public int count;
    public int radius;
    // The gap between two dots.
    public int padding;
    public int paddingLeft;
    public int paddingTop;
    public int stroke;
    public int selectedColor;
    public int unselectedColor;
    // Always false here: the stand-in follows no pager drag.
    public boolean interactiveAnimation;
    public int selectedPosition;
    public int selectingPosition;
    public int lastSelectedPosition;

    // The stand-in lays its dots out in a row.
    public IndicatorOrientation getOrientation() {
        return IndicatorOrientation.HORIZONTAL;
    }

    // The stand-in animates a change of selection by FILL.
    public IndicatorAnimationType getAnimationType() {
        return IndicatorAnimationType.FILL;
    }
}
