/*
 * Pushes each error code through a real screen and reads what the user sees. Codes 400 and 403
 * come from the test server's catalogue, 502 from a local HttpServer built in the test, and 9999
 * from a host that never resolves. shown() reads the title and body of the latest dialog.
 */
package cn.bradanix.krakentv

import android.content.Intent
import android.widget.TextView
import app.imageloader.ChannelIntentFactory
import cn.bradanix.krakentv.data.network.model.ItemData
import cn.bradanix.krakentv.ui.activities.PlayerActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path

/**
 * The routes an error code takes, each from a screen whose observer takes it: 400 (home), 403 (player), 502 and
 * 9999 (splash). The splash screen's refused connection (StartTest) is the route of any other code, the toast.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorRoutesTest {
    companion object {
        /** The stand-in's catalogue with one more user, whose empty id the server refuses with 400. */
        val catalogue: Path = Files.createTempFile("catalogue", ".json").also {
            // The new user goes first in the users array. Its code 100200 is what the 400 test
            // types.
            Files.writeString(it, Files.readString(Path.of("stubs/server/catalogue.json")).replace("\"users\": [",
                "\"users\": [{\"id\": \"\", \"code\": \"100200\", \"name\": \"Sin id\", \"email\": \"\", \"photo\": \"\", \"isPremium\": false, \"registerOn\": 0},"))
        }
    }

    @get:Rule
    val driver = AppDriver(catalogue)

    /**
     * The first dialog() call waits for a dialog, and the second returns the same one at once.
     */
    private fun shown() = driver.dialog()!!.findViewById<TextView>(R.id.dialog_title)!!.text.toString() to
        driver.dialog()!!.findViewById<TextView>(R.id.dialog_body)!!.text.toString()

    @Test
    fun theHomeScreenShowsA400AsItsDialog() {
        // Linking with 100200 logs in the user with the empty id, whose home request the server
        // refuses.
        driver.home("100200")

        // The dialog pairs the app's heading with the server's message.
        assertEquals("¡Ups!" to "Falta el campo user_id", shown())
    }

    @Test
    fun a403OpensActivationWhoseButtonsOpenThePageWithTheUsersCodeAndReload() {
        // The dialog text below shows that the player's request for this user gets 403.
        val home = driver.home("731205")
        val item = ItemData("102", "Kraken Deportes Mundo", driver.server.baseUrl + "media/102.png")
        // The intent is built the same way the app builds it for a tapped channel.
        val player = driver.open<PlayerActivity>(ChannelIntentFactory(driver.app).createIntent(home, item, "Deportes"))

        val dialog = driver.dialog()!!
        assertTrue(dialog.findViewById<TextView>(R.id.tvErrorMessage)!!.text.contains("premium"))
        dialog.findViewById<TextView>(R.id.buttonActivate)!!.performClick()
        val page = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The activation page carries the user's code as its token parameter.
        assertTrue(page.dataString, page.dataString!!.endsWith("token=731205"))

        // Headers of the last request the server saw; a new request replaces this object.
        val asked = driver.server.lastHeaders
        driver.dialog()!!.findViewById<TextView>(R.id.buttonActivateAction)!!.performClick()
        // !== compares identity, so any new request passes, even one with the same headers.
        assertTrue(driver.runUntil { driver.server.lastHeaders !== asked })
    }

    @Test
    fun theSplashScreenShowsA502AsItsDialogWithTheServersMessageOrNoneForAnErrorPage() {
        // A var, because the handler reads it on each request, so the second splash gets an HTML
        // page.
        var body = """{"code":502,"message":"Servidor en mantenimiento"}"""
        // Port 0 lets the system pick a free port, and a backlog of 0 means the default.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        http.createContext("/") { exchange ->
            exchange.sendResponseHeaders(502, body.length.toLong())
            // Both bodies are ASCII, so their length in chars equals their length in bytes.
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        http.start()
        driver.baseUrl("http://127.0.0.1:${http.address.port}/")
        val title = driver.app.getString(R.string.update_title)
        try {
            // The splash's first request gets the 502 at once.
            driver.splash()
            assertEquals(title to "Servidor en mantenimiento", shown())
            body = "<html><body>Bad Gateway</body></html>"
            // Clears the first dialog so shown() waits for the new one.
            ShadowDialog.reset()
            driver.splash()
            // The HTML body is not JSON, so the dialog keeps its title but shows no message.
            assertEquals(title to "", shown())
        } finally {
            http.stop(0)
        }
    }

    @Test
    fun theSplashScreenShowsAnUnknownHostAsNoConnection() {
        // The .invalid domain never resolves, so the request fails with an unknown host and
        // reaches the screen as 9999.
        driver.baseUrl("http://kraken.invalid/")
        driver.splash()

        assertEquals("Sin conexión", shown().first)
    }
}
