/*
 * Holds the home screen's lists and turns raw HomeItem lists into the typed models those lists
 * hold. Each to* method maps one input item to one output item and replaces missing optional
 * fields with defaults. None of these methods writes to the properties, so a caller must assign
 * the returned list itself.
 */
package cn.bradanix.krakentv.data.network.model

import cn.bradanix.krakentv.data.network.model.enums.PlayerType

data class ItemHome(
    var notices: List<Notice> = emptyList(),
    var slider: List<ItemData> = emptyList(),
    var categories: List<Category> = emptyList(),
    var news: List<News> = emptyList(),
    var radios: List<ItemData> = emptyList(),
    var favorites: List<ItemData> = emptyList()
) {
    /**
     * Plain map: the output keeps the input's order and size, so an empty list gives an empty
     * list.
     */
    private fun <T> List<HomeItem>.transform(mapper: (HomeItem) -> T): List<T> {
        return this.map(mapper)
    }

    /**
     * A null path becomes "none", a null agent becomes a fixed desktop browser user-agent, and a
     * null info becomes empty.
     */
    fun toCategories(items: List<HomeItem>): List<Category> = items.transform {
        Category(
            it.id,
            it.name,
            it.thumb,
            it.path ?: "none",
            it.agent
                ?: "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36",
            it.info ?: "",
            CategoryType.fromString(it.type)
        )
    }

    fun toFavorites(items: List<HomeItem>): List<ItemData> = items.transform {
        ItemData(
            it.id,
            it.name,
            it.thumb,
            it.category,
            PlayerType.fromValue(it.type),
            it.flag ?: ""
        )
    }

    /**
     * The title comes from title, not name. The author is always "Editorial", and a null date
     * becomes 0.
     */
    fun toNews(items: List<HomeItem>): List<News> = items.transform {
        News(
            it.id,
            it.title ?: "",
            it.thumb,
            it.info ?: "",
            "Editorial",
            it.link ?: "",
            it.pinned,
            it.date ?: 0
        )
    }

    fun toNotices(items: List<HomeItem>): List<Notice> = items.transform {
        Notice(it.id, it.name, it.info ?: "", it.link ?: "")
    }

    /**
     * Only id, name, thumb and type are passed, so the other ItemData fields take their defaults.
     */
    fun toRadios(items: List<HomeItem>): List<ItemData> = items.transform {
        ItemData(it.id, it.name, it.thumb, type = PlayerType.fromValue(it.type))
    }

    /**
     * Same mapping as toFavorites, plus the date, which becomes 0 when it is null.
     */
    fun toSlider(items: List<HomeItem>): List<ItemData> = items.transform {
        ItemData(
            it.id,
            it.name,
            it.thumb,
            it.category,
            PlayerType.fromValue(it.type),
            it.flag ?: "",
            it.date ?: 0
        )
    }
}
