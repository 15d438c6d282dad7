/*
 * Covers the first screens: where the splash leads an unlinked and a linked device, the error
 * shown when the server is unreachable, the code screen's checks, and where a push notification
 * click goes. Each test starts from the AppDriver rule and reads state through Koin's global
 * container and Robolectric's toast and activity shadows.
 */
package cn.bradanix.krakentv

import app.session.UserSession
import cn.bradanix.krakentv.data.network.ApiService
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.SplashActivity
import cn.bradanix.krakentv.ui.activities.UserCodeActivity
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start: the splash screen's device check, the code screen and a push notification's click. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val driver = AppDriver()

    @Test
    fun theSplashSendsALinkedDeviceHomeAndAnUnlinkedOneToTheCodeScreen() {
        // A fresh install has no linked user, so the splash must lead to the code screen.
        assertTrue(driver.next<UserCodeActivity>(driver.splash()) is UserCodeActivity)
        // Linked from elsewhere: this app has no user stored yet.
        GlobalContext.get().get<ApiService>().addUserDevice("731205")

        val home = driver.next<HomeActivity>(driver.splash())
        assertTrue(home is HomeActivity)
        assertEquals("731205", GlobalContext.get().get<UserSession>().user.code)
    }

    @Test
    fun aRefusedConnectionShowsItsMessageAndDoesNotAskForTheCode() {
        // With the server stopped the connection is refused, and the toast must name the local
        // address.
        driver.server.stop()
        val splash = driver.splash()

        assertTrue(driver.runUntil { ShadowToast.getTextOfLatestToast() != null })
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"))
        assertNull(driver.next<UserCodeActivity>(splash))
    }

    @Test
    fun theCodeScreenLinksAGoodCodeAndRefusesAShortOrWrongOne() {
        val codeScreen = driver.next<UserCodeActivity>(driver.splash())!!
        // The last request's header object is kept, so a later same-instance check shows that no
        // new request went out.
        val asked = driver.server.lastHeaders
        driver.send(codeScreen, "4829")
        assertEquals("Por favor, introduzca el codigo de 6 dígitos", ShadowToast.getTextOfLatestToast())
        // Waits out the whole timeout on purpose, giving any request wrongly sent for the short
        // code time to arrive.
        driver.runUntil { false }
        assertSame(asked, driver.server.lastHeaders)

        // Six digits pass the length check, but the server rejects this code.
        driver.send(codeScreen, "000111")
        assertTrue(driver.runUntil { ShadowToast.getTextOfLatestToast() == "Código de usuario no válido" })

        driver.send(codeScreen, "482913")
        val home = driver.next<HomeActivity>(codeScreen)
        assertTrue(home is HomeActivity)
        assertEquals("Ana Premium", GlobalContext.get().get<UserSession>().user.name)
    }

    @Test
    fun aPushNotificationsClickOpensTheStart() {
        // Calls the last click listener the app registered, passing an empty event; the app must
        // then start the splash screen.
        OneSignal.Notifications.clickListeners.last().onClick(object : INotificationClickEvent {})

        assertEquals(SplashActivity::class.java.name, shadowOf(driver.app).nextStartedActivity.component!!.className)
    }
}
