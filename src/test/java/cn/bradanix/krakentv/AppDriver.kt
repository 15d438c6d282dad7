/*
 * A test rule that drives the app. before starts the test server and points Koin's BASE_URL
 * property at it; after stops Koin and the server. The helpers walk the screens: splash leads to
 * the code screen, send submits a code, and next opens whatever a screen started. runUntil pumps
 * the main looper while background work answers.
 */
package cn.bradanix.krakentv

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.SplashActivity
import cn.bradanix.krakentv.ui.activities.UserCodeActivity
import com.squareup.picasso.PicassoProvider
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.KrakenServer
import java.nio.file.Path
import java.time.Duration

/**
 * Test helper (a JUnit rule): the test's own stand-in server, the app that KApplication started pointed at it, and a
 * user's way through the screens. The main looper runs with its clock moving, as a phone's frames would.
 */
class AppDriver(catalogue: Path = Path.of("stubs/server/catalogue.json")) : ExternalResource() {
    /**
     * The server reads its key from the kraken.key system property and serves the given catalogue
     * file.
     */
    val server = KrakenServer(System.getProperty("kraken.key"), catalogue)
    /**
     * A getter, so each use reads the application made for the current test.
     */
    val app get() = RuntimeEnvironment.getApplication()

    override fun before() {
        server.start()
        // The server's URL is read only after start, then stored as the BASE_URL property.
        baseUrl(server.baseUrl)
        // Android creates the manifest's content providers with the app; Robolectric leaves that to its caller.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "cn.bradanix.krakentv.com.squareup.picasso")
    }

    override fun after() {
        // Koin is global, and stopping it lets the next test's application start it again.
        stopKoin()
        server.stop()
    }

    /** Points the app at another server, before its first request. */
    fun baseUrl(url: String) = GlobalContext.get().setProperty("BASE_URL", url)

    /** Runs the main looper, moving the clock, until [done] holds or five seconds have passed; whether it held. */
    fun runUntil(done: () -> Boolean): Boolean {
        // 100 rounds of 50 ms of looper time make up the five seconds.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            // The real sleep gives network threads time to answer, because idling the looper does
            // not wait for them.
            Thread.sleep(50)
        }
        return false
    }

    /** The intent that [activity] starts next; null if it starts none. */
    fun started(activity: Activity): Intent? {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the queue, so each started intent is returned
        // only once.
        runUntil { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
        return intent
    }

    /** The activity that [activity] starts next, as Android would open it; null if it starts none. */
    fun <T : Activity> next(activity: Activity): T? = started(activity)?.let { open(it) }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    fun splash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** Types [code] on the code screen and sends it. */
    fun send(codeScreen: UserCodeActivity, code: String) {
        codeScreen.findViewById<EditText>(R.id.edt_user_code)!!.setText(code)
        codeScreen.findViewById<View>(R.id.tv_submit)!!.performClick()
    }

    /** From the start through the code screen, where [code] links this device, to the home screen. */
    fun home(code: String = "482913"): HomeActivity {
        // Splash must start the code screen, or the !! fails the test.
        val codeScreen = next<UserCodeActivity>(splash())!!
        send(codeScreen, code)
        return next(codeScreen)!!
    }

    /** [root] and every view under it. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** Installs Chrome, which opens web links (the device under Robolectric has no browser). */
    fun browser() {
        // A made-up activity registered under the browser's package.
        val chrome = ComponentName("com.android.chrome", "Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(chrome)
        // A link's VIEW intent resolves against this filter: VIEW action, default category, http
        // scheme.
        shadowOf(app.packageManager).addIntentFilterForActivity(chrome, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
        })
    }

    /** The dialog shown last, once one is shown. */
    fun dialog(): Dialog? {
        // After the timeout this returns null, or whatever dialog was shown last before, so tests
        // reset it when that matters.
        runUntil { ShadowDialog.getLatestDialog() != null }
        return ShadowDialog.getLatestDialog()
    }
}
