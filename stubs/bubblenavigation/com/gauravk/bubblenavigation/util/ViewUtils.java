// Stand-in for com.gauravk.bubblenavigation.util.ViewUtils (gauravk95 BubbleNavigation): tints a tab's drawables.
package com.gauravk.bubblenavigation.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Paints the drawable in color. A tab without an icon passes null, which is left alone.
     */
    public static void updateDrawableColor(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }
}
