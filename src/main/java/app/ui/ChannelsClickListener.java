/*
 * Handles two buttons on the channels screen, chosen by the action value given at construction.
 * Action 0 closes the screen, and any other value asks the category view model to load the
 * screen's category by its path.
 */
package app.ui;

import android.view.View;

import app.viewmodel.CategoryViewModel;
import cn.bradanix.krakentv.data.network.model.Category;
import cn.bradanix.krakentv.ui.activities.ChannelsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelsClickListener implements View.OnClickListener {
    public final int action;
    public final ChannelsActivity activity;

    public ChannelsClickListener(ChannelsActivity channelsActivity, int action) {
        this.action = action;
        this.activity = channelsActivity;
    }

    @Override
    public final void onClick(View view) {
        int switchValue = this.action;
        ChannelsActivity channelsActivity = this.activity;
        switch (switchValue) {
            case 0 -> {
                int mode = ChannelsActivity.defaultMode;
                Intrinsics.checkNotNullParameter(channelsActivity, "this$0");
                channelsActivity.finish();
            }
            default -> {
                int mode = ChannelsActivity.defaultMode;
                Intrinsics.checkNotNullParameter(channelsActivity, "this$0");
                Category category = channelsActivity.category;
                // When the activity has no category set, the click is ignored instead of starting
                // a load.
                if (category != null) {
                    ((CategoryViewModel) channelsActivity.viewModel.getValue()).loadCategory(category.getPath());
                }
            }
        }
    }
}
