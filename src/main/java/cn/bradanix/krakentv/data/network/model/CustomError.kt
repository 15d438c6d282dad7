package cn.bradanix.krakentv.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * The error every call can end in: the server's JSON body, or one the app builds with code 0.
 */
data class CustomError(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("message")
    val message: String? = null
)
