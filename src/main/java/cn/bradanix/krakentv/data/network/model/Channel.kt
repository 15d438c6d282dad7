/*
 * Holds one channel as mapped from JSON by Gson. Each property is bound by @SerializedName to its
 * JSON key, and the class is Serializable so whole instances can go through Java object streams.
 */
package cn.bradanix.krakentv.data.network.model

import cn.bradanix.krakentv.data.network.model.enums.LicenseType
import cn.bradanix.krakentv.data.network.model.enums.PlayerType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * License and player type are typed enums here, defaulting to NONE and EXO. The keys list starts
 * empty rather than null. isFavorite has no default, so every construction must supply it.
 */
data class Channel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("img")
    var img: String = "empty.png",
    @SerializedName("license_type")
    var licenseType: LicenseType = LicenseType.NONE,
    @SerializedName("canal")
    var canal: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("agent")
    var agent: String? = null,
    @SerializedName("keys")
    var keys: ArrayList<KeyItem> = arrayListOf(),
    @SerializedName("drmUrl")
    var drmUrl: String? = null,
    @SerializedName("typeUrl")
    var typeUrl: PlayerType = PlayerType.EXO,
    @SerializedName("channelKid")
    var channelKid: String? = null,
    @SerializedName("flag")
    var flag: String = "",
    @SerializedName("options")
    var options : String? = null,
    @SerializedName("date")
    var date : Long? = null,
    @SerializedName("isFavorite")
    var isFavorite: Boolean
    ): Serializable
