/*
 * Searches the catalog as the user types. The query flow and the repository's catalog flow are
 * combined, so a change to either reruns the search on the Default dispatcher and publishes the
 * list through results. Callers set text with updateQuery, and groupedResults splits a result list
 * into labeled sections.
 */
package com.oblefen.app.feature.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.model.CatalogSnapshot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

@HiltViewModel
class SearchViewModel @Inject constructor(
    catalogRepository: CatalogRepository
) : ViewModel() {
    // Cancelled with the view model, which ends the eager collection below.
    private val scope = viewModelScope + Dispatchers.Default
    /**
     * Starts empty, so results stay an empty list until a non-blank query arrives.
     */
    private val query = MutableStateFlow("")

    /**
     * Eagerly started, so searching runs even with no collectors; emptyList is the value until
     * combine first emits.
     */
    val results: StateFlow<List<SearchResult>> = combine(
        query,
        catalogRepository.catalog
    ) { currentQuery, catalog ->
        search(catalog, currentQuery)
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    val currentQuery: StateFlow<String> = query.asStateFlow()

    fun updateQuery(value: String) {
        query.value = value
    }

    private fun search(catalog: CatalogSnapshot, currentQuery: String): List<SearchResult> {
        val normalized = currentQuery.trim()
        // A whitespace-only query such as "  " returns nothing rather than matching every name.
        if (normalized.isBlank()) return emptyList()
        val q = normalized.lowercase()

        // Matching is a case-insensitive substring test, and each kind keeps at most 20 hits, so
        // at most 60 results, ordered live, movie, series.
        return buildList {
            catalog.liveChannels
                .filter { it.name.lowercase().contains(q) }
                .take(20)
                .forEach { add(SearchResult("live", it.id, it.name, "Canal")) }
            catalog.movies
                .filter { it.name.lowercase().contains(q) }
                .take(20)
                .forEach { add(SearchResult("movie", it.id, it.name, it.year)) }
            catalog.series
                .filter { it.name.lowercase().contains(q) }
                .take(20)
                .forEach { add(SearchResult("series", it.id, it.name, it.year)) }
        }
    }

    fun groupedResults(results: List<SearchResult>): List<SearchSection> {
        val sections = listOf(
            SearchSection("live", "Canais", results.filter { it.type == "live" }),
            SearchSection("movie", "Filmes", results.filter { it.type == "movie" }),
            SearchSection("series", "Series", results.filter { it.type == "series" })
        )
        // Empty sections are dropped, e.g. if only movies match, one "Filmes" section is returned.
        return sections.filter { it.results.isNotEmpty() }
    }
}
