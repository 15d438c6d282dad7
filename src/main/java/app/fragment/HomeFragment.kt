/*
 * Builds the home list screen. onCreateView inflates the layout and wraps its progress bar and
 * RecyclerView in a PagerBinding. It then wires a HomePagerAdapter whose tap callback sends each
 * item, by ViewType, to ChannelsActivity, NewsActivity or an intent made by ChannelIntentFactory.
 * Three HomeViewModel LiveData streams are observed through FunctionObserver wrappers around
 * HomeDataObserver and HomeUiObserver, which reach back into this fragment's public fields.
 * Loading starts at the end of onCreateView, by launching getHomeData on the IO dispatcher in the
 * view model's scope, with failures sent to HomeExceptionHandler.
 */
package app.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.HomePagerAdapter
import app.binding.PagerBinding
import app.imageloader.ChannelIntentFactory
import app.session.UserSession
import app.ui.FunctionObserver
import app.viewmodel.HomeExceptionHandler
import app.viewmodel.HomeViewModel
import cn.bradanix.krakentv.KApplication
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.Category
import cn.bradanix.krakentv.data.network.model.ItemData
import cn.bradanix.krakentv.data.network.model.News
import cn.bradanix.krakentv.data.network.model.enums.ViewType
import cn.bradanix.krakentv.ui.activities.ChannelsActivity
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.NewsActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home screen that lists sections and routes item taps by view type. The host must implement
 * NavigationHost, which onAttach checks, and must be a HomeActivity, which onCreateView casts to.
 */
class HomeFragment : Fragment() {

    /**
     * Assigned in onCreateView before any observer is registered; HomeUiObserver reads its
     * loadingBar, and stateHolder is treated as the RecyclerView.
     */
    lateinit var binding: PagerBinding
    /**
     * Assigned in onCreateView; its tap callback holds all the item routing.
     */
    lateinit var homeAdapter: HomePagerAdapter

    val viewModel: HomeViewModel by viewModel()
    val userSession: UserSession by inject()
    /**
     * Turns an ItemData and an event title into the launch intent used by openItem.
     */
    val navigator: ChannelIntentFactory by inject()

    /**
     * Set in onAttach, which throws when the host isn't a NavigationHost, so once attached this is
     * never null.
     */
    var listener : NavigationHost? = null

    companion object {
        const val defaultIndex = 0

    }

    /**
     * Logs an analytics event named by title, with the item's name under "title", then launches
     * the intent from navigator. For example, a radio tap logs the event "Radios".
     */
    fun openItem(itemData: ItemData, title: String) {
        val mFirebaseAnalytics = KApplication.firebaseAnalytics

        val bundle = Bundle()
        bundle.putString("title", itemData.name)
        mFirebaseAnalytics.logEvent(title, bundle)

        val intent = navigator.createIntent(requireActivity(), itemData, title)
        // resolveActivity is checked before launch. If startActivity still throws
        // ActivityNotFoundException, the package restriction is cleared and the launch is tried
        // once more, so any matching app can take it. A second failure propagates.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                intent.setPackage(null)
                startActivity(intent)
            }
        } else {
            // No activity resolves the intent, so the user gets a toast instead of a crash.
            Toast.makeText(context, getString(R.string.player_not_found), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout and bind its progress bar and list by id
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Each missing view throws with its resource name here rather than failing later on a
        // null.
        val loadingBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_loading)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_loading))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
        // The inflated root must be a NestedScrollView, or this cast throws.
        val root = view as NestedScrollView
        binding = PagerBinding(root, loadingBar, recyclerView, 1)
        (activity as HomeActivity).supportActionBar?.title = "Home"

        // The callback gets a ViewType and an untyped payload. Each branch casts the payload to
        // what that type carries, so a mismatch throws ClassCastException. Types not listed are
        // ignored.
        homeAdapter = HomePagerAdapter { type, data ->
            when (type) {
                ViewType.VIEW_CATEGORIES -> {
                    data as Category
                    // A category opens ChannelsActivity with the category itself and its agent as
                    // extras.
                    val intent = Intent(activity, ChannelsActivity::class.java)
                    intent.putExtra("EXTRA_CATEGORY", data)
                    intent.putExtra("EXTRA_AGENT", data.agent)
                    startActivity(intent)
                }
                ViewType.VIEW_BANNER -> {
                    openItem(data as ItemData, "Eventos")
                }
                ViewType.VIEW_RADIOS -> {
                    openItem(data as ItemData, "Radios")
                }
                ViewType.VIEW_NEWS -> {
                    val news = data as News
                    // News without a link opens in NewsActivity. With a link it is turned into
                    // ItemData and launched like a banner or radio item, under the event name
                    // Noticias.
                    if (news.link.isEmpty()) {
                        val intent = Intent(requireActivity(), NewsActivity::class.java)
                        intent.putExtra("krakentv.NewsActivity.EXTRA_ITEM", news)
                        startActivity(intent)
                    } else {
                        openItem(news.toItemData(), "Noticias")
                    }
                }
                else -> {}
            }
        }

        // setHasFixedSize tells the list that adapter changes won't change its own size.
        with(binding.stateHolder as RecyclerView) {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view. HomeUiObserver
        // kind 0 takes the loading flag and kind 1 takes errors.
        viewModel.dataExposed.observe(viewLifecycleOwner, FunctionObserver(7, HomeDataObserver(this)))
        viewModel.loadingExposed.observe(viewLifecycleOwner, FunctionObserver(7, HomeUiObserver(this, 0)))
        viewModel.errorExposed.observe(viewLifecycleOwner, FunctionObserver(7, HomeUiObserver(this, 1)))
        // Runs after the observers are registered, and again each time the view is recreated.
        loadHomeData()

        return root
    }

    /**
     * Reads the session user's id and runs getHomeData on Dispatchers.IO inside viewModelScope, so
     * the job ends with the view model rather than the view. Uncaught exceptions go to
     * HomeExceptionHandler, built with the CoroutineExceptionHandler key and the view model.
     */
    fun loadHomeData() {
        val userId = userSession.user.id

        val coroutineExceptionHandler = HomeExceptionHandler(CoroutineExceptionHandler.Key, viewModel)

        viewModel.viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            viewModel.getHomeData(userId)
        }
    }

    /**
     * Failing here surfaces a host without NavigationHost at attach time rather than at first use.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationHost) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

}
