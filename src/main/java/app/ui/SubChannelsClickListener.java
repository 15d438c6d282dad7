/*
 * Handles two sub-channels screen buttons by action value. Action 0 asks the category view model
 * to load the screen's category path, and any other value finishes the screen.
 */
package app.ui;

import android.view.View;

import app.viewmodel.CategoryViewModel;
import cn.bradanix.krakentv.ui.activities.SubChannelsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SubChannelsClickListener implements View.OnClickListener {
    public final int action;
    public final SubChannelsActivity activity;

    public SubChannelsClickListener(SubChannelsActivity subChannelsActivity, int action) {
        this.action = action;
        this.activity = subChannelsActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SubChannelsActivity subChannelsActivity = this.activity;
        switch (action) {
            case 0: {
                int flag = SubChannelsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(subChannelsActivity, "this$0");
                String categoryPath = subChannelsActivity.categoryPath;
                // A null categoryPath makes the click a no-op; both branches then leave the switch
                // the same way.
                if (categoryPath != null) {
                    ((CategoryViewModel)subChannelsActivity.viewModel.getValue()).loadCategory(categoryPath);
                    break;
                }
                break;
            }
            default: {
                int flag = SubChannelsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(subChannelsActivity, "this$0");
                // Finishing here ends only this screen, so the user returns to whatever screen
                // lies beneath it.
                subChannelsActivity.finish();
                break;
            }
        }
    }
}
