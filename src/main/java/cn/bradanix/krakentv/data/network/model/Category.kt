/*
 * Serializable category record whose behaviour is selected by its CategoryType.
 */
package cn.bradanix.krakentv.data.network.model

import java.io.Serializable

data class Category(
    val id: String,
    val name: String,
    val thumb: String,
    val path: String,
    val agent: String,
    val info: String,
    val type: CategoryType
) : Serializable
