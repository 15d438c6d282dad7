package app.ui

import android.content.ComponentCallbacks
import app.playback.media.PlaybackSourceHelper
import app.viewmodel.MainViewModel
import app.imageloader.ChannelIntentFactory
import org.koin.android.ext.android.getKoinScope

/**
 * Resolves a dependency from the component's Koin scope. The mode picks the type, and any unlisted
 * mode falls back to ChannelIntentFactory.
 */
class KoinInstanceProvider(private val activity: ComponentCallbacks, private val mode: Int) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> activity.getKoinScope().get<PlaybackSourceHelper>()
        1 -> activity.getKoinScope().get<ChannelIntentFactory>()
        2 -> activity.getKoinScope().get<MainViewModel>()
        3 -> activity.getKoinScope().get<ChannelIntentFactory>()
        4 -> activity.getKoinScope().get<ChannelIntentFactory>()
        5 -> activity.getKoinScope().get<MainViewModel>()
        6 -> activity.getKoinScope().get<ChannelIntentFactory>()
        else -> activity.getKoinScope().get<ChannelIntentFactory>()
    }
}
