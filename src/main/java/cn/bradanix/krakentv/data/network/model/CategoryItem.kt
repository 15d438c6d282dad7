/*
 * Minimal Serializable pair of an id and a label.
 */
package cn.bradanix.krakentv.data.network.model

import java.io.Serializable

data class CategoryItem(
    val id: String,
    val label: String
) : Serializable
