/*
 * Exposes the shared favorites set for the movies screen and toggles a movie's favorite through
 * UserLibraryRepository, tagging each toggle with the "movie" kind string alongside the movie id.
 */
package com.oblefen.app.feature.movies

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.core.library.UserLibraryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class MovieLibraryViewModel @Inject constructor(
    private val userLibraryRepository: UserLibraryRepository,
) : ViewModel() {
    val favorites: StateFlow<Set<FavoriteRef>> = userLibraryRepository.favorites

    fun toggleFavorite(movieId: Long) {
        userLibraryRepository.toggleFavorite("movie", movieId)
    }
}
