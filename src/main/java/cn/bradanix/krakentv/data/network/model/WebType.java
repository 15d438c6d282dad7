package cn.bradanix.krakentv.data.network.model;

import enumsupport.EntryList;

import kotlinsupport.LazyFactory;

/**
 * Each constant's value is the same text as its name, so getValue() matches name().
 */
public enum WebType {
    EXO("EXO"),
    WEB("WEB");

    /**
     * Built once at class load, in declaration order.
     */
    private static final EntryList entries = LazyFactory.entriesOf(values());
    public static EntryList getEntries() {
        return entries;
    }

    private final String value;

    WebType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
