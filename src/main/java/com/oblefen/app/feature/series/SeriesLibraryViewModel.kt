/*
 * Exposes the user's favorites set and toggles one series in it. It passes the fixed kind "series"
 * with the id to the library repository, whose flow is shared here without change.
 */
package com.oblefen.app.feature.series

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.core.library.UserLibraryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SeriesLibraryViewModel @Inject constructor(
    private val userLibraryRepository: UserLibraryRepository
) : ViewModel() {
    val favorites: StateFlow<Set<FavoriteRef>> = userLibraryRepository.favorites

    fun toggleFavorite(seriesId: Long) {
        userLibraryRepository.toggleFavorite("series", seriesId)
    }
}
