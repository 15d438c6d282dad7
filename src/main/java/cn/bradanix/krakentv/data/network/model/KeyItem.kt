/*
 * Key pair that Gson reads from the JSON fields "k" and "kid". Either value may be null.
 */
package cn.bradanix.krakentv.data.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class KeyItem(
    @SerializedName("k") var key: String? = null,
    @SerializedName("kid") var kid: String? = null,
) : Serializable
