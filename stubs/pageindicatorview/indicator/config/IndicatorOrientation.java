// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): the orientation of the row of
// dots.
package indicator.config;

public enum IndicatorOrientation {
    HORIZONTAL
}
