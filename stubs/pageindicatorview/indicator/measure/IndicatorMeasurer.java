// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): the size of the row of dots.
package indicator.measure;

import indicator.config.IndicatorConfig;

public final class IndicatorMeasurer {
    /**
     * The width and height the dots take, the view's padding aside.
     */
    public int[] measure(IndicatorConfig config) {
        int diameter = 2 * config.radius;
        int width = config.count > 0 ? config.count * diameter + (config.count - 1) * config.padding : 0;
        return new int[] {width, diameter};
    }
}
