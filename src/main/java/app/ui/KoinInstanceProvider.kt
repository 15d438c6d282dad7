/*
 * Resolves a dependency from the given component's Koin scope, choosing the type by mode. Mode 0
 * gives PlaybackSourceHelper, and modes 2 and 5 give UserSession. Every other mode, including
 * unlisted values, gives ChannelIntentFactory. Each call does a new lookup, so whether the same
 * instance comes back depends on how Koin defines that type.
 */
package app.ui

import android.content.ComponentCallbacks
import app.playback.media.PlaybackSourceHelper
import app.session.UserSession
import app.imageloader.ChannelIntentFactory
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class KoinInstanceProvider(private val activity: ComponentCallbacks, private val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> activity.getKoinScope().get<PlaybackSourceHelper>()
        1 -> activity.getKoinScope().get<ChannelIntentFactory>()
        2 -> activity.getKoinScope().get<UserSession>()
        3 -> activity.getKoinScope().get<ChannelIntentFactory>()
        4 -> activity.getKoinScope().get<ChannelIntentFactory>()
        5 -> activity.getKoinScope().get<UserSession>()
        6 -> activity.getKoinScope().get<ChannelIntentFactory>()
        else -> activity.getKoinScope().get<ChannelIntentFactory>()
    }
}
