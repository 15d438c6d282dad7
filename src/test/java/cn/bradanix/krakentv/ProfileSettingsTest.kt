/*
 * Checks the profile and settings screens, each reached by picking an item in the home screen's
 * navigation drawer and taking the activity that AppDriver sees started next. Helpers read visible
 * texts by view id and format the expected registration day in the local zone. Another helper taps
 * a view with a real down and up touch pair. The tests cover the linked user's details before and
 * after relinking to another code, the theme choice, the notification switch's effect on the
 * OneSignal push subscription, and the cache size total.
 */
package cn.bradanix.krakentv

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.SettingActivity
import cn.bradanix.krakentv.ui.activities.UserCodeActivity
import com.google.android.material.navigation.NavigationView
import com.onesignal.OneSignal
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Profile and Settings, each opened from the home screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    @get:Rule
    val driver = AppDriver()

    /** Picks [item] in [home]'s drawer; the screen it opens. */
    private fun <T : Activity> drawer(home: HomeActivity, item: Int): T {
        // Fires the menu item's action directly, without the drawer being opened first.
        home.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(item, 0)
        return driver.next(home)!!
    }

    /** A finger's quick tap on [view]. */
    private fun tap(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        // Both events share one down time and the position (1, 1), so together they form a single
        // tap gesture.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 1f, 1f, 0))
    }

    private fun texts(screen: Activity, vararg ids: Int) =
        ids.map { screen.findViewById<TextView>(it)!!.text.toString() }

    private fun profile(home: HomeActivity) = texts(drawer(home, R.id.nav_profile), R.id.tv_user_code,
        R.id.tv_user_name, R.id.tv_user_email, R.id.tv_registered, R.id.tv_user_subscription)

    /** "Registrado el " and the day [time] falls on here. */
    private fun registered(time: Long) = "Registrado el " +
        DateTimeFormatter.ofPattern("dd/MM/yyyy").format(Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()))

    /**
     * Expects the window background to be a plain colour; any other drawable fails the cast.
     */
    private fun background(screen: Activity) = (screen.window.decorView.background as ColorDrawable).color

    @Test
    fun theProfileShowsTheLinkedUsersCodeNameEmailDateAndPlan() {
        // Code 482913 is the premium user, whose details are the first set the profile must show.
        assertEquals(listOf("482913", "Ana Premium", "ana@example.com", registered(1704067200000), "Plan premium"),
            profile(driver.home("482913")))

        // This device, linked now, starts at Home: the code screen, opened again, links it to the free user.
        val codeScreen = driver.open<UserCodeActivity>(Intent(driver.app, UserCodeActivity::class.java))
        // Sending the second code changes the device's linked user, so the profile opened next
        // must show the basic-plan user.
        driver.send(codeScreen, "731205")
        assertEquals(listOf("731205", "Beto Gratis", "beto@example.com", registered(1717200000000), "Plan básico"),
            profile(driver.next(codeScreen)!!))
    }

    @Test
    fun aThemeButtonSavesItsThemeAndTheScreensOpenedAfterItUseIt() {
        val settings = drawer<SettingActivity>(driver.home(), R.id.nav_setting)
        // Choosing a theme must destroy the settings screen so that it can be recreated with the
        // new theme.
        settings.findViewById<TextView>(R.id.tv_theme_dark)!!.performClick()
        assertTrue(driver.runUntil { settings.isDestroyed })

        // Settings, recreated in the new theme.
        val recreated = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<SettingActivity>().single()
        // After the dark button, the test expects this colour as the window background.
        assertEquals(0xFF121212.toInt(), background(recreated))
        recreated.onBackPressedDispatcher.onBackPressed()
        // The home screen reached by going back must use the same background, which shows the
        // theme is saved and not applied to one screen only.
        assertEquals(0xFF121212.toInt(), background(driver.next<HomeActivity>(recreated)!!))
    }

    @Test
    fun theNotificationSwitchIsKeptAndOptsThePushSubscriptionInAndOut() {
        var settings = drawer<SettingActivity>(driver.home(), R.id.nav_setting)
        // Switching the notifications on must opt the push subscription in.
        tap(settings.findViewById<SwitchButton>(R.id.sw_notification)!!)
        assertTrue(driver.runUntil { OneSignal.User.pushSubscription.optedIn })

        settings.onBackPressedDispatcher.onBackPressed()
        // Settings is reopened from the home screen to check that the switch state was kept.
        settings = drawer(driver.next(settings)!!, R.id.nav_setting)
        val switch = settings.findViewById<SwitchButton>(R.id.sw_notification)!!
        assertTrue(switch.isChecked)
        tap(switch)
        assertTrue(driver.runUntil { !OneSignal.User.pushSubscription.optedIn })
    }

    @Test
    fun theCacheSizeShowsWhatTheCacheFoldersHold() {
        val home = driver.home()
        // Writes 3 shl 20 bytes (3 MiB) in a nested internal cache folder and 2 shl 20 bytes (2
        // MiB) in the external cache. The expected "5 MB" therefore shows both folders are walked
        // recursively and summed.
        File(home.cacheDir, "a/b").apply { mkdirs() }.resolve("c").writeBytes(ByteArray(3 shl 20))
        File(home.externalCacheDir, "d").writeBytes(ByteArray(2 shl 20))

        assertEquals(listOf("5 MB"), texts(drawer(home, R.id.nav_setting), R.id.tv_cache_size))
    }
}
