/*
 * Collects every definition into one Koin module. View models go in through viewModel, so
 * Android's view-model lifecycle holds them. Helpers go in through single, so one lazily created
 * instance serves all lookups. Each ViewModelDefinitions entry is cast to a Definition of the
 * class written beside it.
 */
package app.injection

import app.adapters.EventCardAdapter
import app.imageloader.ChannelIntentFactory
import app.imageloader.SessionManager
import app.imageloader.StorageHelper
import app.injection.ViewModelDefinitions.*
import app.playback.media.PlaybackSourceHelper
import app.theme.ThemeProvider
import app.viewmodel.AuthViewModel
import app.viewmodel.CategoriesViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.ChannelViewModel
import app.viewmodel.EmptyStateViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.NewsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * The Koin module of ViewModelDefinitions: each view model as a view model and each helper as a single,
 * registered under the class its entry builds.
 */
internal object InjectionModule {
    /**
     * The cast is unchecked. The type argument alone decides the class Koin registers the entry
     * under, which is also the class that lookups must name, and nothing is checked against what
     * the entry creates.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> ViewModelDefinitions.of() = this as Definition<T>

    /**
     * Built once, on first access to InjectionModule, and then kept as the same Module object.
     */
    val module = module {
        viewModel(definition = categoryViewModel.of<CategoryViewModel>())
        viewModel(definition = channelsViewModel.of<CategoriesViewModel>())
        viewModel(definition = homeViewModel.of<FavoritesViewModel>())
        viewModel(definition = searchViewModel.of<EmptyStateViewModel>())
        viewModel(definition = favoritesViewModel.of<NewsViewModel>())
        viewModel(definition = playerViewModel.of<ChannelViewModel>())
        // From here the helpers are singles: each is created at its first lookup and then shared
        // by every screen that asks for it.
        single(definition = contextProvider.of<ChannelIntentFactory>())
        single(definition = storageHelper.of<StorageHelper>())
        single(definition = settingsRepository.of<ThemeProvider>())
        single(definition = sessionManager.of<SessionManager>())
        single(definition = cryptoRepository.of<PlaybackSourceHelper>())
        single(definition = apiHelper.of<EventCardAdapter>())
        // These three view models come after the singles; order inside a module doesn't affect
        // lookup.
        viewModel(definition = detailsViewModel.of<AuthViewModel>())
        viewModel(definition = profileViewModel.of<MainViewModel>())
        viewModel(definition = searchHistoryViewModel.of<HomeViewModel>())
    }
}
