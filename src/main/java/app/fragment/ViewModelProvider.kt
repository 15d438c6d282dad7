/*
 * Resolves a ViewModel through Koin, picking the class by kind: 0 is CategoriesViewModel, 1
 * HomeViewModel, 2 CategoryViewModel, 3 FavoritesViewModel and any other value NewsViewModel.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.CategoriesViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.NewsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/** Resuelve el ViewModel según el fragment. */
@OptIn(KoinInternalApi::class)
internal class ViewModelProvider(
    private val kind: Int,
    private val fragment: Fragment,
    private val storeProvider: () -> ViewModelStoreOwner,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // storeProvider is called on each invoke, so the owner it returns decides which
        // ViewModelStore holds the instance. The fragment only supplies creation extras and its
        // Koin scope.
        val store = storeProvider().viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return when (kind) {
            // No key, qualifier or parameters are passed, so the ViewModel is looked up by class
            // alone.
            0 -> resolveViewModel(CategoriesViewModel::class, store, null, extras, null, scope, null)
            1 -> resolveViewModel(HomeViewModel::class, store, null, extras, null, scope, null)
            2 -> resolveViewModel(CategoryViewModel::class, store, null, extras, null, scope, null)
            3 -> resolveViewModel(FavoritesViewModel::class, store, null, extras, null, scope, null)
            else -> resolveViewModel(NewsViewModel::class, store, null, extras, null, scope, null)
        }
    }
}
