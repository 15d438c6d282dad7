/*
 * Builds a new fragment on every invoke, chosen by index: 0 is home, 1 categories, 2 favorites, 3
 * events, and any other value news. The companion keeps one shared factory per tab, exposed to
 * Java as static fields through @JvmField.
 */
package app.ui

import androidx.fragment.app.Fragment
import app.fragment.CategoriesFragment
import app.fragment.EventsTabsFragment
import app.fragment.FavoritesFragment
import app.fragment.HomeFragment
import app.fragment.NewsFragment

class FragmentFactory(val index: Int) : () -> Fragment {
    override fun invoke(): Fragment = when (index) {
        0 -> HomeFragment()
        1 -> CategoriesFragment()
        2 -> FavoritesFragment()
        3 -> EventsTabsFragment()
        else -> NewsFragment()
    }

    companion object {
        @JvmField
        val homeFactory = FragmentFactory(0)

        @JvmField
        val categoriesFactory = FragmentFactory(1)

        @JvmField
        val favoritesFactory = FragmentFactory(2)

        @JvmField
        val eventsFactory = FragmentFactory(3)

        @JvmField
        val newsFactory = FragmentFactory(4)
    }
}
