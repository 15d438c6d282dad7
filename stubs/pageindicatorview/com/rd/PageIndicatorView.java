// Stand-in for com.rd.PageIndicatorView (romandanylyk PageIndicatorView): a row of dots, one per page, the selected
// one highlighted; tapping a dot selects it. It draws through app/binding/IndicatorRenderer and animates through
// PagerBinding (its manager); layout attributes app:piv_* (res/values/widgets.xml). With piv_fadeOnIdle it fades out
// (ViewTask) when the selection has not changed for 3 s.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.binding.IndicatorRenderer;
import app.binding.PagerBinding;
import app.playback.media.ViewTask;

import cn.bradanix.krakentv.R;

import indicator.animation.IndicatorAnimator;
import indicator.config.IndicatorConfig;
import indicator.holder.ControllerHolder;
import indicator.listener.IndicatorListener;
import indicator.measure.IndicatorMeasurer;

public class PageIndicatorView extends View implements IndicatorListener {
    private static final long IDLE_MILLIS = 3000;

    public final PagerBinding manager;
    private final boolean fadeOnIdle;
    private final Runnable idleTask = new ViewTask(this, 2);

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        manager = new PagerBinding(this);
        IndicatorConfig config = manager.getState();
        float density = getResources().getDisplayMetrics().density;
        // Unlike the library, which also reads attributes such as the animation type, the
        // orientation and the idle duration, this stub reads only these six, so the idle fade
        // always waits the same fixed time.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        config.count = array.getInt(R.styleable.PageIndicatorView_piv_count, 0);
        config.radius = array.getDimensionPixelSize(R.styleable.PageIndicatorView_piv_radius, (int) (4 * density));
        config.padding = array.getDimensionPixelSize(R.styleable.PageIndicatorView_piv_padding, (int) (8 * density));
        config.selectedColor = array.getColor(R.styleable.PageIndicatorView_piv_selectedColor, 0xFF2196F3);
        config.unselectedColor = array.getColor(R.styleable.PageIndicatorView_piv_unselectedColor, 0xFFBDBDBD);
        fadeOnIdle = array.getBoolean(R.styleable.PageIndicatorView_piv_fadeOnIdle, false);
        array.recycle();
        // Taps reach onIndicatorClicked through the drawing renderer.
        ((IndicatorRenderer) ((IndicatorRenderer) manager.binding).delegate).pointer = this;
        if (fadeOnIdle) {
            postDelayed(idleTask, IDLE_MILLIS);
        }
    }

    /**
     * Selects the dot at position, animating from the one selected before.
     */
    public void setSelection(int position) {
        IndicatorConfig config = manager.getState();
        // Unlike the library, which first clamps the position to the range 0 to count - 1, this
        // stub takes it as given, so an out-of-range position is stored and animated to.
        if (position == config.selectedPosition) {
            return;
        }
        config.lastSelectedPosition = config.selectedPosition;
        config.selectedPosition = position;
        config.selectingPosition = position;
        ((IndicatorAnimator) ((ControllerHolder) manager.stateHolder).controller).animate();
        if (fadeOnIdle) {
            animate().cancel();
            animate().alpha(1f).setDuration(250);
            removeCallbacks(idleTask);
            postDelayed(idleTask, IDLE_MILLIS);
        }
    }

    @Override
    public void onIndicatorClicked(int position) {
        if (position >= 0) {
            setSelection(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IndicatorConfig config = manager.getState();
        config.paddingLeft = getPaddingLeft();
        config.paddingTop = getPaddingTop();
        int[] size = ((IndicatorMeasurer) ((IndicatorRenderer) manager.binding).config).measure(config);
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ((IndicatorRenderer) manager.binding).draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ((IndicatorRenderer) manager.binding).handleTouch(event);
        return true;
    }
}
