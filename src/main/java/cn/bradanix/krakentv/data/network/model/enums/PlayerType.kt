/*
 * Player types; each SerializedName token equals its constant name, so Gson and fromValue agree,
 * and null or unknown strings give EXO.
 */
package cn.bradanix.krakentv.data.network.model.enums

import com.google.gson.annotations.SerializedName

enum class PlayerType {
    @SerializedName("EXO")
    EXO,
    @SerializedName("WEB")
    WEB,
    @SerializedName("RADIO")
    RADIO,
    @SerializedName("CHROME")
    CHROME;

    companion object {
        fun fromValue(value: String?): PlayerType = entries.find { it.name == value } ?: EXO
    }
}
