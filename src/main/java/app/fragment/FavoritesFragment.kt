/*
 * Shows the signed-in user's favorites as a two-column grid and turns view-model errors into
 * dialogs or toasts. onCreateView inflates the layout, sets up the list and subscribes to the view
 * model's data, loading and error streams, all tied to the view lifecycle. onStart then asks the
 * view model to load favorites for the session user's id, and the results come back through those
 * observers.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PosterAdapter
import app.binding.PagerBinding
import app.dialog.InfoDialog
import app.session.UserSession
import app.ui.FragmentClickListener
import app.ui.FunctionObserver
import app.ui.KoinInstanceProvider
import app.ui2.ActivationDialog
import app.viewmodel.FavoritesViewModel
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.CustomError
import cn.bradanix.krakentv.ui.activities.HomeActivity

class FavoritesFragment : Fragment() {

    lateinit var binding: PagerBinding
    lateinit var adapter: PosterAdapter

    /**
     * Created on first use without locking, so it relies on being read from one thread only, as
     * the lifecycle callbacks here are.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelProvider(3, this, FragmentProvider(3, this)))
    private val userSession by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinInstanceProvider(this, 5))
    val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinInstanceProvider(this, 6))

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_favorites, container, false)

        // The title comes from the fragment's tag, or a fixed label when the fragment was added
        // without one. The cast requires the host to be HomeActivity.
        binding = PagerBinding.bind(view).apply {
            (activity as HomeActivity).supportActionBar?.title = tag?: "Favoritos"
            adapter = PosterAdapter(ClickRouter(this@FavoritesFragment, 3))
            (stateHolder as RecyclerView).layoutManager = GridLayoutManager(activity, 2)
            (stateHolder as RecyclerView).itemAnimator = DefaultItemAnimator()
            (stateHolder as RecyclerView).setHasFixedSize(true)

            (viewModel as FavoritesViewModel).dataExposed.observe(viewLifecycleOwner, FunctionObserver(7, ChannelListObserver(this@FavoritesFragment)))

            (viewModel as FavoritesViewModel).loadingExposed.observe(viewLifecycleOwner) { flag ->
                (owner as ProgressBar).visibility = if (flag) View.VISIBLE else View.GONE
            }

            (viewModel as FavoritesViewModel).errorExposed.observe(viewLifecycleOwner) { error: CustomError ->
                when (error.code) {
                    // A 400 gets a titled error dialog, and a 403 offers activation through a
                    // dialog whose listener points back to this fragment. Codes not listed fall
                    // back to a short toast with default text when the message is null.
                    400 -> InfoDialog(requireActivity(), getString(R.string.dialog_title_on_error), error.message ?: "")
                    403 -> {
                        val message = error.message ?: ""
                        ActivationDialog(requireActivity(), message, FragmentClickListener(this@FavoritesFragment, 9)).show()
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
        // This runs on every start, so coming back to the screen asks for a new load.
        loadFavorites()
    }

    /**
     * The session must hold a user. The id goes straight to the view model, and the observers set
     * up in onCreateView render the result.
     */
    fun loadFavorites() {
        (viewModel as FavoritesViewModel).loadFavorites((userSession as UserSession).user.id)
    }

    companion object {
        const val defaultPage = 0
    }
}
