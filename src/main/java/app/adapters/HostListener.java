package app.adapters;

/**
 * The listener type of EnchantedPagerAdapter.clickListener; BannerClickListener casts it to
 * CallbackAdapter to reach the home callback.
 */
public interface HostListener {
}
