/*
 * Builds the state for one series' details screen. It reads the series id from the navigation
 * arguments and looks that series up once in the current catalog snapshot. It seeds the UI state
 * with the series' name and plot, then asks the provider client for seasons and replaces the state
 * with the result or an error message. Episode playback reuses the session credentials and the
 * current title.
 */
package com.oblefen.app.feature.series

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.model.EpisodeItem
import com.oblefen.app.core.model.SeriesDetails
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.oblefen.app.core.player.PlaybackRepository
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class SeriesDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    catalogRepository: CatalogRepository,
    private val sessionRepository: SessionRepository,
    private val playbackRepository: PlaybackRepository,
    private val providerClient: XtreamProviderClient
) : ViewModel() {
    /**
     * checkNotNull throws if the "seriesId" argument is absent. Reading it as Number accepts any
     * numeric type that was saved, so an Int 42 becomes 42L.
     */
    private val seriesId: Long = checkNotNull(savedStateHandle.get<Number>("seriesId")).toLong()
    /**
     * The catalog value is read once at construction, so later catalog updates never change
     * series, categoryNames or coverUrl.
     */
    private val snapshot = catalogRepository.catalog.value
    private val series = snapshot.series.firstOrNull { it.id == seriesId }

    /**
     * Category ids with no matching catalog category are skipped, and an unknown series gives an
     * empty list.
     */
    val categoryNames: List<String> = series?.categoryIds
        ?.mapNotNull { categoryId -> snapshot.seriesCategories.firstOrNull { it.id == categoryId }?.name }
        .orEmpty()
    val coverUrl: String? = series?.coverUrl
    /**
     * The state is seeded from the catalog entry, so the title and plot exist before the network
     * call returns.
     */
    private val mutableUiState = MutableStateFlow(
        SeriesDetailsUiState(
            title = series?.name.orEmpty(),
            plot = series?.plot,
        )
    )
    val uiState: StateFlow<SeriesDetailsUiState> = mutableUiState.asStateFlow()

    init {
        load()
    }

    private fun load() {
        val credentials = sessionRepository.credentials.value
        // If either credentials or the catalog entry is missing, loading ends at once with an
        // error and no request is sent.
        if (credentials == null || series == null) {
            mutableUiState.update { it.copy(isLoading = false, errorMessage = "Nao foi possivel carregar os detalhes desta serie.") }
            return
        }
        viewModelScope.launch {
            // On success the whole state is replaced with the fetched details, so the catalog
            // title and plot are overwritten.
            providerClient.fetchSeriesDetails(credentials, series)
                .onSuccess { details -> mutableUiState.value = details.toUiState() }
                .onFailure {
                    // On failure the catalog title and plot stay, and only loading and the error
                    // change.
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            errorMessage = "Este servidor nao retornou os episodios dessa serie.",
                        )
                    }
                }
        }
    }

    /**
     * Returns false and plays nothing when no one is logged in. A blank title falls back to
     * "Serie" as the content name.
     */
    fun playEpisode(episode: EpisodeItem): Boolean {
        val credentials = sessionRepository.credentials.value ?: return false
        val contentName = uiState.value.title.ifBlank { "Serie" }
        playbackRepository.play(providerClient.buildEpisodePlaybackItem(credentials, contentName, episode))
        return true
    }

    private fun SeriesDetails.toUiState(): SeriesDetailsUiState {
        // Zero seasons still ends loading but sets an error message. Any non-empty list clears the
        // error.
        return SeriesDetailsUiState(
            title = title,
            plot = plot,
            seasons = seasons,
            isLoading = false,
            errorMessage = if (seasons.isEmpty()) {
                "Este servidor autenticou e listou a serie, mas nao expôs episodios por esta API."
            } else {
                null
            },
        )
    }
}
