/*
 * One class observes all three of the player screen's LiveData streams, and the constructor's type
 * picks the branch every value takes. A channel is stored on the activity and its URL is
 * decrypted. A media source is then built with the channel's user agent, the Referer from the URL
 * and, for ClearKey channels, a local DRM license. It plays on the activity's ExoPlayer, shown in
 * its PlayerView. A loading flag of true shows the progress bar; false or null hides it.
 */
package app.ui

import android.view.View
import android.widget.ProgressBar
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.playback.media.PlaybackSourceHelper
import cn.bradanix.krakentv.data.network.model.Channel
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.enums.LicenseType
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import cn.bradanix.krakentv.ui.activities.PlayerActivity
import cn.bradanix.krakentv.util.showError
import org.koin.android.ext.android.get

/**
 * Observer of the player screen. The type fixes how the value is read: 0 is the Channel to play, 1 a
 * CustomError to report, and any other type the Boolean loading flag.
 */
class PlayerCallback(private val activity: PlayerActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            // A null channel does nothing, and a value of any other class fails the cast.
            0 -> (value as Channel?)?.apply {
                activity.channel = this
                activity.favoriteButton?.isActivated = isFavorite
                // The stored URL is encrypted with the same key as the responses.
                val url = activity.get<AesCipher>().decrypt(activity.get<NDKSecurity>().key, url).orEmpty()
                // The channel's own agent wins; a null or empty one falls back to the activity's
                // userAgent.
                val dataSource = DefaultHttpDataSource.Factory()
                    .setUserAgent(if (agent.isNullOrEmpty()) activity.userAgent else agent)
                    .setDefaultRequestProperties(PlaybackSourceHelper.parseRequestHeaders(url))
                val sourceFactory = DefaultMediaSourceFactory(dataSource)
                // Left as a builder so the DRM configuration can be added before it is built at
                // the end.
                val mediaItem = MediaItem.Builder().setUri(url)
                // ClearKey channels carry their keys; they are handed to the DRM session as a
                // local license.
                if (licenseType == LicenseType.CLEAR_KEY) {
                    // For keys (k1, i1) and (k2, i2) this gives two JSON objects joined by a
                    // comma. The next lines wrap them as {"keys":[...],"type":"temporary"} and
                    // pass the result as the local license response.
                    val keyList = keys.joinToString(",") { """{"kty":"oct","k":"${it.key}","kid":"${it.kid}"}""" }
                    val drmSessionManager = DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .build(LocalMediaDrmCallback("""{"keys":[$keyList],"type":"temporary"}""".toByteArray()))
                    // Without this the media item has no DRM scheme, and the source would never
                    // ask for the session manager built above.
                    mediaItem.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.CLEARKEY_UUID).build())
                    // The factory gets its DRM session manager through this provider for every
                    // source it creates.
                    sourceFactory.setDrmSessionManagerProvider(PlayerDrmSessionProvider(drmSessionManager, 0))
                }
                with(activity.exoPlayer) {
                    addListener(activity)
                    (activity.binding.playerOrTabs as PlayerView).player = this
                    // setMediaSource replaces whatever was playing. prepare starts loading, and
                    // play starts output once the media is ready.
                    setMediaSource(sourceFactory.createMediaSource(mediaItem.build()))
                    prepare()
                    play()
                }
            }
            1 -> (value as CustomError).apply {
                // A favorite's answer (200) turns the channel's favorite state, and the button with
                // it, and shows as a toast; activation (403) reloads the channel.
                if (code == 200) activity.channel?.apply {
                    isFavorite = !isFavorite
                    activity.favoriteButton?.isActivated = isFavorite
                }
                activity.showError(this, PlayerClickListener(activity, 1))
            }
            else -> (activity.binding.secondaryView as ProgressBar).visibility =
                if (value == true) View.VISIBLE else View.GONE
        }
    }
}
