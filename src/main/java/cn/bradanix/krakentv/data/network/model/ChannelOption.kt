/*
 * Pairs a category with a variable string, both required and read-only.
 */
package cn.bradanix.krakentv.data.network.model

import java.io.Serializable

data class ChannelOption(
    val category: String,
    val variable: String
) : Serializable
