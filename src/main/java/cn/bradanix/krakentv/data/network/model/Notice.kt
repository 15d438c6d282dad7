/*
 * Serializable notice. ItemHome.toNotices fills redirect from the item's link, or leaves it empty.
 */
package cn.bradanix.krakentv.data.network.model

import java.io.Serializable

data class Notice(
    val id: String,
    val name: String,
    val info: String,
    val redirect: String
) : Serializable
