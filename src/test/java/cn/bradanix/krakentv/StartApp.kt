/*
 * Runs the app screen by screen within a single long test. A class-level setup starts a
 * KrakenServer and publishes its URLs as system properties before Robolectric builds the
 * application. start() then loops: settle runs the looper until the current activity starts
 * another one, tabs tries the home screen's bottom tabs when nothing else starts, and the next
 * activity is built from the resulting intent. The counter shown numbers the captured screens and
 * also limits how often tabs runs, which is what lets the loop end.
 */
package cn.bradanix.krakentv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.bradanix.krakentv.ui.activities.SplashActivity
import com.squareup.picasso.PicassoProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.KrakenServer
import java.io.File
import java.time.Duration

/**
 * The start (not a test; README: `mvn -B test -Dtest=StartApp`): the app runs under Robolectric as Android runs
 * it, against the stand-in server, from KApplication and SplashActivity on; each screen it reaches prints its
 * visible text and leaves its picture in target/screens/. On the code screen it types the premium user's code,
 * as a person would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun serve() {
            // The server key comes from the kraken.key system property. The URLs are set in
            // @BeforeClass so they exist before Robolectric creates the application.
            val server = KrakenServer(System.getProperty("kraken.key"))
            server.start()
            System.setProperty("kraken.baseUrl", server.baseUrl)
            System.setProperty("kraken.imagesBaseUrl", server.baseUrl + "media/")
        }
    }

    /**
     * Counts the screens shown. It numbers their pictures in order and, once past 4, stops tabs
     * from running again.
     */
    private var shown = 0

    @Test
    fun start() {
        // Android creates the manifest's content providers with the app; Robolectric leaves that to its caller.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "cn.bradanix.krakentv.com.squareup.picasso")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            // The loop ends when neither waiting nor the tabs start another activity, or when the
            // started intent names no component.
            val next = settle(activity) ?: tabs(activity) ?: break
            val name = next.component?.className ?: break
            // The intent is handed to the new activity so that it receives its extras.
            activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
            // On the code screen the code is typed and submitted through views found by raw id,
            // and the next settle then picks up the screen that follows.
            if (activity.javaClass.simpleName == "UserCodeActivity") {
                settle(activity)
                activity.findViewById<EditText>(0x7f0a00cf)!!.setText("482913")
                activity.findViewById<View>(0x7f0a02a2)!!.performClick()
            }
        }
    }

    /** On the home screen, each tab of the bottom bar in turn (the home tab last); the intent one of them starts, if any. */
    private fun tabs(activity: Activity): Intent? {
        // Only the home screen has these tabs.
        if (activity.javaClass.simpleName != "HomeActivity" || shown > 4) return null
        for (tab in listOf(R.id.tv_nav_category, R.id.tv_nav_fav, R.id.tv_nav_event, R.id.tv_nav_restore, R.id.tv_nav_home)) {
            activity.findViewById<View>(tab)!!.performClick()
            // The first tab whose click starts an activity returns that intent; otherwise all five
            // tabs are clicked and shown.
            settle(activity)?.let { return it }
        }
        return null
    }

    /**
     * Runs the main looper, its clock moving by the time waited as a phone's frames would, until the activity starts
     * another (that intent), or for a few seconds; then shows it.
     */
    private fun settle(activity: Activity): Intent? {
        var next: Intent? = null
        // Runs at most 100 rounds of 50 ms, about five seconds of looper time, with a real 50 ms
        // sleep each round so that background threads can answer.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // nextStartedActivity removes the intent it returns, so each started activity is seen
            // only once.
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            Thread.sleep(50)
        }
        show(activity)
        return next
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        val name = "%02d-%s".format(++shown, activity.javaClass.simpleName)
        println("== $name")
        texts(root).forEach { println("   $it") }
        // A view that has not been laid out has zero size and cannot back a bitmap, so it is only
        // printed.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screens").mkdirs()
            File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and their children add nothing, and groups are walked in child order, so
        // texts print in hierarchy order.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
