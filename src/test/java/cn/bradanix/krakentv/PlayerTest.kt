/*
 * Drives the player screens the way a channel tap opens them. Each test builds a home screen
 * through AppDriver, makes an intent with ChannelIntentFactory and opens the activity that intent
 * names. Assertions read what the KrakenServer behind driver.server saw, recorded per media file
 * name, along with ExoPlayer state, toasts, and Robolectric shadows of WebView and the main
 * looper. drmKeys reaches into ExoPlayer's private fields to ask the DRM callback for keys
 * directly. assertPlayAndPauseSwap is shared by the video and radio tests. The AppDriver rule
 * supplies the server, the app and the waits, so it must run before each test body.
 */
package cn.bradanix.krakentv

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ChannelIntentFactory
import app.playback.media.TrackLanguageClickListener
import cn.bradanix.krakentv.data.network.model.ItemData
import cn.bradanix.krakentv.data.network.model.enums.PlayerType
import cn.bradanix.krakentv.ui.activities.PlayerActivity
import cn.bradanix.krakentv.ui.activities.RadioActivity
import cn.bradanix.krakentv.ui.activities.WebPlayerActivity
import cn.bradanix.krakentv.ui.utils.CursorLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The player, its favourite button, the web player and the radio, each opened from the intent a tap on a channel makes. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val driver = AppDriver()

    /**
     * Returns the home screen, which later steps navigate from, and the opened screen cast to T.
     * The item's image URL points at the server's media folder and the category is always
     * "Deportes".
     */
    private fun <T : Activity> play(id: String, type: PlayerType = PlayerType.EXO): Pair<Activity, T> {
        val home = driver.home()
        val item = ItemData(id, "Canal $id", driver.server.baseUrl + "media/$id.png", type = type)
        return home to driver.open(ChannelIntentFactory(driver.app).createIntent(home, item, "Deportes"))
    }

    /**
     * The answer a DRM session of the player's source gets to its key request. The stand-in's stream is clear, so no
     * session opens by itself; the source's callback is reached by reflection and asked.
     */
    private fun drmKeys(player: ExoPlayer): String {
        // Reads a private field by name, climbing superclasses until one declares it; the !! turns
        // a null value into a test failure.
        fun Any.field(name: String): Any {
            var type: Class<*> = javaClass
            while (type.declaredFields.none { it.name == name }) type = type.superclass
            return type.getDeclaredField(name).apply { isAccessible = true }.get(this)!!
        }
        // Takes the first playlist entry's source, then the source it wraps, which is the one
        // holding the DRM session manager and its callback.
        val source = (player.field("mediaSourceHolderSnapshots") as List<*>)[0]!!.field("mediaSource").field("mediaSource")
        val callback = source.field("drmSessionManager").field("callback") as MediaDrmCallback
        // An empty key request is enough here; the callback's answer is turned into text so that
        // the test can search it for the expected key pair.
        return String(callback.executeKeyRequest(C.CLEARKEY_UUID, ExoMediaDrm.KeyRequest(ByteArray(0), "")))
    }

    /** Pause stops [player] and shows [play]; play starts it again and shows [pause]. */
    private fun assertPlayAndPauseSwap(player: Player, play: View, pause: View) {
        // Pausing takes effect at once, but playing again needs the looper to run, which is why
        // only the restart is waited for.
        pause.performClick()
        assertFalse(player.isPlaying)
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        assertTrue(driver.runUntil { player.isPlaying })
        assertEquals(View.VISIBLE, pause.visibility)
    }

    @Test
    fun aClearKeyChannelPlaysFromItsDecryptedUrlWithItsHeadersAndKeysAndPlayAndPauseSwap() {
        val player = play<PlayerActivity>("102").second

        // Reaching STATE_READY shows that the player could fetch the stream from the URL it built
        // for this channel.
        assertTrue(driver.runUntil { player.exoPlayer.playbackState == Player.STATE_READY })
        // The server keeps the headers of each requested file by name. For the stream live.mp3
        // they must carry the channel's user agent and, as Referer, the server's own base URL.
        val asked = driver.server.mediaHeaders["live.mp3"]!!
        assertEquals("KrakenPlayer/1.0", asked.getFirst("User-Agent"))
        assertEquals(driver.server.baseUrl, asked.getFirst("Referer"))
        // The key answer must contain exactly this key and key id pair.
        assertTrue(drmKeys(player.exoPlayer).contains(""""k":"GvMtXu_ai4HJvZlbiJ6ZLA","kid":"nrQFDeRLSAKTLifXUIPiZg""""))
        assertPlayAndPauseSwap(player.exoPlayer, player.playButton, player.pauseButton)
    }

    @Test
    fun anUnknownChannelShowsTheServersMessageAndSoDoesItsFavouriteButton() {
        // Id 999 is unknown to the server, and its error message must reach the user as a toast.
        val player = play<PlayerActivity>("999").second

        assertTrue(driver.runUntil { ShadowToast.getTextOfLatestToast() == "Ups!! Canal no disponible" })
        // Clearing the toast record makes the second wait see a new toast from the favourite
        // button rather than the first one again.
        ShadowToast.reset()
        player.findViewById<View>(R.id.btn_favorite)!!.performClick()
        assertTrue(driver.runUntil { ShadowToast.getTextOfLatestToast() == "Ups!! Canal no disponible" })
    }

    @Test
    fun aSubtitleLanguageIsPreferredAndTheVideoKeepsItsSize() {
        val player = play<PlayerActivity>("101").second
        // The subtitle menu of a stream with English subtitles.
        val helper = player.getPlayerHelper().apply { mSubtitleOptions = arrayOf("Desactivados", "English") }
        val menu = object : DialogInterface { override fun cancel() {}; override fun dismiss() {} }
        // Calls the listener as the dialog would after a click on the second entry; the dialog
        // object only needs to accept cancel and dismiss.
        TrackLanguageClickListener(helper, player.trackSelector, arrayListOf("en"), 1).onClick(menu, 1)

        val chosen = player.trackSelector.parameters
        // Choosing subtitles must set the preferred text language and leave the video height
        // uncapped at Int.MAX_VALUE.
        assertEquals(listOf("en") to Int.MAX_VALUE, chosen.preferredTextLanguages to chosen.maxVideoHeight)
    }

    @Test
    fun theFavouriteButtonAddsTheChannelThenRemovesIt() {
        val (home, player) = play<PlayerActivity>("101")
        // Each lookup waits for the screen to load its channel before the button's state is read.
        fun favourite(screen: PlayerActivity) =
            screen.findViewById<View>(R.id.btn_favorite)!!.also { assertTrue(driver.runUntil { screen.channel != null }) }
        val button = favourite(player)
        assertFalse(button.isActivated)

        button.performClick()
        assertTrue(driver.runUntil { button.isActivated })
        // A second screen opened from the same intent must also show the channel as a favourite,
        // so the state is stored rather than held by the first screen.
        assertTrue(favourite(driver.open(player.intent)).isActivated)
        // The home screen's favourites tab must then list exactly one channel.
        home.findViewById<View>(R.id.tv_nav_fav)!!.performClick()
        assertTrue(driver.runUntil { home.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 1 })

        button.performClick()
        assertTrue(driver.runUntil { !button.isActivated })
        // After removal, a freshly opened screen must show the button off again.
        assertFalse(favourite(driver.open(player.intent)).isActivated)
    }

    @Test
    fun theWebPlayerLoadsThePageWithItsHeadersAndTheDPadMovesTheCursorThatTouches() {
        val web = play<WebPlayerActivity>("104", PlayerType.WEB).second
        val view = web.findViewById<WebView>(R.id.web_view)!!
        val page = shadowOf(view)

        assertTrue(driver.runUntil { page.lastLoadedUrl != null })
        // The page URL carries the server's base URL as required_ref, and the same value is sent
        // as the Referer header. The user agent is set on the WebView's settings rather than per
        // request.
        assertEquals(driver.server.baseUrl + "media/player.html?required_ref=" + driver.server.baseUrl, page.lastLoadedUrl)
        assertEquals(driver.server.baseUrl, page.lastAdditionalHttpHeaders?.get("Referer"))
        assertEquals("KrakenWeb/1.0", view.settings.userAgentString)

        // The page's requests go out again with the channel's headers; one with a body is left to the WebView.
        fun request(method: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(driver.server.baseUrl + "media/player.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = method
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A GET is fetched again by the client with the channel's headers and answered as UTF-8
        // HTML; the server's record for player.html shows which Referer it received.
        val answer = page.webViewClient.shouldInterceptRequest(view, request("GET"))!!
        assertEquals("text/html" to "utf-8", answer.mimeType to answer.encoding)
        assertEquals(driver.server.baseUrl, driver.server.mediaHeaders["player.html"]!!.getFirst("Referer"))
        // A POST gets null back, which lets the WebView send it itself together with its body.
        assertNull(page.webViewClient.shouldInterceptRequest(view, request("POST")))

        val cursor = web.findViewById<CursorLayout>(R.id.cursor_layout)!!
        // Only x is compared, since DPAD_RIGHT moves the cursor sideways.
        val start = cursor.cursorPosition.x
        cursor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // The cursor's step posts itself again at once, so the looper runs it a step at a time.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).runOneTask() }
        assertTrue(cursor.cursorPosition.x > start)
        cursor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        // Robolectric's WebView never takes a size, so the touch sent into the page comes back to the layout.
        var touched: Pair<Float, Float>? = null
        // The listener consumes the event and records where it landed.
        cursor.setOnTouchListener { _, event -> touched = event.x to event.y; true }
        cursor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        // The center key must produce a touch exactly at the cursor's current position.
        assertEquals(cursor.cursorPosition.x to cursor.cursorPosition.y, touched)
    }

    @Test
    fun theRadioPlaysItsStreamAndPlayAndPauseSwap() {
        // The radio starts playing by itself, so the pause button must already be showing before
        // any tap.
        val radio = play<RadioActivity>("201", PlayerType.RADIO).second

        assertTrue(driver.runUntil { radio.player.isPlaying })
        // The stream request must have reached the server.
        assertTrue(driver.server.mediaHeaders.containsKey("live.mp3"))
        assertEquals(View.VISIBLE, radio.pauseButton.visibility)
        assertPlayAndPauseSwap(radio.player, radio.playButton, radio.pauseButton)
    }
}
