/*
 * Pair of optional strings, variable and category, that Gson reads from the JSON keys of the same
 * names.
 */
package cn.bradanix.krakentv.data.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OptionsItem(
    @SerializedName("variable") val variable: String? = null,
    @SerializedName("category") val category: String? = null
) : Serializable
