package app.ui

import android.content.ComponentCallbacks
import app.imageloader.ChannelIntentFactory
import app.imageloader.SessionManager
import app.imageloader.StorageHelper
import app.playback.media.PlaybackSourceHelper
import app.session.UserSession
import app.theme.ThemeProvider
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

// Resolves the dependency selected by [index] from the owner's Koin scope.
@OptIn(KoinInternalApi::class)
class KoinDependencyProvider(
    val owner: ComponentCallbacks,
    val index: Int,
) : Function0<Any?> {
    /**
     * Indices 0–28 each pick one type, and many types repeat across indices. Any other index,
     * including a negative one, resolves AesCipher. Each call asks the owner's current Koin
     * scope again.
     */
    override fun invoke(): Any? = when (index) {
        0 -> owner.getKoinScope().get<ThemeProvider>()
        1 -> owner.getKoinScope().get<ThemeProvider>()
        2 -> owner.getKoinScope().get<ChannelIntentFactory>()
        3 -> owner.getKoinScope().get<UserSession>()
        4 -> owner.getKoinScope().get<ThemeProvider>()
        5 -> owner.getKoinScope().get<ChannelIntentFactory>()
        6 -> owner.getKoinScope().get<SessionManager>()
        // AesCipher is also what the else branch returns, so an index past 28 still yields a
        // usable object instead of failing.
        7 -> owner.getKoinScope().get<AesCipher>()
        8 -> owner.getKoinScope().get<NDKSecurity>()
        9 -> owner.getKoinScope().get<ChannelIntentFactory>()
        10 -> owner.getKoinScope().get<PlaybackSourceHelper>()
        11 -> owner.getKoinScope().get<UserSession>()
        12 -> owner.getKoinScope().get<ThemeProvider>()
        13 -> owner.getKoinScope().get<ChannelIntentFactory>()
        14 -> owner.getKoinScope().get<NDKSecurity>()
        15 -> owner.getKoinScope().get<AesCipher>()
        16 -> owner.getKoinScope().get<PlaybackSourceHelper>()
        17 -> owner.getKoinScope().get<UserSession>()
        18 -> owner.getKoinScope().get<ThemeProvider>()
        19 -> owner.getKoinScope().get<StorageHelper>()
        20 -> owner.getKoinScope().get<SessionManager>()
        21 -> owner.getKoinScope().get<UserSession>()
        22 -> owner.getKoinScope().get<ChannelIntentFactory>()
        23 -> owner.getKoinScope().get<ThemeProvider>()
        24 -> owner.getKoinScope().get<ChannelIntentFactory>()
        25 -> owner.getKoinScope().get<UserSession>()
        26 -> owner.getKoinScope().get<ThemeProvider>()
        27 -> owner.getKoinScope().get<ThemeProvider>()
        28 -> owner.getKoinScope().get<NDKSecurity>()
        else -> owner.getKoinScope().get<AesCipher>()
    }
}
