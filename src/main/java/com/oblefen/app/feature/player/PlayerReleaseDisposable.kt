/*
 * Releases the ExoPlayer when the owning Compose effect is disposed; the player cannot be used
 * after that.
 */
package com.oblefen.app.feature.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerReleaseDisposable(
    private val player: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
