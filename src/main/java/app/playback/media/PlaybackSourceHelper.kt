/*
 * Keeps the track-menu state between dialogs and builds the pickers from the
 * DefaultTrackSelector's current mapped track info. The audio and subtitle dialogs rebuild their
 * option arrays on each call and put the default row first. They hand the raw language codes to
 * TrackLanguageClickListener, kind 0 for audio and 1 for subtitles, which handles the picks. The
 * companion holds what needs no state: the header parser that the player screen applies to every
 * channel URL, and the quality dialog.
 */
package app.playback.media

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.TrackSelectionDialogBuilder
import cn.bradanix.krakentv.data.network.utils.AesCipher
import cn.bradanix.krakentv.data.utils.NDKSecurity
import java.util.Locale

/**
 * The player's helper: the headers a channel URL asks for, and the quality, audio and subtitle
 * choices with the labels the track menu shows. Item 0 of the audio and subtitle lists is the
 * default entry; the languages follow it.
 */
class PlaybackSourceHelper(val ndkSecurity: NDKSecurity, val aesCipher: AesCipher) {
    /**
     * Index of the checked row when the audio dialog opens. 0 is the default entry, and row i+1
     * stands for the i-th language found.
     */
    @JvmField var mAudioIndex = 0
    @JvmField var mAudioLanguage = "es"
    @JvmField var mAudioLabel = DEFAULT_AUDIO
    @JvmField var mAudioOptions: Array<CharSequence> = arrayOf(DEFAULT_AUDIO)
    /**
     * The same rule applies to subtitles: 0 is the entry that turns them off.
     */
    @JvmField var mSubtitleIndex = 0
    @JvmField var mSubtitleLabel = NO_SUBTITLES
    @JvmField var mSubtitleOptions: Array<CharSequence> = arrayOf(NO_SUBTITLES)
    var autoLabel = "Auto"

    fun showAudioDialog(activity: Activity, dts: DefaultTrackSelector) {
        val languages = trackLanguages(dts, C.TRACK_TYPE_AUDIO)
        // Rebuilt on each call from the current tracks. With languages ["es", "en"] on an English
        // device, the rows are the default, "Spanish" and "English", and row 2 maps to
        // languages[1].
        mAudioOptions = arrayOf<CharSequence>(DEFAULT_AUDIO) + languages.map { Locale(it).displayLanguage }
        AlertDialog.Builder(activity).setTitle("Audio")
            .setSingleChoiceItems(mAudioOptions, mAudioIndex, TrackLanguageClickListener(this, dts, languages, 0))
            .show()
    }

    fun showSubtitleDialog(activity: Activity, dts: DefaultTrackSelector) {
        // With no prepared media the list is empty, and the dialog offers only the off entry.
        val languages = trackLanguages(dts, C.TRACK_TYPE_TEXT)
        mSubtitleOptions = arrayOf<CharSequence>(NO_SUBTITLES) + languages.map { Locale(it).displayLanguage }
        AlertDialog.Builder(activity).setTitle("Subtitulos")
            .setSingleChoiceItems(mSubtitleOptions, mSubtitleIndex, TrackLanguageClickListener(this, dts, languages, 1))
            .show()
    }

    // The languages of the tracks the current media offers to renderers of this type, each once
    private fun trackLanguages(dts: DefaultTrackSelector, trackType: Int): ArrayList<String> {
        val languages = ArrayList<String>()
        // This is null before the selector has mapped any tracks. The empty list then yields
        // dialogs that show only their first entry.
        val info = dts.currentMappedTrackInfo ?: return languages
        for (renderer in 0 until info.rendererCount) {
            // Only renderers of the requested type are read, so audio and text languages never
            // mix.
            if (info.getRendererType(renderer) != trackType) continue
            val groups = info.getTrackGroups(renderer)
            for (group in 0 until groups.length) for (track in 0 until groups[group].length) {
                val language = groups[group].getFormat(track).language
                // Tracks without a language are skipped and repeats are dropped, keeping
                // first-seen order; that order fixes the row numbers the listener relies on.
                if (language != null && language !in languages) languages += language
            }
        }
        return languages
    }

    companion object {
        private const val DEFAULT_AUDIO = "Predeterminado"
        private const val NO_SUBTITLES = "Desactivados"

        /** A channel URL that carries `required_ref` asks for that page as the Referer of its requests. */
        @JvmStatic
        fun parseRequestHeaders(url: String): HashMap<String, String> {
            val headers = HashMap<String, String>()
            val uri = Uri.parse(url)
            // Opaque URIs have no query, and getQueryParameter would throw on them, hence the
            // check. A URL without the parameter gives an empty map.
            if (uri.isHierarchical) uri.getQueryParameter("required_ref")?.let { headers["Referer"] = it }
            return headers
        }

        /** The video qualities of the current media, named by height ("720P"). */
        @JvmStatic
        fun showTrackSelection(activity: Activity, dts: DefaultTrackSelector, player: ExoPlayer) {
            // The dialog applies the chosen quality to the player's own track selection
            // parameters.
            TrackSelectionDialogBuilder(activity, "Calidad", player, C.TRACK_TYPE_VIDEO)
                .setTrackNameProvider(HeightTrackNameProvider(DefaultTrackNameProvider(activity.resources)))
                .build().show()
        }
    }
}
