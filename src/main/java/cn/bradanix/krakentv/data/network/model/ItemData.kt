package cn.bradanix.krakentv.data.network.model

import android.os.Parcelable
import cn.bradanix.krakentv.data.network.model.enums.PlayerType
import kotlinx.parcelize.Parcelize

//channels
@Parcelize
data class ItemData(
    val id: String,
    val name: String,
    val thumb: String,
    val category: String? = null,
    val type: PlayerType = PlayerType.EXO,
    val flag: String = "",
    val date: Long = 0,
    val options: String? = null,
) : Parcelable
