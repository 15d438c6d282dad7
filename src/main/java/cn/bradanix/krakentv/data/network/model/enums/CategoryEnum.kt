/*
 * Content categories; fromValue matches exact constant names, so null or unknown strings yield
 * CHANNELS.
 */
package cn.bradanix.krakentv.data.network.model.enums

enum class CategoryEnum {
    EVENTS,
    CHANNELS;

    companion object {
        fun fromValue(value: String?): CategoryEnum = CategoryEnum.values().find { it.name == value } ?: CHANNELS
    }
}
