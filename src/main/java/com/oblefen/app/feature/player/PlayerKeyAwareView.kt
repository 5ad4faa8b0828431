/*
 * A PlayerView that, on each key press accepted by shouldRevealPlayerControls, marks the controls
 * visible and shows the controller before normal key handling runs.
 */
package com.oblefen.app.feature.player

import android.content.Context
import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

internal class PlayerKeyAwareView(
    context: Context,
    private val areControlsVisible: MutableState<Boolean>,
    private val playerView: MutableState<PlayerView?>
) : PlayerView(context) {
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_DOWN is checked, so a press and its release reveal the controls once.
        if (event.action == KeyEvent.ACTION_DOWN && shouldRevealPlayerControls(event.keyCode)) {
            showControls(areControlsVisible, playerView)
        }
        // The event is always passed on, so the revealing key still reaches the view's own
        // handling.
        return super.dispatchKeyEvent(event)
    }
}

/**
 * Same as PlayerScreen's showControls, for state held outside a composition.
 */
private fun showControls(areControlsVisible: MutableState<Boolean>, playerView: MutableState<PlayerView?>) {
    areControlsVisible.value = true
    // When no view has been stored yet, only the visibility flag changes.
    playerView.value?.showController()
}
