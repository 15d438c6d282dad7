/*
 * Holds one encrypted string payload from the server and turns it into the app's model types. Each
 * conversion method decrypts data with the AesCipher and the key from NDKSecurity, parses the JSON
 * with Gson, and where needed maps it onto view models such as ItemData or Category. A null
 * payload yields an empty default or null without any parse. All methods only read the immutable
 * data field, so they can be called in any order and more than once.
 */
package cn.bradanix.krakentv.data.network.model

import cn.bradanix.krakentv.data.network.model.enums.PlayerType
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class HomeResponse(
    val data: String?
) {
    /**
     * Builds the home screen model: notices are copied first, then each home section is routed by
     * its lowercased type, so "Slider" and "slider" both fill the slider; unknown types are
     * skipped, and a repeated type overwrites the section set before it.
     */
    fun toItemHome(aesCipher: AesCipher, ndkSecurity: NDKSecurity): ItemHome {
        return if (data != null) {
            try {
                val response: HomeResp =
                    Gson().fromJson(
                        aesCipher.decrypt(ndkSecurity.key, data),
                        object :
                            TypeToken<HomeResp>() {}.type
                    )
                val itemHome = ItemHome()
                itemHome.notices = itemHome.toNotices(response.notices)
                response.home.forEach { item ->
                    when (item.type.lowercase()) {
                        "slider" -> itemHome.slider = itemHome.toSlider(item.items)
                        "radios" -> itemHome.radios = itemHome.toRadios(item.items)
                        "news" -> itemHome.news = itemHome.toNews(item.items)
                        "favorites" -> itemHome.favorites =
                            itemHome.toFavorites(item.items)

                        "categories" -> itemHome.categories =
                            itemHome.toCategories(item.items)
                    }
                }
                itemHome
            } catch (e: Exception) {
                e.printStackTrace()
                ItemHome()
            }
        } else {
            ItemHome()
        }
    }

    /**
     * No try/catch here, unlike toItemHome, so a decrypt or Gson failure propagates to the caller.
     * A missing flag becomes an empty string, a missing date becomes 0, and the type string is
     * mapped through PlayerType.fromValue.
     */
    fun toChannels(aesCipher: AesCipher, ndkSecurity: NDKSecurity): ItemChannel {
        return if (data != null) {
            val response: ChannelsItem =
                Gson().fromJson(
                    aesCipher.decrypt(ndkSecurity.key, data),
                    object :
                        TypeToken<ChannelsItem>() {}.type
                )
            ItemChannel(
                channels = response.channels.map {
                    ItemData(
                        id = it.id,
                        name = it.name,
                        thumb = it.thumb,
                        category = it.category,
                        type = PlayerType.fromValue(it.type),
                        flag = it.flag ?: "",
                        date = it.date ?: 0,
                        options = it.options
                    )
                },
                options = response.options
            )
        } else {
            ItemChannel()
        }
    }

    /**
     * Returns null only when data is null; otherwise the Gson result is returned directly, with no
     * mapping step.
     */
    fun toChannel(aesCipher: AesCipher, ndkSecurity: NDKSecurity): Channel? {
        return if (data != null) {
            Gson().fromJson(
                aesCipher.decrypt(ndkSecurity.key, data),
                object :
                    TypeToken<Channel>() {}.type
            )
        } else {
            null
        }
    }

    /**
     * Copies only id, name, thumb, category, type and flag into ItemData, so date and options keep
     * their defaults of 0 and null.
     */
    fun toFavorites(aesCipher: AesCipher, ndkSecurity: NDKSecurity): List<ItemData> {
        return if (data != null) {
            val response: List<HomeItem> =
                Gson().fromJson(
                    aesCipher.decrypt(ndkSecurity.key, data),
                    object : TypeToken<List<HomeItem>>() {}.type
                )
            response.map {
                ItemData(
                    id = it.id,
                    name = it.name,
                    thumb = it.thumb,
                    category = it.category,
                    type = PlayerType.fromValue(it.type),
                    flag = it.flag ?: ""
                )
            }
        } else {
            listOf()
        }
    }

    /**
     * Reads the same HomeItem list shape as toFavorites but maps to Category, turning null path,
     * agent and info into empty strings and the type string into a CategoryType.
     */
    fun toCategories(aesCipher: AesCipher, ndkSecurity: NDKSecurity): List<Category> {
        return if (data != null) {
            val response: List<HomeItem> =
                Gson().fromJson(
                    aesCipher.decrypt(ndkSecurity.key, data),
                    object : TypeToken<List<HomeItem>>() {}.type
                )
            response.map {
                Category(
                    id = it.id,
                    name = it.name,
                    thumb = it.thumb,
                    path = it.path ?: "",
                    agent = it.agent ?: "",
                    info = it.info ?: "",
                    type = CategoryType.fromString(it.type)
                )
            }
        } else {
            listOf()
        }
    }

    /**
     * A null payload gives an empty ArrayList rather than null, so callers can iterate the result
     * without a null check.
     */
    fun toNews(aesCipher: AesCipher, ndkSecurity: NDKSecurity): List<News> {
        return if (data != null) {
            Gson().fromJson(
                aesCipher.decrypt(ndkSecurity.key, data),
                object :
                    TypeToken<List<News>>() {}.type
            )
        } else {
            arrayListOf()
        }
    }

    /**
     * With no payload, returns an EventResult built from two empty lists instead of null.
     */
    fun toEvents(aesCipher: AesCipher, ndkSecurity: NDKSecurity): EventResult {
        return if (data != null) {
            Gson().fromJson(
                aesCipher.decrypt(ndkSecurity.key, data),
                object :
                    TypeToken<EventResult>() {}.type
            )
        } else {
            EventResult(arrayListOf(), arrayListOf())
        }
    }

    /**
     * Like toChannel, null means there was no payload.
     */
    fun toUser(aesCipher: AesCipher, ndkSecurity: NDKSecurity): User? {
        return if (data != null) {
            Gson().fromJson(
                aesCipher.decrypt(ndkSecurity.key, data),
                object :
                    TypeToken<User>() {}.type
            )
        } else {
            null
        }
    }
}
