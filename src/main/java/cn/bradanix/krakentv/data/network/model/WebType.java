/*
 * Two web types, each carrying a string value equal to its constant name, plus an entries list
 * built once from values().
 */
package cn.bradanix.krakentv.data.network.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum WebType {
    EXO("EXO"),
    WEB("WEB");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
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
