/*
 * Runs the catalogue screens end to end against the test server, using a catalogue copy whose
 * events category is listed. Each test reaches home through the code screen. It waits on lists and
 * tab strips by polling runUntil, and checks rows by tapping them and reading the intent they
 * start. Two tests also post a reordered answer into a view model, to check that tab titles follow
 * the data.
 */
package cn.bradanix.krakentv

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.fragment.EventsTabsFragment
import app.imageloader.ChannelIntentFactory
import app.viewmodel.CategoryViewModel
import cn.bradanix.krakentv.data.network.ApiService
import cn.bradanix.krakentv.data.network.model.ItemData
import cn.bradanix.krakentv.ui.activities.ChannelsActivity
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.NewsActivity
import cn.bradanix.krakentv.ui.activities.SubChannelsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.nio.file.Path

/** What a user reaches from the home screen: categories and their channels, sub-channels, favorites, events, news. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class CatalogueTest {
    companion object {
        /** The stand-in's catalogue with its events category in the categories list. */
        val catalogue: Path = Files.createTempFile("catalogue", ".json").also {
            // The copy is made once per class. Flipping hidden to false puts Eventos in the list
            // as the fifth category.
            Files.writeString(it, Files.readString(Path.of("stubs/server/catalogue.json"))
                .replace("\"Eventos\", \"type\": \"NONE\", \"hidden\": true", "\"Eventos\", \"type\": \"NONE\", \"hidden\": false"))
        }
    }

    @get:Rule
    val driver = AppDriver(catalogue)

    /** The home screen with the bottom bar's tab [id] tapped. */
    private fun tab(id: Int): HomeActivity = driver.home().also { it.findViewById<View>(id)!!.performClick() }

    /** The rows that the list [id] under [root] shows on the screen, once it shows some. */
    private fun rows(root: View, id: Int = R.id.recycler_view): List<View> {
        // A list matches only with that id, some part on screen and at least one row. Lists in
        // off-screen pager pages have no visible rect, so they are skipped.
        fun shown() = driver.views(root).filterIsInstance<RecyclerView>()
            .firstOrNull { it.id == id && it.getGlobalVisibleRect(Rect()) && it.childCount > 0 }
        driver.runUntil { shown() != null }
        // The result is empty when no such list appeared within five seconds, which then fails the
        // caller's equality checks.
        val list = shown() ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun tabs(root: View): TabLayout {
        // Polls until some TabLayout under root has tabs.
        driver.runUntil { driver.views(root).any { it is TabLayout && it.tabCount > 0 } }
        return driver.views(root).filterIsInstance<TabLayout>().first()
    }

    /** The titles of the tab strip under [root]. */
    private fun titles(root: View) =
        tabs(root).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    /** Taps tab [position] of the tab strip under [root]. */
    private fun select(root: View, position: Int) {
        tabs(root).getTabAt(position)!!.view.performClick()
        val pager = driver.views(root).filterIsInstance<ViewPager2>().first()
        // Waits until the pager is on that page and its scroll has settled, so rows() reads the
        // new page.
        driver.runUntil { pager.currentItem == position && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** The screen that a tap on [row] opens from [activity], and the name of the item it plays there. */
    private fun play(activity: Activity, row: View): Pair<String, String?> {
        row.performClick()
        // nextStartedActivity also removes the intent, so rows tapped in turn are read one by one.
        val intent = shadowOf(activity).nextStartedActivity
        val item = IntentCompat.getParcelableExtra(intent, ChannelIntentFactory.EXTRA_ITEM, ItemData::class.java)
        // For ".ui.activities.PlayerActivity" this gives "PlayerActivity". The name is null when
        // the intent carries no item.
        return intent.component!!.shortClassName.substringAfterLast('.') to item?.name
    }

    @Test
    fun aCategoryOpensItsChannelsInATabPerOptionAndTheEventsCategoryItsCards() {
        val home = tab(R.id.tv_nav_category)
        // On this layout the categories list is the RecyclerView with id phone_container.
        val categories = rows(home.window.decorView, R.id.phone_container)
        assertEquals(listOf("Deportes", "Series", "Noticias y web", "Radio", "Eventos"),
            categories.map { it.text(R.id.category_title) })

        categories[0].performClick()
        // next() opens the started ChannelsActivity with the category's intent, as Android would.
        val sports = driver.next<ChannelsActivity>(home)!!
        val root = sports.window.decorView
        assertEquals("Deportes", sports.supportActionBar!!.title)
        // There is one tab per option of the category's channels, in the server's order.
        assertEquals(listOf("México", "Mundo"), titles(root))
        assertEquals(listOf("PlayerActivity" to "Kraken Deportes MX"), rows(root).map { play(sports, it) })
        // The second tab, Mundo, shows only its own channel.
        select(root, 1)
        assertEquals(listOf("PlayerActivity" to "Kraken Deportes Mundo"), rows(root).map { play(sports, it) })
        // Turned, the screen shows the same tabs and channels; a later answer, with its options the other way round,
        // retitles the tabs.
        val turned = Robolectric.buildActivity(ChannelsActivity::class.java, sports.intent).setup()
        // A second instance built from the same intent. Its tabs are awaited before recreate, so
        // the rebuild happens after the first answer.
        titles(turned.get().window.decorView)
        // recreate() destroys and rebuilds the activity with the same intent, as a rotation does.
        val again = turned.recreate().get()
        assertEquals(listOf("México", "Mundo"), titles(again.window.decorView))
        assertEquals(listOf("PlayerActivity" to "Kraken Deportes MX"), rows(again.window.decorView).map { play(again, it) })
        // viewModel is a Lazy, read through value and cast to the category model.
        val model = again.viewModel.value as CategoryViewModel
        // postValue delivers on the main thread later, so the check below polls with runUntil.
        model.channels.postValue(model.channels.value!!.run { copy(options = options.reversed()) })
        assertTrue(driver.runUntil { titles(again.window.decorView) == listOf("Mundo", "México") })

        // Index 4 is Eventos, whose screen shows event cards instead of channel rows.
        categories[4].performClick()
        val events = driver.next<ChannelsActivity>(home)!!
        assertEquals(listOf("Final de la copa"), rows(events.window.decorView).map { it.text(R.id.item_title) })
    }

    @Test
    fun aChannelWithOptionsOpensItsSubChannelsWhoseRowOpensItsPlayer() {
        val home = tab(R.id.tv_nav_category)
        // Index 1 is Series, whose single channel opens SubChannelsActivity.
        rows(home.window.decorView, R.id.phone_container)[1].performClick()
        val series = driver.next<ChannelsActivity>(home)!!
        rows(series.window.decorView).single().performClick()

        val drama = driver.next<SubChannelsActivity>(series)!!
        assertEquals("Drama", drama.supportActionBar!!.title)
        val row = rows(drama.window.decorView).single()
        assertEquals("Kraken Drama", row.text(R.id.tv_name))
        assertEquals("PlayerActivity" to "Kraken Drama", play(drama, row))
    }

    @Test
    fun favoritesShowTheEmptyMessageThenWhatTheServerHoldsWhichOpensThePlayer() {
        val home = tab(R.id.tv_nav_fav)
        // With no favorites yet, the tab shows this toast.
        assertTrue(driver.runUntil { ShadowToast.getTextOfLatestToast() == "Aún no has agregado ningún favorito." })

        // Adds item 101 for user u1 through the app's own ApiService from Koin.
        GlobalContext.get().get<ApiService>().handleFavorite("add", "101", "u1")
        // Leaving the tab and coming back makes it load the favorites again.
        home.findViewById<View>(R.id.tv_nav_home)!!.performClick()
        home.findViewById<View>(R.id.tv_nav_fav)!!.performClick()
        assertEquals(listOf("PlayerActivity" to "Kraken Deportes MX"), rows(home.window.decorView).map { play(home, it) })
    }

    @Test
    fun theEventsTabShowsATabPerOptionWithItsCardsAndACardOpensThePlayer() {
        val home = tab(R.id.tv_nav_event)
        val root = home.window.decorView
        // There is one tab per option of the events category, in the server's order.
        assertEquals(listOf("Fútbol", "Box"), titles(root))
        val football = rows(root)
        // The first tab, Fútbol, holds a single card.
        assertEquals(listOf("Final de la copa"), football.map { it.text(R.id.item_title) })
        assertEquals("PlayerActivity" to "Final de la copa", play(home, football.single()))

        select(root, 1)
        assertEquals(listOf("Noche de box"), rows(root).map { it.text(R.id.item_title) })

        // A later answer, with its options the other way round, retitles the tabs.
        val model = (home.supportFragmentManager.findFragmentById(R.id.content_frame) as EventsTabsFragment).viewModel
        // The events fragment sits in content_frame, and its view model holds the answer the tabs
        // were built from.
        model.channels.postValue(model.channels.value!!.run { copy(options = options.reversed()) })
        assertTrue(driver.runUntil { titles(root) == listOf("Box", "Fútbol") })
    }

    @Test
    fun newsListsTheServersNewsAndOpensAnArticleOrItsLink() {
        // tv_nav_restore is the news tab.
        val home = tab(R.id.tv_nav_restore)
        val news = rows(home.window.decorView)
        assertEquals(listOf("Llega la final de la copa", "Nuevas radios"), news.map { it.text(R.id.news_text_title) })

        news[1].performClick()
        val article = driver.next<NewsActivity>(home)!!
        // The article is loaded as HTML data with a base URL, and the shadow keeps the last such
        // call.
        val page = shadowOf(article.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data
        // The page must show the title as a heading, the row's date in italics and the section
        // name in bold.
        val shown = listOf("<h1>Nuevas radios</h1>", "<i>${news[1].text(R.id.news_text_date)}</i>", "sección <b>Radio</b>")
        assertTrue(page, shown.all { page.contains(it) })
        // The article's font is one the app holds.
        driver.app.assets.open(Regex("file:///android_asset/(.+?)\"").find(page)!!.groupValues[1]).close()

        // On a phone with Chrome, a linked item opens its link there.
        driver.browser()
        // Without the browser registered above, this VIEW intent would have nowhere to go.
        news[0].performClick()
        val link = shadowOf(home).nextStartedActivity
        // The first news item carries a link to the server's player page.
        assertEquals(Intent.ACTION_VIEW to driver.server.baseUrl + "media/player.html", link.action to link.dataString)

        // Opened with no extras, the news screen finishes itself at once.
        assertTrue(Robolectric.buildActivity(NewsActivity::class.java).setup().get().isFinishing)
    }
}
