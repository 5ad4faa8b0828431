/*
 * Exposes the shared favorites set for the live screen and toggles a channel's favorite through
 * UserLibraryRepository, tagging each toggle with the "live" kind string alongside the channel id.
 */
package com.oblefen.app.feature.live

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.core.library.UserLibraryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class LiveLibraryViewModel @Inject constructor(
    private val userLibraryRepository: UserLibraryRepository,
) : ViewModel() {
    val favorites: StateFlow<Set<FavoriteRef>> = userLibraryRepository.favorites

    fun toggleFavorite(channelId: Long) {
        userLibraryRepository.toggleFavorite("live", channelId)
    }
}
