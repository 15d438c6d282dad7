/*
 * Routes three radio screen buttons by the action value given at construction. Action 0 asks the
 * channel view model to load the current item by its id. Action 1 starts playback, and 2 or any
 * higher value pauses it. The play and pause paths check the player's state first, so pressing
 * play while playing, or pause while paused, changes nothing. After changing playback, each path
 * swaps the visible button through the activity.
 */
package app.ui;

import android.view.View;

import androidx.media3.common.Player;

import app.viewmodel.ChannelViewModel;
import cn.bradanix.krakentv.data.network.model.ItemData;
import cn.bradanix.krakentv.ui.activities.RadioActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RadioClickListener implements View.OnClickListener {
    public final int action;
    public final RadioActivity activity;

    public RadioClickListener(RadioActivity radioActivity, int action) {
        this.action = action;
        this.activity = radioActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RadioActivity radioActivity = this.activity;
        switch (action) {
            case 0: {
                int flag = RadioActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(radioActivity, "this$0");
                ItemData itemData = radioActivity.item;
                // With no current item set, the click is ignored.
                if (itemData != null) {
                    ((ChannelViewModel)radioActivity.viewModel.getValue()).loadChannel(itemData.getId());
                }
                break;
            }
            case 1: {
                int flag = RadioActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(radioActivity, "this$0");
                Player player = radioActivity.player;
                // The player field is late-initialized, so a click before the activity creates the
                // player throws UninitializedPropertyAccessException naming exoPlayer.
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                if (!player.isPlaying()) {
                    player = radioActivity.player;
                    if (player != null) {
                        // The play request comes before showPauseButton, so the button changes to
                        // pause only once playback has been asked for.
                        player.play();
                        radioActivity.showPauseButton();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                        throw null;
                    }
                }
                break;
            }
            default: {
                int flag = RadioActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(radioActivity, "this$0");
                Player player = radioActivity.player;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                if (player.isPlaying()) {
                    player = radioActivity.player;
                    if (player != null) {
                        player.pause();
                        // The button swaps to play only when a pause was actually issued; pressing
                        // pause while stopped leaves the controls unchanged.
                        radioActivity.showPlayButton();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                        throw null;
                    }
                }
            }
        }
    }
}
