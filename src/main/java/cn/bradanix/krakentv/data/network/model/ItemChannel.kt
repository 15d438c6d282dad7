package cn.bradanix.krakentv.data.network.model

import java.io.Serializable

//channels
data class ItemChannel(
    val options: List<ChannelOption> = listOf(),
    val channels: List<ItemData> = listOf(),
) : Serializable
