/*
 * Checks how HomeResponse turns an encrypted JSON body into the app's models. Each test encrypts
 * JSON with AesCipher under NDKSecurity's key and hands the same cipher and key to the mapper,
 * which decrypts and parses it. The tests focus on what missing or unknown fields become, and on
 * what an unreadable or null body gives: empty lists from the home and channel mappers, and null
 * from toUser.
 */
package cn.bradanix.krakentv.data.network

import cn.bradanix.krakentv.data.network.model.CategoryType
import cn.bradanix.krakentv.data.network.model.HomeResponse
import cn.bradanix.krakentv.data.network.model.enums.LicenseType
import cn.bradanix.krakentv.data.network.model.enums.PlayerType
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeResponseTest {
    private val aes = AesCipher()
    private val ndk = NDKSecurity()

    private fun body(json: String) = HomeResponse(aes.encrypt(ndk.key, json))

    @Test
    fun homeMapsEachSectionAndFillsDefaults() {
        // Section types come in both upper and lower case, and each still fills its list. The
        // banner section matches no list; the test shows only that it does not stop the rest from
        // being read.
        val home = body(
            """{"notices":[{"id":"n1","name":"Aviso","thumb":"t"}],"home":[
            {"id":1,"type":"SLIDER","title":"s","items":[{"id":"1","name":"Uno","thumb":"a.png","category":"deportes","type":"WEB","date":5}]},
            {"id":2,"type":"radios","title":"r","items":[{"id":"2","name":"Radio","thumb":"r.png","type":"RADIO","flag":"mx"}]},
            {"id":3,"type":"news","title":"n","items":[{"id":"3","thumb":"n.png","title":"Nota","pinned":true}]},
            {"id":4,"type":"favorites","title":"f","items":[{"id":"4","name":"Fav","thumb":"f.png","type":"odd"}]},
            {"id":5,"type":"categories","title":"c","items":[{"id":"5","name":"Cine","thumb":"c.png","type":"with_categories"}]},
            {"id":6,"type":"banner","title":"x","items":[{"id":"6","name":"x","thumb":"x"}]}]}"""
        ).toItemHome(aes, ndk)

        // The notice has no redirect, so it gets an empty one.
        assertEquals("", home.notices.single().redirect)
        assertEquals(PlayerType.WEB, home.slider.single().type)
        assertEquals(5L, home.slider.single().date)
        assertEquals(null, home.radios.single().category)
        assertEquals("", home.radios.single().flag)
        val news = home.news.single()
        // Missing author, link and date become Editorial, an empty link and 0.
        assertEquals(listOf("Nota", "Editorial", "", true, 0L), listOf(news.title, news.author, news.link, news.pinned, news.date))
        // An unknown player type such as odd falls back to EXO, as a missing type does in
        // channelsKeepTheirOptions.
        assertEquals(PlayerType.EXO, home.favorites.single().type)
        val category = home.categories.single()
        // A home category without a path or an agent gets none and a browser user agent, while
        // toCategories below leaves both empty for the same gap.
        assertEquals("none", category.path)
        assertTrue(category.agent.startsWith("Mozilla/5.0"))
        assertEquals(CategoryType.WITH_CATEGORIES, category.type)
    }

    @Test
    fun homeThatCannotBeReadIsEmpty() {
        // A Base64 body that the cipher cannot read gives an empty home rather than an exception.
        assertTrue(HomeResponse("bm90IGNpcGhlcg==").toItemHome(aes, ndk).slider.isEmpty())
        // A readable body without a home array leaves every section empty.
        assertTrue(body("""{"notices":[]}""").toItemHome(aes, ndk).notices.isEmpty())
    }

    @Test
    fun channelsKeepTheirOptions() {
        val channels = body(
            """{"options":[{"category":"mx","variable":"México"}],
            "channels":[{"id":"7","name":"Siete","thumb":"7.png","category":"mx","type":"CHROME","options":"hd"}]}"""
        ).toChannels(aes, ndk)
        assertEquals("México", channels.options.single().variable)
        // Flag and date are absent from the JSON and default to an empty string and 0; type and
        // options are kept as given.
        assertEquals(listOf("mx", PlayerType.CHROME, "", 0L, "hd"), channels.channels.single().let { listOf(it.category, it.type, it.flag, it.date, it.options) })

        val plain = body("""{"options":[],"channels":[{"id":"8","name":"Ocho","thumb":"8.png"}]}""").toChannels(aes, ndk)
        assertTrue(plain.options.isEmpty())
        assertEquals(PlayerType.EXO, plain.channels.single().type)
        // A null body gives an empty channel list, while toUser below gives null for it.
        assertTrue(HomeResponse(null).toChannels(aes, ndk).channels.isEmpty())
    }

    @Test
    fun channelUserAndListsDecode() {
        val channel = body(
            """{"id":"9","img":"9.png","license_type":"clearkey","canal":"Nueve","url":"u","keys":[{"k":"key","kid":"kid"}],
            "typeUrl":"RADIO","flag":"","isFavorite":true}"""
        ).toChannel(aes, ndk)!!
        // clearkey maps to CLEAR_KEY, and the typeUrl string maps to the same PlayerType values
        // that the lists use.
        assertEquals(LicenseType.CLEAR_KEY, channel.licenseType)
        assertEquals(PlayerType.RADIO, channel.typeUrl)
        assertEquals("kid", channel.keys.single().kid)
        assertTrue(channel.isFavorite)

        val user = body("""{"id":"u1","code":"123456","name":"Ana","email":"a@b.c","photo":"p","isPremium":true,"registerOn":1}""").toUser(aes, ndk)!!
        assertEquals("123456", user.code)
        assertEquals(null, HomeResponse(null).toUser(aes, ndk))

        val categories = body("""[{"id":"c","name":"Cine","thumb":"c.png"}]""").toCategories(aes, ndk)
        // The category list's own defaults are an empty path, agent and info, and type NONE.
        assertEquals(listOf("", "", "", CategoryType.NONE), categories.single().let { listOf(it.path, it.agent, it.info, it.type) })
        // A favourite without a flag gets an empty one.
        assertEquals("", body("""[{"id":"f","name":"Fav","thumb":"f.png"}]""").toFavorites(aes, ndk).single().flag)
    }
}
