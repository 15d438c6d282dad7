// Stand-in for com.gauravk.bubblenavigation.BubbleToggleItem (gauravk95 BubbleNavigation): what a bubble tab shows,
// read from its layout attributes. HomeActivity reads activeColor, shapeColor and shape; ViewTask internalPadding.
package com.gauravk.bubblenavigation;

import android.graphics.drawable.Drawable;

public final class BubbleToggleItem {
    public Drawable icon;
    // The bubble behind an active tab.
    public Drawable shape;
    public String title;
    public int activeColor;
    public int inactiveColor;
    // Integer.MIN_VALUE leaves the shape untinted.
    public int shapeColor;
    public int internalPadding;
    public int titlePadding;
}
