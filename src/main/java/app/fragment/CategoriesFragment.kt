/*
 * Lists channel categories and opens the channel screen for a tapped one. onCreateView checks the
 * three required child views, builds the binding and adapter, and registers observers for the
 * ViewModel's data, loading and error LiveData. onStart then launches a load each time the
 * fragment starts, and results reach the screen only through those observers.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.CategoryAdapter
import app.binding.IndicatorRenderer
import app.ui.FunctionObserver
import app.viewmodel.CategoriesExceptionHandler
import app.viewmodel.CategoriesViewModel
import app.viewmodel.LoadCategoriesContinuation
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.ui.activities.HomeActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pantalla para seleccionar una categoría de canales.
 *
 * Muestra las categorías y permite la
 * navegación hacia la lista de canales correspondiente.
 */
class CategoriesFragment : Fragment() {

    /** Enlace a las vistas del layout */
    lateinit var binding: IndicatorRenderer

    /** ViewModel que gestiona la lógica y los datos */
    private val viewModel: CategoriesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved on first access with no locking, so it must first be read on a single thread.
        // Kind 0 picks CategoriesViewModel, and FragmentProvider makes this fragment the
        // ViewModelStore owner, so the instance lives in the fragment's own store.
        ViewModelProvider(0, this, FragmentProvider(0, this))() as CategoriesViewModel
    }

    /** Adaptador para la lista de categorías */
    lateinit var categoriesAdapter: CategoryAdapter

    companion object {
        val selectedPosition: Int = 0
    }

    /** Carga las categorías disponibles  **/
    fun loadCategories() {
        with(viewModel) {
            // with(viewModel) brings viewModelScope into reach. The load runs on the IO
            // dispatcher, and uncaught failures go to CategoriesExceptionHandler. Every call
            // starts a new job without cancelling an earlier one.
            viewModelScope.launch(Dispatchers.IO + CategoriesExceptionHandler(
                CoroutineExceptionHandler.Key, viewModel)) { LoadCategoriesContinuation(viewModel, null).invoke(this, null) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_categories, container, false)
        val fabContainer = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.rounded_button)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.adv_container)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.phone_container)
        // The binding is built only when all three views exist. Otherwise the exception names the
        // first missing ID in the order button, progress bar, list: for example, a found button
        // with no adv_container reports adv_container's resource name.
        return if (fabContainer != null && progressBar != null && recyclerView != null) {
            binding = IndicatorRenderer(view as RelativeLayout, fabContainer, progressBar, recyclerView, 2)
            // The host must be a HomeActivity or this cast throws. The fragment's tag becomes the
            // title, and "Categorias" is used only when the tag is null.
            val toolbar = (activity as HomeActivity).supportActionBar
            toolbar?.title = tag ?: "Categorias"
            categoriesAdapter = CategoryAdapter(R.layout.item_category, ClickRouter(this, 0))
            (binding.pointer as RecyclerView).layoutManager = LinearLayoutManager(activity)
            (binding.pointer as RecyclerView).itemAnimator = DefaultItemAnimator()
            (binding.pointer as RecyclerView).setHasFixedSize(true)
            // Observers are tied to viewLifecycleOwner, so they stop with the view rather than the
            // fragment and do not pile up when the view is recreated.
            viewModel.dataExposed
                .observe(viewLifecycleOwner, FunctionObserver(7, CategoriesObserver(this)))
            viewModel.loadingExposed
                .observe(viewLifecycleOwner, FunctionObserver(7, ViewStateObserver(0, this)))
            viewModel.errorExposed
                .observe(viewLifecycleOwner, FunctionObserver(7, ViewStateObserver(1, this)))
            view
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(
                when {
                    fabContainer == null -> R.id.rounded_button
                    progressBar == null -> R.id.adv_container
                    else -> R.id.phone_container
                }.let { view.resources.getResourceName(it) }))
        }
    }

    /** Se ejecuta al iniciar el fragment */
    override fun onStart() {
        super.onStart()
        loadCategories()
    }

}
