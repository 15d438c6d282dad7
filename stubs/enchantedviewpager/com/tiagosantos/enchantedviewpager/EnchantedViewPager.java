// Stand-in for com.tiagosantos.enchantedviewpager.EnchantedViewPager (TMSantos): a ViewPager whose side pages are
// shown smaller and fainter than the current one. The adapter tags each page ENCHANTED_VIEWPAGER_POSITION + position
// (EnchantedPagerAdapter); BannerViewHolder turns the effects on.
package com.tiagosantos.enchantedviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class EnchantedViewPager extends ViewPager {
    public static final String ENCHANTED_VIEWPAGER_POSITION = "enchanted_viewpager_position";
    private static final float SMALLEST_SCALE = 0.85f;
    private static final float FAINTEST_ALPHA = 0.5f;

    private boolean useAlpha;
    private boolean useScale;

    public EnchantedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // The page being left shrinks and fades as the next one grows into place.
                enchant(position - 1, 0f);
                enchant(position, 1f - offset);
                enchant(position + 1, offset);
            }
        });
    }

    public void useAlpha() {
        useAlpha = true;
    }

    public void useScale() {
        useScale = true;
    }

    /**
     * share 1 is the current page as it is, 0 a side page at the smallest scale and faintest alpha.
     */
    private void enchant(int position, float share) {
        View page = findViewWithTag(ENCHANTED_VIEWPAGER_POSITION + position);
        if (page == null) {
            return;
        }
        if (useScale) {
            float scale = SMALLEST_SCALE + (1f - SMALLEST_SCALE) * share;
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
        if (useAlpha) {
            page.setAlpha(FAINTEST_ALPHA + (1f - FAINTEST_ALPHA) * share);
        }
    }
}
