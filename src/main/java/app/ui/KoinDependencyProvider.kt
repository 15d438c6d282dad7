package app.ui

import android.content.ComponentCallbacks
import app.imageloader.DialogHelper
import app.imageloader.ImageCache
import app.imageloader.ImageLoader
import app.playback.media.PlaybackSourceHelper
import app.session.UserSession
import app.theme.ThemeProvider
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import org.koin.android.ext.android.getKoinScope

// Resolves the dependency selected by [index] from the owner's Koin scope.
class KoinDependencyProvider(
    val owner: ComponentCallbacks,
    val index: Int,
) : Function0<Any?> {
    /**
     * Indices 0–28 each pick one type, and many types repeat across indices. Any other index,
     * including a negative one, resolves NDKSecurity. Each call asks the owner's current Koin
     * scope again.
     */
    override fun invoke(): Any? = when (index) {
        0 -> owner.getKoinScope().get<UserSession>()
        1 -> owner.getKoinScope().get<UserSession>()
        2 -> owner.getKoinScope().get<DialogHelper>()
        3 -> owner.getKoinScope().get<PlaybackSourceHelper>()
        4 -> owner.getKoinScope().get<UserSession>()
        5 -> owner.getKoinScope().get<DialogHelper>()
        6 -> owner.getKoinScope().get<ImageCache>()
        // NDKSecurity is also what the else branch returns, so an index past 28 still yields a
        // usable object instead of failing.
        7 -> owner.getKoinScope().get<NDKSecurity>()
        8 -> owner.getKoinScope().get<AesCipher>()
        9 -> owner.getKoinScope().get<DialogHelper>()
        10 -> owner.getKoinScope().get<ThemeProvider>()
        11 -> owner.getKoinScope().get<PlaybackSourceHelper>()
        12 -> owner.getKoinScope().get<UserSession>()
        13 -> owner.getKoinScope().get<DialogHelper>()
        14 -> owner.getKoinScope().get<AesCipher>()
        15 -> owner.getKoinScope().get<NDKSecurity>()
        16 -> owner.getKoinScope().get<ThemeProvider>()
        17 -> owner.getKoinScope().get<PlaybackSourceHelper>()
        18 -> owner.getKoinScope().get<UserSession>()
        19 -> owner.getKoinScope().get<ImageLoader>()
        20 -> owner.getKoinScope().get<ImageCache>()
        21 -> owner.getKoinScope().get<PlaybackSourceHelper>()
        22 -> owner.getKoinScope().get<DialogHelper>()
        23 -> owner.getKoinScope().get<UserSession>()
        24 -> owner.getKoinScope().get<DialogHelper>()
        25 -> owner.getKoinScope().get<PlaybackSourceHelper>()
        26 -> owner.getKoinScope().get<UserSession>()
        27 -> owner.getKoinScope().get<UserSession>()
        28 -> owner.getKoinScope().get<AesCipher>()
        else -> owner.getKoinScope().get<NDKSecurity>()
    }
}
