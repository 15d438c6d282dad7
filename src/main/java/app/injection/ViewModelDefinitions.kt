/*
 * Supplies Koin definition functions, one per enum constant, each building an object whose
 * constructor dependencies come from the given scope. A single invoke switches on the constant, so
 * every entry has the same function type and can be passed wherever Koin takes a definition. The
 * params holder is ignored in every branch. Dependencies are resolved only when Koin runs the
 * definition, so each needed type must be registered by then.
 */
package app.injection

import app.adapters.EventCardAdapter
import app.imageloader.ChannelIntentFactory
import app.imageloader.SessionManager
import app.imageloader.StorageHelper
import app.playback.media.PlaybackSourceHelper
import app.theme.ThemeProvider
import app.viewmodel.AuthViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.CategoriesViewModel
import app.viewmodel.ChannelViewModel
import app.viewmodel.EmptyStateViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.NewsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions for the view models and helper objects.
 */
internal enum class ViewModelDefinitions : (Scope, ParametersHolder) -> Any {
    categoryViewModel,
    channelsViewModel,
    homeViewModel,
    searchViewModel,
    favoritesViewModel,
    playerViewModel,
    contextProvider,
    storageHelper,
    settingsRepository,
    sessionManager,
    cryptoRepository,
    apiHelper,
    detailsViewModel,
    profileViewModel,
    searchHistoryViewModel,
    ;

    /**
     * The when is exhaustive over the constants, so adding one without a branch will not compile.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        when (this) {
            // Go by each branch, not the constant name: homeViewModel, for example, builds
            // FavoritesViewModel, so check here before renaming or binding.
            categoryViewModel -> CategoryViewModel(apiService = scope.get())
            channelsViewModel -> CategoriesViewModel(scope.get())
            homeViewModel -> FavoritesViewModel(scope.get())
            searchViewModel -> EmptyStateViewModel(scope.get())
            favoritesViewModel -> NewsViewModel(scope.get())
            // Each argument is resolved from the scope by its constructor parameter type.
            playerViewModel ->
                ChannelViewModel(
                    apiService = scope.get(),
                    session = scope.get(),
                )
            contextProvider -> ChannelIntentFactory(context = scope.get())
            storageHelper -> StorageHelper(context = scope.get())
            settingsRepository ->
                ThemeProvider(
                    context = scope.get(),
                    session = scope.get(),
                )
            sessionManager ->
                SessionManager(
                    context = scope.get(),
                    themeProvider = scope.get(),
                )
            // Both dependencies must already be defined in the scope, or resolution fails when
            // this runs.
            cryptoRepository ->
                PlaybackSourceHelper(
                    ndkSecurity = scope.get(),
                    aesCipher = scope.get(),
                )
            apiHelper -> EventCardAdapter(scope.get())
            detailsViewModel -> AuthViewModel(scope.get())
            profileViewModel -> MainViewModel(scope.get())
            searchHistoryViewModel -> HomeViewModel(scope.get())
        }
}
