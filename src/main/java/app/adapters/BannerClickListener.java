/*
 * Forwards a tap on a banner page to the home screen callback. The click goes through the pager
 * adapter's click listener, which must be a CallbackAdapter, and that listener's host callback
 * receives ViewType.VIEW_BANNER together with the item bound to this listener.
 */
package app.adapters;

import android.view.View;

import cn.bradanix.krakentv.data.network.model.ItemData;
import cn.bradanix.krakentv.data.network.model.enums.ViewType;

/**
 * [BannerClickListener] is a [View.OnClickListener] for banner items.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final EnchantedPagerAdapter adapter;
    public final ItemData item;

    public BannerClickListener(
        final EnchantedPagerAdapter adapter,
        final int position,
        final ItemData data
    ) {
        this.adapter = adapter;
        this.item = data;
    }

    @Override
    public void onClick(View view) {
        final EnchantedPagerAdapter entity = adapter;
        final ItemData item = this.item;
        // The cast throws ClassCastException if the pager adapter was built with any other kind of
        // click listener.
        final CallbackAdapter listener = (CallbackAdapter) entity.clickListener;
        listener.host.callback.invoke(ViewType.VIEW_BANNER, item);
    }
}
