/*
 * Gives Media3 the DRM session manager to use for a media item. Every path returns the manager
 * given at construction, whatever the item, so the type only decides which null checks run first.
 */
package app.ui;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

import cn.bradanix.krakentv.ui.activities.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerDrmSessionProvider implements DrmSessionManagerProvider {
    /**
     * Stored as the general DrmSessionManager interface, though the constructor accepts only a
     * DefaultDrmSessionManager.
     */
    public final DrmSessionManager drmSessionManager;
    public final int type;

    public PlayerDrmSessionProvider(DefaultDrmSessionManager drmSessionManager, int type) {
        this.type = type;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        switch (this.type) {
            case 0: {
                DrmSessionManager drmSessionManager = this.drmSessionManager;
                int flag = PlayerActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(drmSessionManager, "$defaultDrmSessionManager");
                return drmSessionManager;
            }
            case 1: {
                DrmSessionManager drmSessionManager = this.drmSessionManager;
                Intrinsics.checkNotNullParameter(drmSessionManager, "$defaultDrmSessionManager");
                // Types 1 and 2 also require a non-null media item and throw when get receives
                // null. Type 0 and the fall-through path accept null.
                Intrinsics.checkNotNullParameter(mediaItem, "it");
                return drmSessionManager;
            }
            case 2: {
                DrmSessionManager drmSessionManager = this.drmSessionManager;
                Intrinsics.checkNotNullParameter(drmSessionManager, "$defaultDrmSessionManager");
                Intrinsics.checkNotNullParameter(mediaItem, "it");
                return drmSessionManager;
            }
            // Any type outside 0 to 2 falls through this empty default to the return below the
            // switch.
            default: 
        }
        DrmSessionManager drmSessionManager = this.drmSessionManager;
        Intrinsics.checkNotNullParameter(drmSessionManager, "$drmSessionManager");
        return drmSessionManager;
    }
}
