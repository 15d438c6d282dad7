/*
 * One titled, typed section of the home response, carrying its HomeItem entries in list order.
 */
package cn.bradanix.krakentv.data.network.model

data class HomeItemsResp(
    val id: Int,
    val type: String,
    val title: String,
    val items: List<HomeItem>,
)
