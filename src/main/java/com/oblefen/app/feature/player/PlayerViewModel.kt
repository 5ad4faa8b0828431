/*
 * Exposes the current playback item and saved progress from two repositories, and decides whether
 * a stopped position is stored or that content's progress is cleared.
 */
package com.oblefen.app.feature.player

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.model.PlaybackItem
import com.oblefen.app.core.player.PlaybackProgress
import com.oblefen.app.core.player.PlaybackProgressRepository
import com.oblefen.app.core.player.PlaybackRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val playbackRepository: PlaybackRepository,
    private val playbackProgressRepository: PlaybackProgressRepository
) : ViewModel() {
    val currentItem: StateFlow<PlaybackItem?> = playbackRepository.currentItem
    val progress: StateFlow<Map<String, PlaybackProgress>> = playbackProgressRepository.progress

    fun saveProgress(contentKey: String, positionMs: Long, durationMs: Long) {
        // The last 5% counts as finished: for a 100000 ms duration, positions from 95000 ms clear
        // the entry. A zero duration never clears, so content of unknown length keeps its
        // position.
        if (durationMs > 0 && positionMs >= durationMs * 0.95) {
            playbackProgressRepository.clearProgress(contentKey)
        } else {
            playbackProgressRepository.saveProgress(contentKey, positionMs, durationMs)
        }
    }

    /**
     * Only the playback repository is cleared; saved progress is kept.
     */
    fun clearPlayback() {
        playbackRepository.clear()
    }
}
