// Stand-in for the title animation of com.gauravk.bubblenavigation.BubbleToggleView (gauravk95 BubbleNavigation):
// kind 0 opens the title as a tab activates (HomeActivity.highlightTab), kind 1 closes it (BubbleToggleView.deactivate).
package bubble;

import android.animation.ValueAnimator;
import android.view.View;

import com.gauravk.bubblenavigation.BubbleToggleView;

public final class BubbleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BubbleToggleView view;
    public final int kind;

    public BubbleAnimatorListener(BubbleToggleView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /**
     * The animated value (0 to 1 when opening, 1 to 0 when closing) is the share of the title's full
     * width shown. A closed title is hidden.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.titleView.setWidth((int) (view.titleWidth * value));
        if (kind == 1 && value == 0f) {
            view.titleView.setVisibility(View.GONE);
        }
    }
}
