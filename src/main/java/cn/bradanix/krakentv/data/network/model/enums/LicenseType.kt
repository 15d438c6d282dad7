/*
 * License types; Gson reads lowercase JSON tokens through SerializedName, but fromValue matches
 * constant names, so "clearkey" yields NONE while "CLEAR_KEY" yields CLEAR_KEY.
 */
package cn.bradanix.krakentv.data.network.model.enums

import com.google.gson.annotations.SerializedName

enum class LicenseType {
    @SerializedName("clearkey")
    CLEAR_KEY,
    @SerializedName("hls")
    HLS,
    @SerializedName("none")
    NONE;

    companion object {
        fun fromValue(value: String?): LicenseType = entries.find { it.name == value } ?: NONE
    }
}
