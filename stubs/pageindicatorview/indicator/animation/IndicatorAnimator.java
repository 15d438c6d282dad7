// Stand-in for an internal of com.rd.PageIndicatorView (romandanylyk PageIndicatorView): animates a change of selection
// (FILL: the dot being selected takes the selected colour as the one being left gives it up) and hands each frame to
// the PagerBinding that drives the view.
package indicator.animation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import app.binding.PagerBinding;

import indicator.config.IndicatorConfig;
import indicator.fill.FillValue;

public final class IndicatorAnimator implements ValueAnimator.AnimatorUpdateListener {
    // Set by PagerBinding with the holder of its update listener; frames go to listener.
    public Object valueController;
    public PagerBinding listener;
    public IndicatorConfig config;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final ArgbEvaluator argb = new ArgbEvaluator();

    public IndicatorAnimator() {
        animator.setDuration(350);
        animator.addUpdateListener(this);
    }

    /**
     * Starts the animation from config's last selected dot to its selected one.
     */
    public void animate() {
        animator.cancel();
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float share = animation.getAnimatedFraction();
        FillValue value = new FillValue();
        value.color = (Integer) argb.evaluate(share, config.unselectedColor, config.selectedColor);
        value.colorReverse = (Integer) argb.evaluate(share, config.selectedColor, config.unselectedColor);
        value.radius = value.radiusReverse = config.radius;
        value.stroke = value.strokeReverse = config.stroke;
        listener.onStateChanged(value);
    }
}
