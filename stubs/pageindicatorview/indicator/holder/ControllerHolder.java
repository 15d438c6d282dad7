// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): holds the indicator's config
// (in IndicatorRenderer) or its animator (in PagerBinding).
package indicator.holder;

public final class ControllerHolder {
    public Object controller;
}
