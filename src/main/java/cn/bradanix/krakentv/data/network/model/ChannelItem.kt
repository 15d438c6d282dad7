/*
 * Mirrors the same JSON keys as the channel model. license_type and typeUrl stay raw strings, and
 * keys is a nullable list, so values arrive unconverted.
 */
package cn.bradanix.krakentv.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only img and flag get non-null defaults. Every other field defaults to null, and because every
 * parameter has a default, a no-argument constructor exists.
 */
data class ChannelItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("img")
    var img: String = "empty.png",
    @SerializedName("license_type")
    var licenseType: String? = null,
    @SerializedName("canal")
    var canal: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("agent")
    var agent: String? = null,
    @SerializedName("keys")
    var keys: ArrayList<KeyItem>? = null,
    @SerializedName("drmUrl")
    var drmUrl: String? = null,
    @SerializedName("typeUrl")
    var typeUrl: String? = null,
    @SerializedName("channelKid")
    var channelKid: String? = null,
    @SerializedName("flag")
    var flag: String = "",
    @SerializedName("options")
    var options : String? = null,
    @SerializedName("date")
    var date : Long? = null
): Serializable
