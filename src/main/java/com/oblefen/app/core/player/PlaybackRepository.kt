/*
 * Holds the item now playing in a StateFlow and adds each played item to the user library's recent
 * list.
 */
package com.oblefen.app.core.player

import com.oblefen.app.core.library.UserLibraryRepository
import com.oblefen.app.core.model.PlaybackItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class PlaybackRepository @Inject constructor(
    private val userLibraryRepository: UserLibraryRepository,
) {
    private val mutableCurrentItem = MutableStateFlow<PlaybackItem?>(null)
    val currentItem: StateFlow<PlaybackItem?> = mutableCurrentItem.asStateFlow()

    /**
     * The current item is published before the recent entry is recorded; clear only empties the
     * current item and leaves recent history unchanged.
     */
    fun play(item: PlaybackItem) {
        mutableCurrentItem.value = item
        userLibraryRepository.recordRecent(item)
    }

    fun clear() {
        mutableCurrentItem.value = null
    }
}
