/*
 * Bundles channel options with a required list of HomeItem entries.
 */
package cn.bradanix.krakentv.data.network.model

/**
 * If not given, options defaults to an empty list.
 */
data class ChannelsItem(
    val options: List<ChannelOption> = emptyList(),
    val channels: List<HomeItem>
)
