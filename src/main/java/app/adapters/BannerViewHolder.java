/*
 * Holds the banner pager of a list row and sets up how its pages look once, when the holder is
 * built, so later binds reuse the configured pager. listener is left unset here.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradanix.krakentv.R;

import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final EnchantedViewPager pager;
    public EnchantedPagerAdapter listener;

    public BannerViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.vp_banner);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.pager = (EnchantedViewPager) findViewById;
        this.pager.useAlpha();
        // With clipToPadding off, equal left and right padding leaves room where neighbouring
        // pages are still drawn, and the page margin of -5 pixels pulls pages slightly over each
        // other.
        int dimensionPixelSize = this.pager.getResources().getDimensionPixelSize(R.dimen.enchanted_view_pager_margin);
        this.pager.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        this.pager.setClipToPadding(false);
        this.pager.useScale();
        this.pager.setPageMargin(-5);
    }
}
