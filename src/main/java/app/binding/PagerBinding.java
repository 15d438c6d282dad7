/*
 * Acts either as a view binding for loading-list screens or as the controller behind a page
 * indicator view. In variant 3 it owns a type 3 IndicatorRenderer and an IndicatorAnimator whose
 * value controller reports back here. onStateChanged then stores each animation value in the
 * renderer and invalidates the owning view, so the next draw uses it. getState exposes the shared
 * IndicatorConfig.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bradanix.krakentv.R;

import com.rd.PageIndicatorView;

import indicator.animation.IndicatorAnimator;
import indicator.config.IndicatorConfig;
import indicator.holder.ControllerHolder;
import indicator.listener.IndicatorListener;
import indicator.value.AnimationValue;

public final class PagerBinding implements ViewBinding {
    public final int variant;

    /**
     * Holds a ControllerHolder wrapping the animator in variant 3, and the RecyclerView or another
     * child in the view variants.
     */
    public final Object stateHolder;
    public final Object owner;
    public final Object binding;

    public PagerBinding(IndicatorListener indicatorView) {
        this.variant = 3;
        this.owner = indicatorView;
        this.binding = new IndicatorRenderer();
        // Ensures a config exists before it is handed to the animator, so the animator and the
        // renderer share one instance.
        if ((IndicatorConfig) ((IndicatorRenderer) this.binding).state == null) {
            ((IndicatorRenderer) this.binding).state = new IndicatorConfig();
        }

        IndicatorConfig config = (IndicatorConfig) ((IndicatorRenderer) this.binding).state;
        ControllerHolder holder = new ControllerHolder();

        IndicatorAnimator binder = new IndicatorAnimator();
        // Update callbacks from both the value controller and the animator are routed to this
        // object.
        HomeContentBinding binding = new HomeContentBinding();
        binding.updateListener = PagerBinding.this;
        binder.valueController = binding;
        binder.listener = PagerBinding.this;
        binder.config = config;
        holder.controller = binder;
        this.stateHolder = holder;
    }

    public final IndicatorConfig getState() {
        IndicatorRenderer indicatorRenderer = (IndicatorRenderer) this.binding;
        // Creates the config on demand, so callers never receive null.
        if ((IndicatorConfig) indicatorRenderer.state == null) {
            indicatorRenderer.state = new IndicatorConfig();
        }
        return (IndicatorConfig) indicatorRenderer.state;
    }

    /**
     * Called with each new animation value. The renderer forwards the value to its type 4
     * delegate, and the invalidate schedules the draw that shows it. A null owner skips the
     * redraw.
     */
    public final void onStateChanged(AnimationValue state) {
        ((IndicatorRenderer) this.binding).setState(state);
        Object listener = this.owner;
        if ((IndicatorListener) listener != null) {
            ((PageIndicatorView) (IndicatorListener) listener).invalidate();
        }
    }

    @Override
    public final View getRoot() {
        // Variant 0 roots are ConstraintLayouts, variant 1 roots are NestedScrollViews, and all
        // others are RelativeLayouts. Variant 3 keeps the renderer in this field, so getRoot
        // applies only to the view variants.
        switch (this.variant) {
            case 0:
                return ((ConstraintLayout) this.binding);
            case 1:
                return ((NestedScrollView) this.binding);
            default:
                return (RelativeLayout) this.binding;
        }
    }

    public PagerBinding(ViewGroup rootView, ProgressBar progressBar, RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.binding = rootView;
        this.owner = progressBar;
        this.stateHolder = recyclerView;
    }

    /**
     * Variant 2: a RelativeLayout root with the progress bar and the list.
     */
    public static PagerBinding bind(View view) {
        // findChildViewById returns null for an id that is not present, so a missing view becomes
        // a null field.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_loading);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        return new PagerBinding((RelativeLayout) view, progressBar, recyclerView, 2);
    }

    /** The progress bar of the view variants. */
    public final Object getLoadingBar() {
        return owner;
    }

    /**
     * Generic form: the caller picks the variant and decides what each slot holds.
     */
    public PagerBinding(Object rootView, int variant, Object stateHolder, Object owner) {
        this.variant = variant;
        this.binding = rootView;
        this.stateHolder = stateHolder;
        this.owner = owner;
    }
}
