/*
 * Handles the system back action for several screens with one callback class. The integer type
 * given at construction says which screen the stored activity is and what back does there. Four
 * cases simply finish the screen. The home case first closes an open navigation drawer, then asks
 * for a second press before finishing. The player, profile and settings cases hand off to the
 * activity's own exit or navigation method. The activity is cast to the type's class on every
 * press, so a mismatched pair throws ClassCastException.
 */
package app.ui;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.binding.IndicatorRenderer;
import cn.bradanix.krakentv.R;
import cn.bradanix.krakentv.ui.activities.ChannelsActivity;
import cn.bradanix.krakentv.ui.activities.HomeActivity;
import cn.bradanix.krakentv.ui.activities.NewsActivity;
import cn.bradanix.krakentv.ui.activities.PlayerActivity;
import cn.bradanix.krakentv.ui.activities.ProfileActivity;
import cn.bradanix.krakentv.ui.activities.SettingActivity;
import cn.bradanix.krakentv.ui.activities.SubChannelsActivity;
import cn.bradanix.krakentv.ui.activities.WebPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityBackPressedCallback
extends OnBackPressedCallback {
    public final int type;
    public final AppCompatActivity activity;

    public ActivityBackPressedCallback(AppCompatActivity appCompatActivity, int type) {
        // Passing true makes the callback enabled from the start, so it takes back presses as soon
        // as it is added to a dispatcher.
        super(true);
        this.type = type;
        this.activity = appCompatActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // Type values: 0 is channels, 1 home, 2 news, 3 player, 4 profile, 5 settings and 6
        // sub-channels; any other value is treated as the web player.
        switch (this.type) {
            case 0: {
                ((ChannelsActivity)this.activity).finish();
                break;
            }
            case 1: {
                HomeActivity homeActivity = (HomeActivity)this.activity;
                IndicatorRenderer binding = homeActivity.binding;
                // The binding is a late-initialized property, so a back press before the activity
                // sets it throws UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An open start-side drawer takes priority: the press only closes it, neither
                // finishing the screen nor touching lastBackPressTime.
                if (((DrawerLayout)binding.delegate).isDrawerOpen(GravityCompat.START)) {
                    binding = homeActivity.binding;
                    if (binding != null) {
                        ((DrawerLayout)binding.delegate).closeDrawer(GravityCompat.START);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (homeActivity.lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    // lastBackPressTime holds the previous press time. For example, after a press at
                    // 10,000 ms, a press at 11,500 ms finishes (12,000 > 11,500). A press at
                    // 12,500 ms only shows the hint again and restarts the window.
                    homeActivity.finish();
                } else {
                    // A second back press within two seconds closes the screen.
                    Toast.makeText(homeActivity, homeActivity.getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
                    homeActivity.lastBackPressTime = System.currentTimeMillis();
                }
                break;
            }
            case 2: {
                ((NewsActivity)this.activity).finish();
                break;
            }
            // The player screen leaves the exit steps to its own exitPlayer method instead of
            // being finished here.
            case 3: {
                ((PlayerActivity)this.activity).exitPlayer();
                break;
            }
            case 4: {
                ((ProfileActivity)this.activity).navigateHome();
                break;
            }
            case 5: {
                ((SettingActivity)this.activity).navigateToHome();
                break;
            }
            case 6: {
                int flag = SubChannelsActivity.DEFAULT_FLAG;
                ((SubChannelsActivity)this.activity).finish();
                break;
            }
            default: {
                ((WebPlayerActivity)this.activity).finish();
                break;
            }
        }
    }
}
