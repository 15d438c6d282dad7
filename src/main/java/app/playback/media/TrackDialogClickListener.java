/*
 * Handles a tap in a three-item menu dialog by opening a follow-up dialog. Item 0 opens the video
 * track choice through the static PlaybackSourceHelper.showTrackSelection with the captured
 * player. Item 1 opens the audio dialog and item 2 the subtitle dialog on the captured helper,
 * both with the same track selector. The activity, selector and player are fixed at construction,
 * and the menu dialog is dismissed after every tap.
 */
package app.playback.media;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import cn.bradanix.krakentv.ui.activities.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TrackDialogClickListener implements DialogInterface.OnClickListener {

    public final PlaybackSourceHelper owner;
    public final Activity activity;
    public final DefaultTrackSelector trackSelector;
    public final ExoPlayer player;

    public TrackDialogClickListener(PlaybackSourceHelper owner, PlayerActivity act, DefaultTrackSelector dts, ExoPlayer mPlayer) {
        this.owner = owner;
        activity = act;
        trackSelector = dts;
        player = mPlayer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ExoPlayer player = this.player;

        PlaybackSourceHelper owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$act");

        DefaultTrackSelector trackSelector = this.trackSelector;
        Intrinsics.checkNotNullParameter(trackSelector, "$dts");

        // Indexes above 2 open nothing, and because exceptions are caught, the dismiss below still
        // runs when opening a dialog fails.
        try {
            if (which == 0) {
                PlaybackSourceHelper.showTrackSelection(activity, trackSelector, player);
            } else if (which == 1) {
                owner.showAudioDialog(activity, trackSelector);
            } else if (which == 2) {
                owner.showSubtitleDialog(activity, trackSelector);
            }
        } catch (Exception ignored) {
            // failures while opening the chosen dialog are ignored
        }

        dialog.dismiss();
    }
}
