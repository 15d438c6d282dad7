/*
 * Parcelable news entry. toItemData opens it with the CHROME player and passes author and link in
 * the positions that ItemHome fills with category and flag.
 */
package cn.bradanix.krakentv.data.network.model

import android.os.Parcelable

import cn.bradanix.krakentv.data.network.model.enums.PlayerType

import kotlinx.parcelize.Parcelize

@Parcelize
data class News(
    val id: String,
    val title: String,
    val thumb: String,
    val info: String,
    val author: String,
    val link: String,
    val pinned: Boolean,
    val date: Long
) : Parcelable {
    fun toItemData(): ItemData {
        return ItemData(id, title, thumb, author, PlayerType.CHROME, link)
    }
}
