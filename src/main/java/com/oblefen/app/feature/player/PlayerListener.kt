package com.oblefen.app.feature.player

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

internal class PlayerListener(
    private val isBuffering: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // IDLE also counts as buffering, so the flag is true before the player is prepared, but
        // not once an error has stopped it.
        isBuffering.value = playbackState == Player.STATE_BUFFERING ||
            (playbackState == Player.STATE_IDLE && errorMessage.value == null)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            isBuffering.value = false
        }
    }

    /**
     * Any error ends buffering and shows one fixed message; the exception's details are not shown.
     */
    override fun onPlayerError(error: PlaybackException) {
        errorMessage.value = "Nao foi possivel reproduzir este conteudo."
        isBuffering.value = false
    }
}
