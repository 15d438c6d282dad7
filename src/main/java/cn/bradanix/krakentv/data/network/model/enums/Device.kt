/*
 * Device kinds; fromValue matches exact constant names, so null or unknown strings yield
 * MOBILE_PHONE.
 */
package cn.bradanix.krakentv.data.network.model.enums

enum class Device {
    ANDROID_TV,
    TABLET,
    MOBILE_PHONE;

    companion object {
        fun fromValue(value: String?): Device = values().find { it.name == value } ?: MOBILE_PHONE
    }
}
