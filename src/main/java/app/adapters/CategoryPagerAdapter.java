/*
 * Feeds a ViewPager2 one fragment per key of the categories map, in the map's key iteration order.
 * createFragment takes the key at the page position, looks up its items and hands them in a Bundle
 * to an events page or a channels page. The choice depends only on categoryName, which is fixed at
 * construction, so all pages of one adapter are the same fragment type. categories starts empty,
 * so the pager shows no pages until a map is assigned.
 */
package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.ChannelsFragment;
import app.fragment.EventsFragment;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    public final String categoryName;
    public Map categories;

    public CategoryPagerAdapter(FragmentActivity fragmentActivity, String categoryName) {
        super(fragmentActivity);
        this.categoryName = categoryName;
        this.categories = MapsKt.emptyMap();
    }

    @Override
    public Fragment createFragment(int position) {
        // The keys are copied into a list on each call because a map has no index. Page order is
        // whatever keySet iterates; for a LinkedHashMap, for example, that is insertion order.
        List list = CollectionsKt.toList(this.categories.keySet());
        String category = position >= 0 && position <= CollectionsKt.getLastIndex(list) ? (String) list.get(position) : null;
        // A position outside the keys falls back to the key "". A key with no list gets emptyList(), so
        // a page is still created.
        if (category == null) {
            category = "";
        }
        List list2 = (List) this.categories.get(category);
        if (list2 == null) {
            list2 = CollectionsKt.emptyList();
        }
        String lowerCase = this.categoryName.toLowerCase(Locale.ROOT);

        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The name is lower-cased with Locale.ROOT before the substring test, so "Eventos",
        // "EVENTOS en vivo" and "eventos" all give an EventsFragment, and any other name gives a
        // ChannelsFragment.
        if (StringsKt.contains(lowerCase, "eventos", false)) {
            EventsFragment eventsFragment = new EventsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("category_name", this.categoryName);
            // The items are copied into an ArrayList because putSerializable needs a Serializable
            // value. The copy also keeps the Bundle separate from the map's own list.
            bundle.putSerializable("items", new ArrayList<>(list2));
            eventsFragment.setArguments(bundle);
            return eventsFragment;
        } else {
            ChannelsFragment channelsFragment = new ChannelsFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("category_name", this.categoryName);
            bundle2.putSerializable("items", new ArrayList<>(list2));
            channelsFragment.setArguments(bundle2);
            return channelsFragment;
        }
    }

    @Override
    public int getItemCount() {
        // The page count is the current map size. This method only reads that size, so the caller
        // must notify the adapter after assigning a new map.
        return this.categories.size();
    }
}
