/*
 * Builds once, at class load, a lookup from ViewType ordinal to 1 through 4 for banner,
 * categories, news and radios, leaving 0 for every other constant, so switches can use fixed int
 * cases.
 */
package app.fragment;

import cn.bradanix.krakentv.data.network.model.enums.ViewType;

public abstract class ViewTypeMap {
    // Maps each ViewType ordinal to its switch case; constants missing at runtime are skipped.
    public static final int[] VIEW_TYPE_INDEX;

    static {
        // Sized from values(), so every ordinal is a valid index.
        int[] cases = new int[ViewType.values().length];
        try {
            cases[ViewType.VIEW_BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[ViewType.VIEW_CATEGORIES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[ViewType.VIEW_NEWS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            cases[ViewType.VIEW_RADIOS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        VIEW_TYPE_INDEX = cases;
    }
}
