/*
 * Labels video tracks by pixel height, so a 720-pixel-tall format reads "720P", and hands any
 * format whose height is unset to the wrapped DefaultTrackNameProvider.
 */
package app.playback.media;

import androidx.media3.common.Format;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.TrackNameProvider;

import kotlin.jvm.internal.Intrinsics;

public final class HeightTrackNameProvider implements TrackNameProvider {

    public final DefaultTrackNameProvider defaultProvider;

    public HeightTrackNameProvider(DefaultTrackNameProvider defaultTrackNameProvider) {
        defaultProvider = defaultTrackNameProvider;
    }

    @Override
    public final String getTrackName(Format format) {
        DefaultTrackNameProvider defaultTrackNameProvider = defaultProvider;

        Intrinsics.checkNotNullParameter(defaultTrackNameProvider, "$defaultTrackNameProvider");
        Intrinsics.checkNotNullParameter(format, "format");

        // Format.NO_VALUE marks an unset height; without this check such a track would be labelled
        // "-1P".
        if (format.height == Format.NO_VALUE) {
            return defaultTrackNameProvider.getTrackName(format);
        } else {
            return format.height + "P";
        }
    }
}
