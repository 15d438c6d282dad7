/*
 * Adapts the host adapter's two-argument callback to the one-argument Kotlin function that a
 * category list calls, and fixes the view type for every tap.
 */
package app.adapters;

import cn.bradanix.krakentv.data.network.model.Category;
import cn.bradanix.krakentv.data.network.model.enums.ViewType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a tapped home category to the home callback as VIEW_CATEGORIES.
 */
public final class CategoryClickForwarder implements Function1<Category, Unit> {

    /**
     * The callback is read from the host on each tap rather than stored here, so whatever callback
     * the host holds at that moment is the one invoked.
     */
    public final HomePagerAdapter host;

    public CategoryClickForwarder(HomePagerAdapter host) {
        this.host = host;
    }

    @Override
    public Unit invoke(Category category) {
        this.host.callback.invoke(ViewType.VIEW_CATEGORIES, category);
        return Unit.INSTANCE;
    }
}
