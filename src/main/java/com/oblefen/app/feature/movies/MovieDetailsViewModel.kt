/*
 * Resolves one movie and its category names from the catalog snapshot read once at construction,
 * using the movieId saved-state argument. Catalog changes after that point do not reach these
 * values.
 */
package com.oblefen.app.feature.movies

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.model.MovieItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MovieDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    catalogRepository: CatalogRepository,
) : ViewModel() {
    /**
     * Throws IllegalStateException when movieId is absent.
     */
    private val movieId: Long = checkNotNull(savedStateHandle["movieId"])
    private val snapshot = catalogRepository.catalog.value
    val movie: MovieItem? = snapshot.movies.firstOrNull { it.id == movieId }
    /**
     * Unmatched category ids are dropped, and a missing movie gives an empty list.
     */
    val categoryNames: List<String> = movie?.categoryIds?.mapNotNull { categoryId ->
        snapshot.movieCategories.firstOrNull { it.id == categoryId }?.name
    }.orEmpty()
}
