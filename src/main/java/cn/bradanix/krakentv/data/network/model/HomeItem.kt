/*
 * Describes one home entry where only id and thumb must be given; name and category default to
 * empty strings, pinned defaults to false, and the other fields default to null.
 */
package cn.bradanix.krakentv.data.network.model

data class HomeItem(
    val id: String,
    val name: String = "",
    val title: String? =null,
    val info: String? =null,
    val thumb: String,
    val category: String = "",
    val date: Long? =null,
    val type: String? =null,
    val path: String? =null,
    val agent: String? =null,
    val flag: String? =null,
    val pinned: Boolean = false,
    val link: String? =null,
    val options: String? =null,

)
