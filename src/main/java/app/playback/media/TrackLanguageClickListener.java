/*
 * Applies a choice from a language dialog to the player's track selector. The mode picks the kind:
 * 0 for audio, 1 for subtitles, and any other value forwards the click to InAppMessagesManager.a.
 * The target, selector and list fields are untyped and cast per mode, so each caller must pass the
 * matching helper, DefaultTrackSelector and language list. For audio and subtitles, the chosen
 * index and label are written back into the helper before the selector's parameters are rebuilt
 * and the dialog is dismissed.
 */
package app.playback.media;

import android.content.DialogInterface;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.onesignal.inAppMessages.internal.InAppMessage;
import com.onesignal.inAppMessages.internal.InAppMessagesManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrackLanguageClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object selector;
    /**
     * Holds the language codes for the dialog items after the first. Item n maps to entry n - 1,
     * because item 0 has no entry here.
     */
    public final List arrayList;

    public TrackLanguageClickListener(Object target, Object selector, List arrayList, int mode) {
        this.mode = mode;
        this.target = target;
        this.selector = selector;
        this.arrayList = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {/** Audio Track Language **/
                PlaybackSourceHelper helper = (PlaybackSourceHelper) target;
                DefaultTrackSelector trackSelector = (DefaultTrackSelector) selector;
                final ArrayList<String> audioLanguageList = (ArrayList<String>) arrayList;
                Intrinsics.checkNotNullParameter(helper, "this$0");
                Intrinsics.checkNotNullParameter(trackSelector, "$dts");
                Intrinsics.checkNotNullParameter(audioLanguageList, "$arrayList2");

                // Stores the choice on the helper. mAudioOptions is indexed by dialog position, so
                // it needs an entry for every item shown.
                helper.mAudioIndex = which;
                helper.mAudioLabel = String.valueOf(helper.mAudioOptions[which]);
                // Item 0 restores the helper's own mAudioLanguage, while item 2, for example,
                // prefers audioLanguageList.get(1). The current parameters are copied with
                // buildUpon, changed and rebuilt, then applied by setParameters.
                DefaultTrackSelector.Parameters audioParams = which == 0
                        ? trackSelector.getParameters().buildUpon().setPreferredAudioLanguage(helper.mAudioLanguage).build()
                        : trackSelector.getParameters().buildUpon().setPreferredAudioLanguage(audioLanguageList.get(which - 1)).build();

                trackSelector.setParameters(audioParams);
                dialog.dismiss();
                break;
            }

            case 1: {/** Sub Track Language **/
                PlaybackSourceHelper helper = (PlaybackSourceHelper) target;
                DefaultTrackSelector trackSelector = (DefaultTrackSelector) selector;
                final ArrayList<String> subtitleLanguageList = (ArrayList<String>) arrayList;

                Intrinsics.checkNotNullParameter(helper, "this$0");
                Intrinsics.checkNotNullParameter(trackSelector, "$dts");
                Intrinsics.checkNotNullParameter(subtitleLanguageList, "$arrayList2");

                // Uses the same positions as the audio case: item 3, for example, stores label
                // mSubtitleOptions[3] and prefers subtitleLanguageList.get(2).
                helper.mSubtitleIndex = which;
                helper.mSubtitleLabel = helper.mSubtitleOptions[which].toString();
                // Item 0 disables renderer 2. Any other item enables renderers 2 and 3 and prefers
                // the chosen text language.
                DefaultTrackSelector.Parameters subParams = which == 0
                        ? trackSelector.getParameters().buildUpon().setRendererDisabled(2, true).build()
                        : trackSelector.getParameters().buildUpon().setRendererDisabled(2, false).setRendererDisabled(3, false).setPreferredTextLanguage(subtitleLanguageList.get(which - 1)).build();

                trackSelector.setParameters(subParams);
                dialog.dismiss();
                break;
            }

            default: {/** OneSignal InAppMessagesManager dialog call back **/
                // Every mode other than 0 and 1 passes the target, selector, list, dialog and item
                // index through unchanged. The dialog is not dismissed here.
                InAppMessagesManager.a(
                        (InAppMessagesManager) target,
                        (InAppMessage) selector,
                        arrayList, dialog, which
                );
            }
        }
    }
}
