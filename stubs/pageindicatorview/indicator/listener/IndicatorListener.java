// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): the view the indicator reports
// to; IndicatorRenderer.handleTouch tells it which dot was tapped.
package indicator.listener;

public interface IndicatorListener {
    void onIndicatorClicked(int position);
}
