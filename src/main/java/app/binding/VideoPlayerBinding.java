/*
 * Holds the views of three detail or player screens behind one set of generic fields.
 * layoutVariant records which constructor filled them, and so which class each field really holds.
 * Every variant returns its RelativeLayout from getRoot.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class VideoPlayerBinding implements ViewBinding {
    public final int layoutVariant;

    public final RelativeLayout root;

    public final View contentView;
    /**
     * One field can hold the TabLayout, the CardView or the PlayerView because all three are
     * FrameLayout subclasses.
     */
    public final FrameLayout playerOrTabs;
    public final View secondaryView;
    /**
     * container, pager and toolbar are ViewGroups for the same reason. Variant 0 stores a
     * LinearLayout, a ViewPager2 and a toolbar; variant 1 a WebView, a ScrollView and a toolbar;
     * variant 2 three RelativeLayouts.
     */
    public final ViewGroup container;
    public final ViewGroup pager;
    public final ViewGroup toolbar;

    public VideoPlayerBinding(RelativeLayout root, ImageView ivDetailCover, ProgressBar pbDetail, TabLayout tlSelected, MaterialToolbar mToolbar, ViewPager2 vpSelected, LinearLayout llSelected) {
        layoutVariant = 0;
        this.root = root;

        this.contentView = ivDetailCover;
        this.secondaryView = pbDetail;
        this.playerOrTabs = tlSelected;
        this.container = llSelected;
        this.pager = vpSelected;
        this.toolbar = mToolbar;
    }

    /**
     * Variant 2 is the player screen. The message text goes to contentView and the progress bar to
     * secondaryView. The container, loading and progress layouts go to toolbar, pager and
     * container respectively.
     */
    public VideoPlayerBinding(RelativeLayout root, ProgressBar progressBar, TextView message, PlayerView view, RelativeLayout playerContainer, RelativeLayout playerLoading, RelativeLayout playerProgress) {
        layoutVariant = 2;
        this.root = root;

        this.contentView = message;
        this.secondaryView = progressBar;
        this.playerOrTabs = view;
        this.container = playerProgress;
        this.pager = playerLoading;
        this.toolbar = playerContainer;
    }

    public VideoPlayerBinding(RelativeLayout root, CardView cvTitle, CardView cvDetails, ImageView ivDetailBackground, ScrollView mainContent, MaterialToolbar toolbarDetail, WebView wvFull)
    {
        layoutVariant = 1;
        this.root = root;

        this.secondaryView = cvTitle;
        this.playerOrTabs = cvDetails;
        this.contentView = ivDetailBackground;
        this.container = wvFull;
        this.pager = mainContent;
        this.toolbar = toolbarDetail;
    }

    @Override
    public final View getRoot() {
        // Every branch, including the default, returns the same root, so layoutVariant does not
        // affect the result.
        switch (layoutVariant) {
            case 1:
            case 2:
            default:
                return root;

        }
    }
}
