// Stand-in for com.gauravk.bubblenavigation.BubbleToggleView (gauravk95 BubbleNavigation): a bottom-bar tab with an
// icon, a title that opens beside it while the tab is active, a bubble behind it and a badge. HomeActivity activates
// it (highlightTab), BubbleTabClickListener reads isActive; layout attributes app:bt_* (res/values/widgets.xml).
package com.gauravk.bubblenavigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.playback.media.ViewTask;

import bubble.BubbleAnimatorListener;

import cn.bradanix.krakentv.R;

import com.gauravk.bubblenavigation.util.ViewUtils;

public class BubbleToggleView extends RelativeLayout {
    public final BubbleToggleItem bubbleState = new BubbleToggleItem();
    public boolean isActive;
    // When set, HomeActivity leaves the shape untinted and deactivate() leaves it in place.
    public boolean showShapeAlways;
    public int animationDuration = 300;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView badgeView;
    // The title's full width, which the title animation opens to.
    public int titleWidth;

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BubbleToggleView);
        bubbleState.icon = array.getDrawable(R.styleable.BubbleToggleView_bt_icon);
        bubbleState.title = array.getString(R.styleable.BubbleToggleView_bt_title);
        bubbleState.activeColor = array.getColor(R.styleable.BubbleToggleView_bt_colorActive, 0xFF2196F3);
        bubbleState.inactiveColor = array.getColor(R.styleable.BubbleToggleView_bt_colorInactive, Color.GRAY);
        bubbleState.shape = array.getDrawable(R.styleable.BubbleToggleView_bt_shape);
        bubbleState.shapeColor = array.getColor(R.styleable.BubbleToggleView_bt_shapeColor, Integer.MIN_VALUE);
        isActive = array.getBoolean(R.styleable.BubbleToggleView_bt_active, false);
        array.recycle();
        if (bubbleState.shape == null) {
            // No shape given: a pill in a light shade of the active colour.
            GradientDrawable pill = new GradientDrawable();
            pill.setCornerRadius(1000f);
            pill.setColor(bubbleState.activeColor & 0x33FFFFFF);
            bubbleState.shape = pill;
        }
        bubbleState.internalPadding = (int) (8 * density);
        bubbleState.titlePadding = (int) (6 * density);

        iconView = new ImageView(context);
        iconView.setId(View.generateViewId());
        iconView.setImageDrawable(bubbleState.icon);
        ViewUtils.updateDrawableColor(iconView.getDrawable(), isActive ? bubbleState.activeColor : bubbleState.inactiveColor);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(CENTER_VERTICAL);
        addView(iconView, iconParams);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setText(bubbleState.title);
        titleView.setTextColor(bubbleState.activeColor);
        titleView.setPadding(bubbleState.titlePadding, 0, bubbleState.titlePadding, 0);
        titleView.measure(0, 0);
        titleWidth = titleView.getMeasuredWidth();
        titleView.setVisibility(isActive ? View.VISIBLE : View.GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_VERTICAL);
        titleParams.addRule(END_OF, iconView.getId());
        addView(titleView, titleParams);

        // The badge sits on the icon's top corner: a dot for an empty text, hidden for null.
        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(10f);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth((int) (8 * density));
        badgeView.setMinHeight((int) (8 * density));
        GradientDrawable dot = new GradientDrawable();
        dot.setCornerRadius(1000f);
        dot.setColor(bubbleState.activeColor);
        badgeView.setBackground(dot);
        badgeView.setVisibility(View.GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        badgeParams.addRule(ALIGN_TOP, iconView.getId());
        badgeParams.addRule(ALIGN_END, iconView.getId());
        addView(badgeView, badgeParams);
        // A tab the layout marks active (app:bt_active) starts as HomeActivity.highlightTab leaves one.
        if (isActive) {
            if (bubbleState.shapeColor != Integer.MIN_VALUE) {
                ViewUtils.updateDrawableColor(bubbleState.shape, bubbleState.shapeColor);
            }
            setBackground(bubbleState.shape);
        }

        post(new ViewTask(this, 1));
    }

    /**
     * The reverse of HomeActivity's activation: the icon goes back to the inactive colour, the title
     * closes and the bubble goes.
     */
    public void deactivate() {
        ViewUtils.updateDrawableColor(iconView.getDrawable(), bubbleState.inactiveColor);
        isActive = false;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new BubbleAnimatorListener(this, 1));
        animator.start();
        if (getBackground() instanceof TransitionDrawable) {
            ((TransitionDrawable) getBackground()).reverseTransition(animationDuration);
        } else if (!showShapeAlways) {
            setBackground(null);
        }
    }

    /**
     * null hides the badge; any other text, even an empty one, shows it.
     */
    public void setBadgeText(String text) {
        badgeView.setText(text);
        badgeView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
