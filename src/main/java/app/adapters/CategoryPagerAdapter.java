package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.fragment.ChannelsFragment;
import app.fragment.EventsFragment;

import d0.a_2;

import m0.h_2;

import S.q_2;
import S.s_2;
import S.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One page per key of categories. Every page gets the same categoryName, and that name alone
 * decides which fragment type is built.
 */
public final class CategoryPagerAdapter extends FragmentStateAdapter {
    public final String categoryName;
    public Map categories;

    public CategoryPagerAdapter(FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity);
        this.categoryName = str;
        this.categories = t_2.b;
    }

    @Override
    public Fragment createFragment(int position) {
        // Pages follow the map's key iteration order, so the map type decides which category lands
        // at which position.
        List list = q_2.r0(this.categories.keySet());
        String category = position >= 0 && position <= a.b.q(list) ? (String) list.get(position) : null;
        // A position outside the keys falls back to the key "". A key with no list gets s_2.b, so
        // a page is still created.
        if (category == null) {
            category = "";
        }
        List list2 = (List) this.categories.get(category);
        if (list2 == null) {
            list2 = s_2.b;
        }
        // Locale.ROOT keeps this lowercase match independent of the device language.
        String lowerCase = this.categoryName.toLowerCase(Locale.ROOT);

        a_2.i(lowerCase, "toLowerCase(...)");
        if (h_2.T(lowerCase, "eventos")) {
            EventsFragment eventsFragment = new EventsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("category_name", this.categoryName);
            // Copied into an ArrayList so the bundle holds a Serializable list of its own.
            bundle.putSerializable("items", new ArrayList<>(list2));
            eventsFragment.setArguments(bundle);
            return eventsFragment;
        } else {
            ChannelsFragment favoriteFragment = new ChannelsFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("category_name", this.categoryName);
            bundle2.putSerializable("items", new ArrayList<>(list2));
            favoriteFragment.setArguments(bundle2);
            return favoriteFragment;
        }
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
