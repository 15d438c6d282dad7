/*
 * Category kinds keyed by an uppercase string value.
 */
package cn.bradanix.krakentv.data.network.model

import java.util.Locale

enum class CategoryType(val value: String) {
    WITH_CATEGORIES("WITH_CATEGORIES"),
    NONE("NONE");

    companion object {
        fun fromString(type: String?): CategoryType {
            return type?.let {
                // Matching is case-insensitive, so "with_categories" gives WITH_CATEGORIES, while
                // null or "foo" gives NONE.
                entries.find { it.value == type.uppercase(Locale.ROOT) }
            } ?: NONE
        }
    }
}
