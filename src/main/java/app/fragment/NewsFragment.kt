/*
 * Lists news items vertically, updating the list by diffing the old and new lists, and opens a
 * tapped item either in an in-app screen or through an external handler. onCreateView wires the
 * RecyclerView, the adapter's click listener and three view-model observers tied to the view
 * lifecycle. onStart asks the view model to load news, and what it emits reaches the adapter, the
 * loading bar and the error handler. Error codes map to dialogs, an activation prompt or a toast,
 * the same way as on the favorites screen.
 */
package app.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.NewsAdapter
import app.adapters.NewsClickListener
import app.adapters.NewsDiffCallback
import app.binding.TabPagerBinding
import app.dialog.InfoDialog
import app.imageloader.ChannelIntentFactory
import app.ui.FragmentClickListener
import app.ui.KoinInstanceProvider
import app.ui2.ActivationDialog
import app.viewmodel.NewsViewModel
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.data.network.model.News
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.NewsActivity

class NewsFragment : Fragment() {

    private lateinit var binding: TabPagerBinding
    /**
     * Nullable, so the data observer skips the update when no adapter exists. It is assigned each
     * time the view is created.
     */
    private var adapter: NewsAdapter? = null

    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelProvider(4, this, FragmentProvider(4, this)))
    private val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinInstanceProvider(this, 7))

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_news, container, false)

        binding = TabPagerBinding.bind(view).apply {
            (activity as HomeActivity).supportActionBar?.title = tag?: "Noticias"
            (content as RecyclerView).layoutManager = LinearLayoutManager(activity)
            (content as RecyclerView).itemAnimator = DefaultItemAnimator()
            (content as RecyclerView).setHasFixedSize(true)
            // Taps are forwarded to onClickNews through a method reference, which keeps navigation
            // in the fragment.
            adapter = NewsAdapter(false).also { it.listener = NewsClickListener(this@NewsFragment::onClickNews) }
            (content as RecyclerView).adapter = adapter

            (viewModel as NewsViewModel).dataExposed.observe(viewLifecycleOwner) { news ->
                (content as RecyclerView).visibility = View.VISIBLE
                // The diff is computed against the adapter's current items before they are
                // replaced. Assigning first would compare the new list with itself, find no
                // changes and leave the rows stale. For example, old [A, B] and new [B, C] yields
                // a removal of A and an insertion of C rather than a full rebind.
                adapter?.also { adapter ->
                    DiffUtil.calculateDiff(NewsDiffCallback(
                            adapter.items,
                            news
                    )).also { diff ->
                        adapter.items = news
                        // Dispatching after the assignment means the rows being bound read from
                        // the new list.
                        diff.dispatchUpdatesTo(adapter)
                    }
                }
            }

            (viewModel as NewsViewModel).loadingExposed.observe(viewLifecycleOwner) { flag ->
                loadingBar.visibility = if (flag) View.VISIBLE else View.GONE
            }

            (viewModel as NewsViewModel).errorExposed.observe(viewLifecycleOwner) { error: CustomError ->
                when (error.code) {
                    400 -> InfoDialog(requireActivity(), getString(R.string.dialog_title_on_error), error.message ?: "")
                    403 -> {
                        val message = error.message ?: ""
                        ActivationDialog(requireActivity(), message, FragmentClickListener(this@NewsFragment, 10)).show()
                    }
                    502 -> {
                        val message = error.message ?: ""
                        InfoDialog(requireActivity(), message)
                    }
                    // A 9999 ignores the server message and shows fixed warning text from
                    // resources.
                    9999 -> {
                        val title = getString(R.string.dialog_title_warning)
                        val message = getString(R.string.dialog_message_limit_warning)
                        InfoDialog(requireActivity(), title, message)
                    }
                    else -> Toast.makeText(context, error.message ?: "Error..!", Toast.LENGTH_SHORT).show()
                }
            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // This reloads on every start, including when returning from a news item opened by
        // onClickNews.
        loadNews()
    }

    fun loadNews() {
        (viewModel as NewsViewModel).loadNews()
    }

    // News without a link open in-app; linked news go through the player intent.
    private fun onClickNews(item: News) {
        // An empty link selects the in-app reader, which receives the whole item as an extra.
        if (item.link.isEmpty()) {
            startActivity(Intent(requireActivity(), NewsActivity::class.java).apply {
                putExtra("krakentv.NewsActivity.EXTRA_ITEM", item)
            })
        } else {
            // Any other item is converted to item data and turned into an intent by the navigator,
            // with a fixed section label.
            val itemData = item.toItemData()
            val intent = (navigator as ChannelIntentFactory).createIntent(requireActivity(), itemData, "Noticias")
            // resolveActivity returns null when no installed app can handle the intent. In that
            // case a toast reports that no player was found instead of launching.
            intent.resolveActivity(requireActivity().packageManager).also {
                if(it != null) {
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // If the launch still fails, the package restriction is cleared and the
                        // launch is retried, so any app matching the rest of the intent can take
                        // it.
                        intent.setPackage(null)
                        startActivity(intent)
                    }
                } else {
                    Toast.makeText(context, getString(R.string.player_not_found), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        const val defaultPage = 0
    }
}
