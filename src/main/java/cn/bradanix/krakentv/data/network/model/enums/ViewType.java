package cn.bradanix.krakentv.data.network.model.enums;

import enumsupport.EntryList;

import kotlinsupport.LazyFactory;

public enum ViewType {
    VIEW_BANNER,
    VIEW_CATEGORIES,
    VIEW_NEWS,
    VIEW_RADIOS;

    /**
     * Built once at class load, in the declared order of the constants.
     */
    private static final EntryList entries = LazyFactory.entriesOf(values());
    public static EntryList getEntries() {
        return entries;
    }
}
