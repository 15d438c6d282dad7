/*
 * Builds a tabbed events screen from CategoryViewModel data. onCreateView binds the layout's views
 * by id and attaches a CategoryPagerAdapter to the ViewPager2. It then links the TabLayout to the
 * pager through TabLayoutMediator and subscribes three ChannelsObserver kinds. Only after that
 * does it start the load, so the results find their observers in place. Tab titles come from
 * tabTitles, which the channels observer fills and the mediator reads whenever it builds tabs.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.adapters.CategoryPagerAdapter
import app.binding.TabPagerBinding
import app.ui.FunctionObserver
import app.viewmodel.CategoryViewModel
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.ui.activities.HomeActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tabbed events screen with one pager page per category. The host must be a HomeActivity because
 * of the cast below.
 */
class EventsTabsFragment : Fragment() {

    /**
     * Both lateinit fields are set in onCreateView; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TabPagerBinding
    lateinit var pagerAdapter: CategoryPagerAdapter
    /**
     * Filled by ChannelsObserver. Entry i titles page i.
     */
    val tabTitles = ArrayList<String>()

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment, so it outlives a
     * destroyed and recreated view while the fragment itself lives.
     */
    val viewModel: CategoryViewModel by viewModel()

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout and bind its progress bar, tabs, pager and container by id
        val view = inflater.inflate(R.layout.fragment_events_tabs, container, false)
        // Each lookup fails fast with the view's resource name, so a layout that lacks one of
        // these ids breaks at creation instead of at first use.
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_loading)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_loading))
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tab_layout))
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager))
        val pagerContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.view_pager_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager_container))
        // The layout's root must be a RelativeLayout; otherwise this cast throws
        // ClassCastException.
        val root = view as RelativeLayout
        // In this binding, emptyView holds the TabLayout and content holds the ViewPager2.
        binding = TabPagerBinding(root, loadingBar, tabLayout, viewPager, pagerContainer)
        (activity as HomeActivity).supportActionBar?.title = tag ?: "Eventos"

        // Built with the hosting activity rather than the fragment, and with the same "Eventos"
        // label that the title falls back to.
        pagerAdapter = CategoryPagerAdapter(requireActivity(), "Eventos")
        (binding.content as ViewPager2).adapter = pagerAdapter

        // Each tab reads tabTitles[position]. If tabTitles has fewer entries than the adapter has
        // pages, this throws IndexOutOfBoundsException.
        TabLayoutMediator(binding.emptyView as TabLayout, binding.content as ViewPager2) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Kinds 0, 1 and 2 receive channels, the loading flag and errors. All three are tied to
        // the view lifecycle.
        viewModel.channels.observe(viewLifecycleOwner, FunctionObserver(7, ChannelsObserver(this, 0)))
        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(7, ChannelsObserver(this, 1)))
        viewModel.error.observe(viewLifecycleOwner, FunctionObserver(7, ChannelsObserver(this, 2)))

        // Loading runs on every view creation.
        viewModel.loadCategory("events")

        // The returned root is the inflated view, which now carries the adapter and the tab
        // wiring.
        return root
    }

}
