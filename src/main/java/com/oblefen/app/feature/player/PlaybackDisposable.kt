/*
 * When its Compose effect is disposed, records the item's current position and duration through
 * PlayerViewModel.saveProgress; nothing is saved when no item is set.
 */
package com.oblefen.app.feature.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import com.oblefen.app.core.model.PlaybackItem

internal class PlaybackDisposable(
    private val item: PlaybackItem?,
    private val viewModel: PlayerViewModel,
    private val player: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        item?.let {
            // Duration is floored at zero because ExoPlayer reports an unknown duration as a
            // negative value.
            viewModel.saveProgress(it.contentKey, player.currentPosition, player.duration.coerceAtLeast(0L))
        }
    }
}
