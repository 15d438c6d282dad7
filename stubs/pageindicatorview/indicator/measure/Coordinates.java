// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): where each dot is.
package indicator.measure;

import indicator.config.IndicatorConfig;

public final class Coordinates {
    private Coordinates() {
    }

    /**
     * The centre of dot i, from the start of the row.
     */
    public static int coordinateAt(IndicatorConfig config, int i) {
        return config.radius + i * (2 * config.radius + config.padding);
    }

    /**
     * The dot at x (in the view), counting half of each gap to the dot beside it; -1 off the row.
     */
    public static int positionAt(IndicatorConfig config, float x) {
        int step = 2 * config.radius + config.padding;
        int position = (int) Math.floor((x - config.paddingLeft + config.padding / 2f) / step);
        return position >= 0 && position < config.count ? position : -1;
    }
}
