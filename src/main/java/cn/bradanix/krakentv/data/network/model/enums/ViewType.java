/*
 * Four list view kinds, with an entries list built once from values() when the class initializes.
 */
package cn.bradanix.krakentv.data.network.model.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ViewType {
    VIEW_BANNER,
    VIEW_CATEGORIES,
    VIEW_NEWS,
    VIEW_RADIOS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return entries;
    }
}
