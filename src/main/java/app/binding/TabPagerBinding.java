/*
 * Holds the views of a RelativeLayout screen in one of three shapes, using generic fields whose
 * contents depend on layoutVariant. The variant 2 constructor fills them with tabs, a ViewPager2
 * and a linear block. The variant 3 constructor and bind fill them with a frame, a floating button
 * and a list. The first constructor takes any views with a variant chosen by the caller, and
 * getRoot returns the root in every case.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import cn.bradanix.krakentv.R;

public final class TabPagerBinding implements ViewBinding {
    public final int layoutVariant;
    public final RelativeLayout root;

    /**
     * Holds the LinearLayout in variant 2 and the floating button in variant 3.
     */
    public final View actionView;
    /**
     * Holds the TabLayout in variant 2 and the FrameLayout in variant 3.
     */
    public final View emptyView;
    /**
     * Holds the ViewPager2 in variant 2 and the RecyclerView in variant 3.
     */
    public final ViewGroup content;
    public final ProgressBar loadingBar;

    public TabPagerBinding(RelativeLayout rootView, View recyclerDetail, ProgressBar pbLoading, ViewGroup vpDetail, ViewGroup tlDetail, int n) {
        layoutVariant = n;
        root = rootView;
        emptyView = recyclerDetail;
        loadingBar = pbLoading;
        content = vpDetail;
        actionView = tlDetail;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public TabPagerBinding(RelativeLayout rootView, FrameLayout frameLayout, FloatingActionButton floatingButton, ProgressBar pbLoading, RecyclerView recyclerList) {
        this.layoutVariant = 3;
        this.root = rootView;
        this.emptyView = frameLayout;
        this.actionView = floatingButton;
        this.loadingBar = pbLoading;
        this.content = recyclerList;
    }

    /**
     * Variant 3: the list screen with a frame and a floating button.
     */
    public static TabPagerBinding bind(View view) {
        // Views missing from the layout come back null and are stored as null.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_container);
        FloatingActionButton floatingButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.rounded_button);
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_loading);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        return new TabPagerBinding((RelativeLayout) view, frameLayout, floatingButton, progressBar, recyclerView);
    }

    public TabPagerBinding(RelativeLayout rootView, ProgressBar pbLoading, TabLayout tlDetail, ViewPager2 vpDetail, LinearLayout llDetail) {
        this.layoutVariant = 2;
        this.root = rootView;
        this.loadingBar = pbLoading;
        this.emptyView = tlDetail;
        this.content = vpDetail;
        this.actionView = llDetail;
    }
}
