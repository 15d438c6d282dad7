/*
 * Runs one of several player-screen actions on click, picked by the actionId given at
 * construction. Every action works through the PlayerActivity's player, track selector, helper,
 * view model or views. State is shared through the activity: showing the controls copies the video
 * format name into the helper's autoLabel, which the track dialog then shows as its quality entry.
 * zoomMode holds the current step of the zoom cycle between clicks, and favorite changes run in a
 * coroutine on the view model's scope.
 */
package app.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.playback.media.TrackDialogClickListener
import app.viewmodel.ChannelLoadingHandler
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.ui.activities.PlayerActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerClickListener(
    private val activity: PlayerActivity,
    private val actionId: Int
) : View.OnClickListener {

    /**
     * Fixed Spanish labels for the track dialog; each entry is one of these prefixes followed by
     * the helper's current value.
     */
    companion object {
        private const val LANGUAGE_PRIMARY = "es"
        private const val QUALITY_LABEL = "Calidad • "
        private const val AUDIO_LABEL = "Audio • "
        private const val SUBTITLES_LABEL = "Subtitulos • "
        private const val THEME_OVERLAY_ID = R.style.AlertDialogTheme
    }

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val trackSelector = activity.trackSelector
                val helper = activity.getPlayerHelper()
                val player = activity.exoPlayer

                // The audio language is reset to this value every time the dialog is opened.
                helper.mAudioLanguage = LANGUAGE_PRIMARY
                val options = mutableListOf<CharSequence>()
                options += QUALITY_LABEL + helper.autoLabel
                options += AUDIO_LABEL + helper.mAudioLabel
                options += SUBTITLES_LABEL + helper.mSubtitleLabel
                if (options.isNotEmpty()) {
                    val items = options.toTypedArray<CharSequence>()
                    val trackDialog = AlertDialog.Builder(activity, THEME_OVERLAY_ID)
                    trackDialog.setCancelable(true)
                    // Picking an entry is handled by TrackDialogClickListener, which receives the
                    // same helper, selector and player; the dialog can also be dismissed with
                    // back.
                    trackDialog.setItems(
                        items,
                        TrackDialogClickListener(helper, activity, trackSelector, player)
                    )
                    trackDialog.create().show()
                }
                activity.hideControls()
            }

            1 -> {
                val channelData = activity.item
                // With no current item the click does nothing.
                if (channelData != null) activity.getPlayerViewModel().loadChannel(channelData.id)
            }

            2 -> {
                val channelData = activity.item
                if (channelData != null) {
                    // The id comes from item but the favorite state comes from channel; if channel
                    // is null the action is "add".
                    val action = if (activity.channel?.isFavorite == true) "delete" else "add"
                    val viewModel = activity.getPlayerViewModel()
                    val channelId = channelData.id
                    // Runs on the IO dispatcher within viewModelScope, so it is cancelled when the
                    // view model is cleared; the ChannelLoadingHandler built from the view model
                    // sits in the context to receive thrown exceptions.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO + ChannelLoadingHandler(CoroutineExceptionHandler, viewModel)
                    ) {
                        viewModel.updateFavorite(action, channelId)
                    }
                }
            }

            3 -> {
                activity.overlayLayout?.startAnimation(activity.overlayShowAnimation)
                activity.controlsLayout?.startAnimation(activity.controlsShowAnimation)
                activity.overlayLayout?.visibility = View.VISIBLE
                activity.controlsLayout?.visibility = View.VISIBLE
                // While the bars are shown, the overlay stops taking focus and clicks, so focus
                // can move to infoLayout.
                activity.focusView?.isFocusable = false
                activity.focusView?.isClickable = false
                activity.infoLayout?.requestFocus()
                // State 3 is media3's STATE_READY; only then is the format name copied to the
                // helper and the on-screen text, so the dialog's quality entry keeps its old label
                // until playback is ready.
                if (activity.exoPlayer.playbackState == 3) {
                    activity.getPlayerHelper().autoLabel = activity.videoFormatName
                    activity.formatText?.text = activity.videoFormatName
                }
            }

            4 -> activity.hideControls()
            5 -> {
                // Guarded by isPlaying, so a click while already playing changes nothing.
                if (!activity.exoPlayer.isPlaying) {
                    activity.exoPlayer.play()
                    activity.showPauseButton()
                }
            }

            6 -> {
                if (activity.exoPlayer.isPlaying) {
                    activity.exoPlayer.pause()
                    // Unlike play, the button swap is done here directly rather than through an
                    // activity method.
                    activity.pauseButton.visibility = View.GONE
                    activity.playButton.visibility = View.VISIBLE
                }
            }

            else -> {
                // Cycles the zoom mode 1 -> 2 -> 3 -> 1
                when (activity.zoomMode) {
                    // A zoomMode outside 1 to 3 matches no branch, so the click leaves both the
                    // view and the mode unchanged.
                    1 -> {
                        (activity.binding.playerOrTabs as PlayerView).resizeMode =
                            AspectRatioFrameLayout.RESIZE_MODE_FIT
                        activity.exoPlayer.videoScalingMode =
                            C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                        activity.zoomMode = 2
                    }

                    // Mode 2 sets only the resize mode, so the scaling mode stays SCALE_TO_FIT
                    // from the step before.
                    2 -> {
                        (activity.binding.playerOrTabs as PlayerView).resizeMode =
                            AspectRatioFrameLayout.RESIZE_MODE_FILL
                        activity.zoomMode = 3
                    }

                    3 -> {
                        (activity.binding.playerOrTabs as PlayerView).resizeMode =
                            AspectRatioFrameLayout.RESIZE_MODE_FILL
                        activity.exoPlayer.videoScalingMode =
                            C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                        activity.zoomMode = 1
                    }
                }
            }
        }
    }
}
