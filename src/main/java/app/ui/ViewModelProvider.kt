/*
 * Resolves a ViewModel through Koin for the given activity, choosing the class by index. Index 0
 * or 4 gives CategoryViewModel, 3 gives AuthViewModel, 5 gives MainViewModel, and 1, 2 or any
 * other value gives ChannelViewModel. Every branch passes the activity's ViewModelStore, default
 * creation extras and Koin scope to resolveViewModel.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.viewmodel.AuthViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.ChannelViewModel
import app.viewmodel.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

// Resolves the Koin-managed ViewModel selected by [index] for the activity.
@OptIn(KoinInternalApi::class)
class ViewModelProvider(
    val activity: ComponentActivity,
    val index: Int,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel = when (index) {
        0 -> {
            // Reading viewModelStore before the activity is attached to its Application throws
            // IllegalStateException, so invoke this only once the activity exists.
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = activity.getKoinScope()
            // The ViewModel is held in the activity's store, so it survives configuration changes
            // and is cleared when the activity finishes for good.
            resolveViewModel(CategoryViewModel::class, viewModelStore, extras = extras, scope = koinScope)
        }
        1 -> {
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = activity.getKoinScope()
            resolveViewModel(ChannelViewModel::class, viewModelStore, extras = extras, scope = koinScope)
        }
        2 -> {
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = activity.getKoinScope()
            // Indices 1, 2 and the else branch ask for the same class from the same store, so
            // after the first call they all return one shared instance.
            resolveViewModel(ChannelViewModel::class, viewModelStore, extras = extras, scope = koinScope)
        }
        3 -> {
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = activity.getKoinScope()
            // AuthViewModel is reachable only through index 3.
            resolveViewModel(AuthViewModel::class, viewModelStore, extras = extras, scope = koinScope)
        }
        4 -> {
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = activity.getKoinScope()
            resolveViewModel(CategoryViewModel::class, viewModelStore, extras = extras, scope = koinScope)
        }
        5 -> {
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = activity.getKoinScope()
            // MainViewModel is reachable only through index 5.
            resolveViewModel(MainViewModel::class, viewModelStore, extras = extras, scope = koinScope)
        }
        else -> {
            val viewModelStore = activity.viewModelStore
            val extras = activity.defaultViewModelCreationExtras
            val koinScope = activity.getKoinScope()
            resolveViewModel(ChannelViewModel::class, viewModelStore, extras = extras, scope = koinScope)
        }
    }
}
