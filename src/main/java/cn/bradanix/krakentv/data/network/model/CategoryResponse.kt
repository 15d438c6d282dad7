/*
 * Gson maps the "channels" and "options" keys here; because every parameter has a default, missing
 * keys yield empty lists.
 */
package cn.bradanix.krakentv.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryResponse(
    @SerializedName("channels")
    var channels: List<ChannelItem> = ArrayList(),
    @SerializedName("options")
    var options: List<OptionsItem> = ArrayList()
) : Serializable
