/*
 * Checks under Robolectric that the manifest's application class starts its Koin container, and
 * that the app's index-driven and mode-driven provider classes return the types their callers
 * expect. The first test compares a Koin property with a system property and resolves ApiService.
 * It then walks three tables that map dependency indices, instance modes and view-model indices to
 * classes. The second test builds an intent for each PlayerType through ChannelIntentFactory, then
 * reads the device kind as the screen size and the leanback feature change. Koin is stopped after
 * each test so that the next test's application can start it again.
 */
package cn.bradanix.krakentv

import android.content.Intent
import androidx.activity.ComponentActivity
import app.imageloader.ChannelIntentFactory
import app.imageloader.SessionManager
import app.imageloader.StorageHelper
import app.playback.media.PlaybackSourceHelper
import app.session.UserSession
import app.theme.ThemeProvider
import app.ui.KoinDependencyProvider
import app.ui.KoinInstanceProvider
import app.ui.ViewModelProvider
import app.viewmodel.AuthViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.ChannelViewModel
import app.viewmodel.MainViewModel
import cn.bradanix.krakentv.data.network.ApiService
import cn.bradanix.krakentv.data.network.model.ItemData
import cn.bradanix.krakentv.data.network.model.enums.Device
import cn.bradanix.krakentv.data.network.model.enums.PlayerType
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import cn.bradanix.krakentv.ui.activities.PlayerActivity
import cn.bradanix.krakentv.ui.activities.RadioActivity
import cn.bradanix.krakentv.ui.activities.WebPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KApplicationTest {
    /**
     * Robolectric builds the manifest's application before each test, so this is the instance that
     * created the Koin container the assertions read.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * GlobalContext is process-wide, and Koin refuses a second start while one is running, so
     * every test must end by stopping it.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun startsFromTheManifestAndEveryLookupGivesWhatItsCallerUses() {
        assertTrue(app is KApplication)
        // The container's BASE_URL must be the kraken.baseUrl system property; if neither is set,
        // both sides are null and the check still passes.
        assertEquals(System.getProperty("kraken.baseUrl"), GlobalContext.get().getProperty<String>("BASE_URL"))
        // Resolving ApiService builds its whole definition chain, so a missing binding throws
        // here.
        GlobalContext.get().get<ApiService>()

        // Each class maps to the indices at which KoinDependencyProvider must return an instance
        // of it, so index 7 must yield an AesCipher. The !! also fails the test if an index gives
        // null.
        val byIndex = mapOf(
            ThemeProvider::class.java to listOf(0, 1, 4, 12, 18, 23, 26, 27),
            ChannelIntentFactory::class.java to listOf(2, 5, 9, 13, 22, 24),
            UserSession::class.java to listOf(3, 11, 17, 21, 25),
            SessionManager::class.java to listOf(6, 20),
            PlaybackSourceHelper::class.java to listOf(10, 16),
            StorageHelper::class.java to listOf(19),
            NDKSecurity::class.java to listOf(8, 14, 28),
            AesCipher::class.java to listOf(7, 15, 29),
        )
        byIndex.forEach { (type, indices) ->
            indices.forEach { assertEquals("index $it", type, KoinDependencyProvider(app, it)()!!::class.java) }
        }
        // A type's position in this list is the mode passed to KoinInstanceProvider: mode 0 must
        // give a PlaybackSourceHelper and mode 1 a ChannelIntentFactory.
        val byMode = listOf(PlaybackSourceHelper::class.java, ChannelIntentFactory::class.java, UserSession::class.java,
            ChannelIntentFactory::class.java, ChannelIntentFactory::class.java, UserSession::class.java, ChannelIntentFactory::class.java)
        byMode.forEachIndexed { mode, type -> assertEquals("mode $mode", type, KoinInstanceProvider(app, mode)()::class.java) }

        // ViewModelProvider takes an activity, so a plain ComponentActivity is first created and
        // resumed through setup().
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModels = listOf(CategoryViewModel::class.java, ChannelViewModel::class.java, ChannelViewModel::class.java,
            AuthViewModel::class.java, CategoryViewModel::class.java, MainViewModel::class.java)
        // Indices 1 and 2 both give ChannelViewModel, and 0 and 4 both give CategoryViewModel, so
        // the repeats are part of the expected table.
        viewModels.forEachIndexed { index, type -> assertEquals(type, ViewModelProvider(activity, index)()::class.java) }
    }

    @Test
    fun eachPlayerTypeOpensItsScreenAndATvIsToldApart() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val factory = ChannelIntentFactory(app)
        // Every intent uses the same item and the category "Deportes", changing only the
        // PlayerType; the flag URL is what a CHROME item must open.
        fun open(type: PlayerType) = factory.createIntent(activity, ItemData("1", "Uno", "t.png", type = type, flag = "https://x.test/n"), "Deportes")

        val exo = open(PlayerType.EXO)
        assertEquals(PlayerActivity::class.java.name, exo.component!!.className)
        assertEquals("Uno", exo.getParcelableExtra<ItemData>(ChannelIntentFactory.EXTRA_ITEM)!!.name)
        assertEquals("Deportes", exo.getStringExtra(ChannelIntentFactory.EXTRA_CATEGORY))
        assertEquals(WebPlayerActivity::class.java.name, open(PlayerType.WEB).component!!.className)
        val radio = open(PlayerType.RADIO)
        assertEquals(RadioActivity::class.java.name, radio.component!!.className)
        // The radio screen reads the item under its own extra key rather than
        // ChannelIntentFactory.EXTRA_ITEM, so the key is written out here.
        assertEquals("1", radio.getParcelableExtra<ItemData>("krakentv.radio.EXTRA_ITEM")!!.id)
        val chrome = open(PlayerType.CHROME)
        // A CHROME item becomes an ACTION_VIEW of the item's flag URL instead of an app screen.
        assertEquals(Intent.ACTION_VIEW, chrome.action)
        assertEquals("https://x.test/n", chrome.dataString)

        // Under Robolectric's default qualifiers the device counts as a phone.
        assertEquals(Device.MOBILE_PHONE, factory.getDevice())
        RuntimeEnvironment.setQualifiers("+xlarge")
        // After switching to an xlarge screen, a newly built factory reports a tablet.
        assertEquals(Device.TABLET, ChannelIntentFactory(app).getDevice())
        // With leanback present, the first factory, built before both changes, must report a TV.
        // So the test expects the TV check to win over screen size and to be made each time
        // getDevice is called.
        shadowOf(app.packageManager).setSystemFeature("android.software.leanback", true)
        assertEquals(Device.ANDROID_TV, factory.getDevice())
    }
}
