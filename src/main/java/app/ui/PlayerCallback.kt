package app.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.dialog.InfoDialog
import app.playback.media.PlaybackSourceHelper
import app.ui2.ActivationDialog
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.Channel
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.enums.LicenseType
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import cn.bradanix.krakentv.ui.activities.PlayerActivity
import org.koin.android.ext.android.get

/**
 * Observer of the player screen. The type fixes how the value is read: 0 is the Channel to play, 1 a
 * CustomError to report, and any other type the Boolean loading flag.
 */
class PlayerCallback(private val activity: PlayerActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> (value as Channel?)?.apply {
                activity.channel = this
                activity.closeButton?.isActivated = isFavorite
                // The stored URL is encrypted with the same key as the responses.
                val url = activity.get<AesCipher>().decrypt(activity.get<NDKSecurity>().key, url).orEmpty()
                val dataSource = DefaultHttpDataSource.Factory()
                    .setUserAgent(if (agent.isNullOrEmpty()) activity.userAgent else agent)
                    .setDefaultRequestProperties(PlaybackSourceHelper.parseRequestHeaders(url))
                val sourceFactory = DefaultMediaSourceFactory(dataSource)
                val mediaItem = MediaItem.Builder().setUri(url)
                // ClearKey channels carry their keys; they are handed to the DRM session as a
                // local license.
                if (licenseType == LicenseType.CLEAR_KEY) {
                    val keyList = keys.joinToString(",") { """{"kty":"oct","k":"${it.key}","kid":"${it.kid}"}""" }
                    val drmSessionManager = DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .build(LocalMediaDrmCallback("""{"keys":[$keyList],"type":"temporary"}""".toByteArray()))
                    mediaItem.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.CLEARKEY_UUID).build())
                    sourceFactory.setDrmSessionManagerProvider(PlayerDrmSessionProvider(drmSessionManager, 0))
                }
                with(activity.exoPlayer) {
                    addListener(activity)
                    (activity.binding.playerOrTabs as PlayerView).player = this
                    setMediaSource(sourceFactory.createMediaSource(mediaItem.build()))
                    prepare()
                    play()
                }
            }
            1 -> (value as CustomError).apply {
                // 403 opens activation, which reloads the channel; 502 and 9999 build info
                // dialogs, and every other code shows a toast. A favorite's answer (200) also
                // turns the channel's favorite state, and the button with it.
                when (code) {
                    403 -> ActivationDialog(activity, message ?: "", PlayerClickListener(activity, 1)).show()
                    502 -> InfoDialog(activity, message.orEmpty())
                    9999 -> InfoDialog(
                        activity,
                        activity.getString(R.string.noCommunityService),
                        activity.getString(R.string.noCommunityServiceSummary)
                    )
                    else -> {
                        if (code == 200) activity.channel?.apply {
                            isFavorite = !isFavorite
                            activity.closeButton?.isActivated = isFavorite
                        }
                        Toast.makeText(activity, message.orEmpty(), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> (activity.binding.secondaryView as ProgressBar).visibility =
                if (value == true) View.VISIBLE else View.GONE
        }
    }
}
