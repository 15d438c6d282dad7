// Stand-in for com.suke.widget.SwitchButton (zcweng SwitchButton): an on/off switch, a knob on a rounded track. A tap
// (or the D-pad centre key) toggles it; holding it and sliding drags the knob. SettingActivity sets it and listens.
package com.suke.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.playback.media.ViewTask;

import state.SwitchState;

public class SwitchButton extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    // animateState: still; a long press is starting a drag (ViewTask sets 1); the knob follows the finger; the knob
    // moves to its side.
    private static final int ANIMATE_STATE_NONE = 0;
    private static final int ANIMATE_STATE_PENDING_DRAG = 1;
    private static final int ANIMATE_STATE_DRAGING = 2;
    private static final int ANIMATE_STATE_SWITCH = 3;

    public int animateState = ANIMATE_STATE_NONE;
    public boolean isTouchingDown;
    // Runs from beforeState (0) to afterState (1) into viewState.
    public final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final SwitchState viewState = new SwitchState();
    public final SwitchState beforeState = new SwitchState();
    public final SwitchState afterState = new SwitchState();
    public boolean isChecked;
    public int checkedColor = 0xFF51D367;
    public int uncheckColor = 0xFFDDDDDD;
    public float buttonMinX;
    public float buttonMaxX;
    public float viewRadius;

    private OnCheckedChangeListener onCheckedChangeListener;
    private final Runnable pendingDrag = new ViewTask(this, 3);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final float border;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        border = getResources().getDisplayMetrics().density * 1.5f;
        setClickable(true);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                blend(beforeState, afterState, animation.getAnimatedFraction());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateState = animateState == ANIMATE_STATE_PENDING_DRAG ? ANIMATE_STATE_DRAGING : ANIMATE_STATE_NONE;
            }
        });
    }

    public void setChecked(boolean checked) {
        if (checked != isChecked) {
            animateTo(checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        animateTo(!isChecked);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec), resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        track.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        viewRadius = track.height() / 2f;
        buttonMinX = track.left + viewRadius;
        buttonMaxX = track.right - viewRadius;
        valueAnimator.cancel();
        look(viewState, isChecked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(viewState.stateColor);
        canvas.drawRoundRect(track, viewRadius, viewRadius, paint);
        // The white inside shrinks to nothing as the switch turns on.
        float share = viewRadius > 0 ? viewState.radius / viewRadius : 0f;
        if (share > 0) {
            float halfWidth = (track.width() / 2f - border) * share;
            float halfHeight = (viewRadius - border) * share;
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(track.centerX() - halfWidth, track.centerY() - halfHeight, track.centerX() + halfWidth,
                    track.centerY() + halfHeight, halfHeight, halfHeight, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(viewState.lineColor);
        canvas.drawRoundRect(track, viewRadius, viewRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(viewState.buttonX, track.centerY(), viewRadius - border, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x33000000);
        canvas.drawCircle(viewState.buttonX, track.centerY(), viewRadius - border, paint);
    }

    /**
     * A quick tap clicks (and so toggles). Held past 100 ms, ViewTask starts a drag: the knob then
     * follows the finger and, on release, settles on the nearer side.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouchingDown = true;
                removeCallbacks(pendingDrag);
                postDelayed(pendingDrag, 100);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (animateState == ANIMATE_STATE_PENDING_DRAG || animateState == ANIMATE_STATE_DRAGING) {
                    valueAnimator.cancel();
                    animateState = ANIMATE_STATE_DRAGING;
                    float x = Math.max(buttonMinX, Math.min(buttonMaxX, event.getX()));
                    look(beforeState, false);
                    look(afterState, true);
                    blend(beforeState, afterState, buttonMaxX > buttonMinX ? (x - buttonMinX) / (buttonMaxX - buttonMinX) : 0f);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouchingDown = false;
                removeCallbacks(pendingDrag);
                if (animateState == ANIMATE_STATE_DRAGING) {
                    animateTo(viewState.buttonX > (buttonMinX + buttonMaxX) / 2f);
                } else if (animateState == ANIMATE_STATE_PENDING_DRAG) {
                    animateTo(isChecked);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves to the look of checked from wherever the switch is now, and tells the listener if that
     * changes the state.
     */
    private void animateTo(boolean checked) {
        valueAnimator.cancel();
        boolean changed = checked != isChecked;
        isChecked = checked;
        SwitchState.copy(beforeState, viewState);
        look(afterState, checked);
        animateState = ANIMATE_STATE_SWITCH;
        valueAnimator.start();
        if (changed && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    private void look(SwitchState state, boolean checked) {
        state.buttonX = checked ? buttonMaxX : buttonMinX;
        state.stateColor = checked ? checkedColor : uncheckColor;
        state.lineColor = checked ? checkedColor : uncheckColor;
        state.radius = checked ? 0f : viewRadius;
    }

    /**
     * viewState becomes share of the way from "from" to "to", and is redrawn.
     */
    private void blend(SwitchState from, SwitchState to, float share) {
        viewState.buttonX = from.buttonX + (to.buttonX - from.buttonX) * share;
        viewState.stateColor = (Integer) argb.evaluate(share, from.stateColor, to.stateColor);
        viewState.lineColor = (Integer) argb.evaluate(share, from.lineColor, to.lineColor);
        viewState.radius = from.radius + (to.radius - from.radius) * share;
        invalidate();
    }
}
