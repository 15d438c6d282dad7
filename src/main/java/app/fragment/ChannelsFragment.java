/*
 * Shows a two-column grid of posters for one category, taken from the fragment's arguments.
 * onCreateView inflates fragment_channels and wraps its required recycler_view in a
 * NoticeDialogBinding. It then configures the grid and attaches a PosterAdapter whose clicks go to
 * a ClickRouter built with this fragment. Next it reads the "items" list and the "category_name"
 * string from the arguments, logs both and hands the list to the adapter with a full refresh. If
 * there are no arguments, the adapter keeps its initial contents and items and categoryName stay
 * null.
 */
package app.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.bradanix.krakentv.R;

import java.io.Serializable;
import java.util.List;

import app.adapters.PosterAdapter;
import app.binding.NoticeDialogBinding;
import app.ui.KoinInstanceProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelsFragment extends Fragment {
    public static final int FLAGS;
    public PosterAdapter adapter;
    /**
     * Null until onCreateView runs; its notice field holds the RecyclerView.
     */
    public NoticeDialogBinding binding;
    public String categoryName;
    public List items;
    /**
     * Built on first access to its value; the synchronized mode makes concurrent first accesses
     * create it only once.
     */
    public final Lazy navigator = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinInstanceProvider(this, 1));

    static {
        FLAGS = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_channels, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        // A layout without recycler_view fails here with a NullPointerException naming the missing
        // resource id.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        this.binding = new NoticeDialogBinding(root, recyclerView, 0);
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        NoticeDialogBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding = null;
        }
        ((RecyclerView) listBinding.notice).setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        NoticeDialogBinding listBinding2 = this.binding;
        if (listBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding2 = null;
        }
        ((RecyclerView) listBinding2.notice).setItemAnimator(new DefaultItemAnimator());
        NoticeDialogBinding listBinding3 = this.binding;
        if (listBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding3 = null;
        }
        ((RecyclerView) listBinding3.notice).setHasFixedSize(true);
        PosterAdapter posterAdapter = new PosterAdapter(new ClickRouter(this, 1));
        this.adapter = posterAdapter;
        NoticeDialogBinding listBinding4 = this.binding;
        if (listBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding4 = null;
        }
        ((RecyclerView) listBinding4.notice).setAdapter(posterAdapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable;
            // API 33 added the typed getSerializable overload; below it the untyped lookup is used
            // instead.
            if (Build.VERSION.SDK_INT >= 33) {
                serializable = arguments.getSerializable("items", java.util.ArrayList.class);
            } else {
                serializable = arguments.getSerializable("items");
                if (!(serializable instanceof Object)) {
                    serializable = null;
                }
            }
            // A missing key gives EmptyList; on older API levels, a stored value that is not a
            // List fails this cast with ClassCastException.
            this.items = serializable == null ? EmptyList.INSTANCE : (List) serializable;
            String string = arguments.getString("category_name");
            // A missing category name becomes the empty string, so the log line below still has
            // text to print.
            if (string == null) {
                string = "";
            }
            this.categoryName = string;
            StringBuilder append = new StringBuilder();
            String str = this.categoryName;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("category");
                str = null;
            }
            StringBuilder append2 = append.append(str).append("  ");
            List list = this.items;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("items");
                list = null;
            }
            // Logged at error level under the tag channels:: as the category, two spaces, the
            // list's toString and a trailing space, e.g. "Sports  [] " for an empty list.
            Log.e("channels::", append2.append(list).append(' ').toString());
            PosterAdapter posterAdapter2 = this.adapter;
            if (posterAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
                posterAdapter2 = null;
            }
            List list2 = this.items;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("items");
                list2 = null;
            }
            // The adapter gets this same list object rather than a copy, and notifyDataSetChanged
            // rebinds every visible row.
            posterAdapter2.items = list2;
            posterAdapter2.notifyDataSetChanged();
        }
        return root;
    }
}
