/*
 * Top-level home payload, holding the notice items separately from the list of home sections.
 */
package cn.bradanix.krakentv.data.network.model

data class HomeResp(
    val notices: List<HomeItem>,
    val home: List<HomeItemsResp>,
)
