/*
 * Drives the app's ApiService end to end against a local KrakenServer. Each test starts the
 * server, points Koin's BASE_URL at it, fixes the device's ANDROID_ID and resolves the service
 * from the Koin that the manifest's application started. It then checks decoded results, error
 * codes and the headers the server saw.
 */
package cn.bradanix.krakentv.data.network

import android.provider.Settings
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.CustomResult
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.KrakenServer

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    /**
     * JUnit makes a new test instance, and so a new server, for each test, so a device linked in
     * one test is unknown in the next. System.getProperty gives null when kraken.key is unset.
     */
    private val server = KrakenServer(System.getProperty("kraken.key"))
    private lateinit var api: ApiService

    @Before
    fun start() {
        server.start()
        // KApplication, created from the manifest, started the app's Koin.
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // The base URL and ANDROID_ID are both set before ApiService is resolved, so anything it
        // reads while being built already sees them. The header test expects tv-1 back as
        // x-device.
        koin.setProperty("BASE_URL", server.baseUrl)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "tv-1")
        api = koin.get()
    }

    @After
    fun stop() {
        // Without stopKoin, the next test's application would find Koin already started.
        stopKoin()
        server.stop()
    }

    /**
     * A result of the other kind fails the test with a ClassCastException rather than an assertion
     * message.
     */
    private fun <T> data(result: CustomResult<T>): T = (result as CustomResult.OnSuccess<T>).data
    private fun error(result: CustomResult<*>): CustomError = (result as CustomResult.OnCustomError<*>).error

    @Test
    fun eachMethodAnswers() {
        // The server links this code; the second test shows that an unknown code gets 404.
        val user = data(api.addUserDevice("482913"))!!
        assertTrue(user.isPremium)
        assertEquals(user, data(api.doUserValidation()))

        val home = data(api.getHome(user.id))
        assertTrue(home.slider.isNotEmpty() && home.radios.isNotEmpty() && home.news.isNotEmpty() && home.categories.isNotEmpty())
        assertTrue(data(api.getEvents()).items.isNotEmpty())
        assertTrue(data(api.getNews()).any { it.link.isNotEmpty() })
        assertTrue(data(api.getCategories()).any { it.path == "sports" })
        assertEquals(listOf("México", "Mundo"), data(api.getChannelsByCategory("sports")).options.map { it.variable })

        val web = data(api.getChannelById("104", user.id))!!
        val ndk = GlobalContext.get().get<NDKSecurity>()
        // The channel URL arrives encrypted under NDKSecurity's key and decrypts to an address on
        // the test server.
        assertTrue(AesCipher().decrypt(ndk.key, web.url)!!.startsWith(server.baseUrl))
        assertFalse(web.isFavorite)

        // An added favourite must show up in three places: the favourites list, the home's
        // favourites section and the channel's own flag.
        assertEquals(200, data(api.handleFavorite("add", "104", user.id)).code)
        assertEquals(listOf("104"), data(api.getFavorites(user.id)).map { it.id })
        assertEquals(listOf("104"), data(api.getHome(user.id)).favorites.map { it.id })
        assertTrue(data(api.getChannelById("104", user.id))!!.isFavorite)
        // Only the effect of the removal is checked, not its result.
        api.handleFavorite("delete", "104", user.id)
        assertTrue(data(api.getFavorites(user.id)).isEmpty())
    }

    @Test
    fun errorsCarryTheServersCodeAndMessage() {
        // This device was never linked.
        assertEquals(404, error(api.doUserValidation()).code)
        val wrongCode = error(api.addUserDevice("000000"))
        assertEquals(404, wrongCode.code)
        assertTrue(wrongCode.message!!.isNotEmpty())
        // An unknown category path also becomes a CustomError carrying the server's 404.
        assertEquals(404, error(api.getChannelsByCategory("nope")).code)
    }

    @Test
    fun interceptorHeadersReachTheServer() {
        // Every call carries the interceptor's headers. getNews only serves to make one request,
        // and its result is ignored.
        api.getNews()
        val headers = server.lastHeaders
        assertEquals("Android", headers.getFirst("x-os"))
        assertEquals("tv-1", headers.getFirst("x-device"))
        assertEquals("MOBILE_PHONE", headers.getFirst("x-device-type"))
        assertEquals(System.getProperty("kraken.referer"), headers.getFirst("Referer"))
        // The locale goes out in hyphen form, not in the underscore form that Locale.toString
        // writes.
        assertFalse(headers.getFirst("x-locale").contains("_"))
        // These three depend on the machine, so only their presence is checked.
        assertTrue(headers.containsKey("x-timezone") && headers.containsKey("x-device-name") && headers.containsKey("x-version"))
    }
}
