/*
 * Checks the home screen through real taps: the Home tab's sections, which bottom tab shows
 * active, the drawer and Back, the notice bell, and the five-tap PIN to the adult category.
 * Helpers find views by id or by shown text and read started intents through driver.started. They
 * also draw frames so the drawer animation can finish.
 */
package cn.bradanix.krakentv

import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.fragment.CategoriesFragment
import app.fragment.NewsFragment
import app.imageloader.ChannelIntentFactory
import cn.bradanix.krakentv.data.network.model.Category
import cn.bradanix.krakentv.data.network.model.ItemData
import cn.bradanix.krakentv.data.network.model.News
import cn.bradanix.krakentv.ui.activities.ChannelsActivity
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.NewsActivity
import cn.bradanix.krakentv.ui.activities.PlayerActivity
import cn.bradanix.krakentv.ui.activities.RadioActivity
import com.gauravk.bubblenavigation.BubbleToggleView
import com.google.android.material.navigation.NavigationView
import com.tiagosantos.enchantedviewpager.EnchantedViewPager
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

/** The home screen: its Home tab, the drawer and the bottom tabs, the notices under the bell and the hidden PIN. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val driver = AppDriver()

    /**
     * All five bottom tabs in bar order. active() keeps those whose BubbleToggleView reports
     * isActive.
     */
    private val tabs = listOf(R.id.tv_nav_home, R.id.tv_nav_category, R.id.tv_nav_fav, R.id.tv_nav_event, R.id.tv_nav_restore)

    /** The tab ids that show active. */
    private fun HomeActivity.active() = tabs.filter { findViewById<BubbleToggleView>(it)!!.isActive }

    /**
     * The DrawerLayout is found as nav_view's parent.
     */
    private fun HomeActivity.drawer() = findViewById<View>(R.id.nav_view)!!.parent as DrawerLayout

    /** Runs as [AppDriver.runUntil], drawing a frame each time as a phone does, which moves the drawer. */
    private fun HomeActivity.frames(done: () -> Boolean) = driver.runUntil { window.decorView.draw(Canvas()); done() }

    /**
     * The drawable resource the bell's icon was created from, read through its shadow.
     */
    private fun HomeActivity.bell() = shadowOf(noticeMenuItem!!.icon).createdFromResId

    /**
     * The fragment now shown in content_frame.
     */
    private fun HomeActivity.shown() = supportFragmentManager.findFragmentById(R.id.content_frame)

    /** The intent the home screen starts next. */
    private fun HomeActivity.started(): Intent = driver.started(this)!!

    /** Taps the item that shows [text]. */
    private fun View.tap(text: String) {
        var view: View = texts(this).first { it.text.toString() == text }
        // Climbs from the text to the nearest view with a click listener, such as a list row.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    private fun texts(view: View) = driver.views(view).filterIsInstance<TextView>()

    @Test
    fun theHomeTabShowsTheServersSectionsAndOpensEachKindOfItemWithItsExtras() {
        val home = driver.home()
        val root = home.findViewById<View>(R.id.content_frame)!!
        // Radio Kraken appears once the sections have loaded.
        assertTrue(driver.runUntil { texts(root).any { it.text.toString() == "Radio Kraken" } })
        val onScreen = texts(root).map { it.text.toString() }
        assertTrue(onScreen.toString(), onScreen.containsAll(listOf("Deportes", "Series", "Llega la final de la copa", "Nuevas radios")))

        // The pager tags each slide with its prefix plus position, so position 0 is the first
        // slide.
        root.findViewWithTag<View>(EnchantedViewPager.ENCHANTED_VIEWPAGER_POSITION + 0).performClick()
        home.started().let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertEquals("101", it.getParcelableExtra(ChannelIntentFactory.EXTRA_ITEM, ItemData::class.java)!!.id)
            // Item 101 opens in the player together with its category name.
            assertEquals("Eventos", it.getStringExtra(ChannelIntentFactory.EXTRA_CATEGORY))
        }
        root.tap("Radio Kraken")
        home.started().let {
            assertEquals(RadioActivity::class.java.name, it.component!!.className)
            // A radio item opens RadioActivity under its own extra key.
            assertEquals("201", it.getParcelableExtra("krakentv.radio.EXTRA_ITEM", ItemData::class.java)!!.id)
        }
        root.tap("Series")
        home.started().let {
            assertEquals(ChannelsActivity::class.java.name, it.component!!.className)
            // A category opens ChannelsActivity with the Category and the agent text as
            // serializable extras.
            assertEquals("c2", it.getSerializableExtra("EXTRA_CATEGORY", Category::class.java)!!.id)
            assertEquals("KrakenTest/1.0", it.getSerializableExtra("EXTRA_AGENT", String::class.java))
        }
        root.tap("Nuevas radios")
        home.started().let {
            assertEquals(NewsActivity::class.java.name, it.component!!.className)
            // A news row opens NewsActivity with the News item as a parcelable.
            assertEquals("n2", it.getParcelableExtra("krakentv.NewsActivity.EXTRA_ITEM", News::class.java)!!.id)
        }
    }

    @Test
    fun homeIsActiveOnOpeningATabOrDrawerItemShowsItsScreenAndBackClosesTheDrawerThenExitsOnTheSecondPress() {
        val home = driver.home()
        // Only the Home tab is active at first.
        assertEquals(listOf(R.id.tv_nav_home), home.active())

        home.findViewById<View>(R.id.tv_nav_category)!!.performClick()
        assertTrue(driver.runUntil { home.shown() is CategoriesFragment })
        assertEquals(listOf(R.id.tv_nav_category), home.active())

        val toolbar = home.findViewById<ViewGroup>(R.id.toolbar)!!
        // The toolbar's first ImageButton is taken as the drawer button.
        val menu = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        menu.performClick()
        assertTrue(home.frames { home.drawer().isDrawerOpen(GravityCompat.START) })
        // Picks the drawer's news item, as a tap would.
        home.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_news, 0)
        assertTrue(home.frames { home.shown() is NewsFragment && !home.drawer().isDrawerOpen(GravityCompat.START) })
        // Choosing news from the drawer also marks the bottom tab that holds NewsFragment.
        assertEquals(listOf(R.id.tv_nav_restore), home.active())

        menu.performClick()
        assertTrue(home.frames { home.drawer().isDrawerOpen(GravityCompat.START) })
        // The first Back only closes the open drawer, with no toast.
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.frames { !home.drawer().isDrawerOpen(GravityCompat.START) })
        assertNull(ShadowToast.getTextOfLatestToast())
        home.onBackPressedDispatcher.onBackPressed()
        // The next Back asks for a second press and keeps the screen.
        assertEquals(home.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        // A further Back finishes the screen.
        assertTrue(home.isFinishing)
    }

    @Test
    fun theBellShowsAnUnseenNoticeWhoseDialogShowsItOpensItsLinkAndKeepsItSeen() {
        val home = driver.home()
        // Back on the Home tab, its data come after the menu is made (under Robolectric, the first ones may come
        // before it, and the bell then keeps its plain icon).
        fun bellOnReturn(icon: Int): Boolean {
            home.findViewById<View>(R.id.tv_nav_category)!!.performClick()
            home.findViewById<View>(R.id.tv_nav_home)!!.performClick()
            // True once the bell shows that icon within five seconds.
            return driver.runUntil { home.bell() == icon }
        }
        // An unseen notice turns the bell to its alert icon.
        assertTrue(bellOnReturn(R.drawable.ic_notification_bell_alert))

        // clickMenuItem runs the activity's handler for the bell item.
        shadowOf(home).clickMenuItem(R.id.action_notice)
        val dialog = driver.dialog()!!
        assertEquals("Bienvenido", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("Gracias por usar Kraken TV", dialog.findViewById<TextView>(R.id.tv_info)!!.text.toString())
        // Only the data is compared with the started intent below.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(driver.server.baseUrl + "media/player.html"))
        driver.browser()
        dialog.findViewById<View>(R.id.btn_ok)!!.performClick()
        assertEquals(link.data, home.started().data)
        // Once the notice is seen, the bell goes back to its plain icon.
        assertTrue(bellOnReturn(R.drawable.ic_notification_bell))
    }

    @Test
    fun fiveTapsOnTheDrawerHeaderAndTheParentalPinOpenTheAdultCategoryAndAWrongPinOpensNothing() {
        val home = driver.home()
        val header = home.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0)
        fun pin(code: String) {
            // Five taps on the header's layouttemp open the PIN dialog.
            repeat(5) { header.findViewById<View>(R.id.layouttemp)!!.performClick() }
            val dialog = driver.dialog()!!
            dialog.findViewById<EditText>(R.id.edt_code)!!.setText(code)
            dialog.findViewById<View>(R.id.btn_ok)!!.performClick()
        }

        pin("123456")
        // A wrong PIN shows this toast and starts nothing.
        assertEquals("Código incorrecto", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
        pin("111000")
        // 111000 is the PIN this test expects to be accepted.
        val adult = home.started()
        assertEquals(ChannelsActivity::class.java.name, adult.component!!.className)
        val category = adult.getSerializableExtra("EXTRA_CATEGORY", Category::class.java)!!
        // The started category is Adultos, with path adult.
        assertEquals("Adultos" to "adult", category.name to category.path)
    }
}
