/*
 * Ignores clicks. Each branch returns without touching a view or an activity, so the action given
 * at construction changes nothing apart from reading SettingActivity.DEFAULT_FLAG in cases 0 to 2.
 */
package app.ui;

import android.view.View;

import cn.bradanix.krakentv.ui.activities.SettingActivity;

public final class SettingsNoOpClickListener implements View.OnClickListener {
    public final int action;

    public SettingsNoOpClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                int flag = SettingActivity.DEFAULT_FLAG;
                return;
            }
            case 1: {
                int flag = SettingActivity.DEFAULT_FLAG;
                return;
            }
            case 2: {
                int flag = SettingActivity.DEFAULT_FLAG;
                return;
            }
            default: {
                return;
            }
        }
    }
}
