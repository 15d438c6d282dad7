/*
 * The radio screen's counterpart of the player observer, with one instance per LiveData stream and
 * the type picking the branch. A channel's URL is decrypted and played on the activity's player
 * through a plain HTTP source, with no DRM, no Referer and no fallback user agent. A loading flag
 * of true shows the progress bar, and anything else hides it.
 */
package app.ui

import android.view.View
import android.widget.ProgressBar
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import cn.bradanix.krakentv.data.network.model.Channel
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import cn.bradanix.krakentv.ui.activities.RadioActivity
import cn.bradanix.krakentv.util.showError
import org.koin.android.ext.android.get

/**
 * Observer of the radio screen: 0 is the Channel to play, 1 a CustomError to report, and any other
 * type the Boolean loading flag.
 */
class PlayerStateObserverSource(private val activity: RadioActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            // A null channel is ignored, and a value of another class fails the cast.
            0 -> (value as Channel?)?.apply {
                activity.channel = this
                val url = activity.get<AesCipher>().decrypt(activity.get<NDKSecurity>().key, url).orEmpty()
                val dataSource = DefaultHttpDataSource.Factory()
                // Without a channel agent, the factory keeps its default user agent.
                if (!agent.isNullOrEmpty()) dataSource.setUserAgent(agent)
                (activity.binding.stateHolder as PlayerView).player = activity.player
                // setMediaSource replaces any stream already playing. prepare starts loading, and
                // play starts output when the stream is ready.
                activity.player.setMediaSource(DefaultMediaSourceFactory(dataSource).createMediaSource(MediaItem.fromUri(url)))
                activity.player.prepare()
                activity.player.play()
            }
            // Activation (403) reloads the channel.
            1 -> activity.showError(value as CustomError, RadioClickListener(activity, 0))
            else -> (activity.binding.owner as ProgressBar).visibility =
                if (value == true) View.VISIBLE else View.GONE
        }
    }
}
