/*
 * Changes which player layouts accept touches while an animation runs. Every animation start makes
 * both the controls and overlay layouts unclickable, so taps cannot land mid-animation. At the
 * end, type 0 leaves the controls unclickable, enables the overlay and makes the focus view
 * visible (0). Any other type makes both layouts clickable again. Each view is read from the
 * activity and skipped when null.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import cn.bradanix.krakentv.ui.activities.PlayerActivity;

public final class PlayerAnimationListener implements Animation.AnimationListener {
    public final int type;
    public final PlayerActivity activity;

    public PlayerAnimationListener(PlayerActivity playerActivity, int type) {
        this.type = type;
        this.activity = playerActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            default: {
                View view = this.activity.controlsLayout;
                if (view != null) {
                    view.setClickable(true);
                }
                if ((view = this.activity.overlayLayout) != null) {
                    view.setClickable(true);
                    return;
                }
                return;
            }
            // Unlike the default branch, this path leaves the controls inert after the animation
            // and passes input to the overlay only.
            case 0: {
                View view = this.activity.controlsLayout;
                if (view != null) {
                    view.setClickable(false);
                }
                if ((view = this.activity.overlayLayout) != null) {
                    view.setClickable(true);
                }
                if ((view = this.activity.focusView) != null) {
                    view.setVisibility(0);
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        View view = this.activity.controlsLayout;
        if (view != null) {
            view.setClickable(false);
        }
        if ((view = this.activity.overlayLayout) != null) {
            view.setClickable(false);
        }
    }
}
