/*
 * Removes the PlayerListener from the ExoPlayer when its Compose disposable effect is disposed, so
 * the listener stops updating state.
 */
package com.oblefen.app.feature.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

internal class ListenerDisposable(
    private val player: ExoPlayer,
    private val listener: PlayerListener
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }
}
