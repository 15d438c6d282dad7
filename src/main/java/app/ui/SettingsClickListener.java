/*
 * Handles the settings screen's clicks by action value. Action 0 returns to the home screen.
 * Actions 1, 2 and 3 pick the light, dark and grey themes, and any higher value picks the blue
 * theme. A theme is saved only when it differs from the one the theme provider reports, so tapping
 * the current theme does nothing. The boolean passed to saveThemeSetting is false only for the
 * light theme and true for the other three.
 */
package app.ui;

import android.view.View;

import cn.bradanix.krakentv.data.network.model.enums.MaterialTheme;
import cn.bradanix.krakentv.ui.activities.SettingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingsClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingActivity settingActivity = this.activity;
        switch (action) {
            case 0: {
                int flag = SettingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.navigateToHome();
                break;
            }
            case 1: {
                int flag = SettingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // For example, with the light theme active, action 1 saves nothing, while action 2
                // calls saveThemeSetting(true, MaterialDark).
                if (settingActivity.getThemeProvider().getTheme() != MaterialTheme.MaterialLight) {
                    settingActivity.saveThemeSetting(false, MaterialTheme.MaterialLight);
                }
                break;
            }
            case 2: {
                int flag = SettingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                if (settingActivity.getThemeProvider().getTheme() != MaterialTheme.MaterialDark) {
                    settingActivity.saveThemeSetting(true, MaterialTheme.MaterialDark);
                }
                break;
            }
            case 3: {
                int flag = SettingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                if (settingActivity.getThemeProvider().getTheme() != MaterialTheme.MaterialGrey) {
                    settingActivity.saveThemeSetting(true, MaterialTheme.MaterialGrey);
                }
                break;
            }
            // Any action of 4 or more lands here and selects the blue theme.
            default: {
                int flag = SettingActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                if (settingActivity.getThemeProvider().getTheme() != MaterialTheme.MaterialBlue) {
                    settingActivity.saveThemeSetting(true, MaterialTheme.MaterialBlue);
                }
                break;
            }
        }
    }
}
