/*
 * Starts playback of a live channel. play reads the current session and credentials, has the
 * provider client build a playback item from both plus the channel, and hands it to
 * PlaybackRepository. It returns false without playing if either value is null, and true once the
 * item is handed off.
 */
package com.oblefen.app.feature.live

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.model.LiveChannel
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.oblefen.app.core.player.PlaybackRepository
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LivePlaybackViewModel @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val playbackRepository: PlaybackRepository,
    private val providerClient: XtreamProviderClient,
) : ViewModel() {

    fun play(channel: LiveChannel): Boolean {
        val session = sessionRepository.session.value
        val credentials = sessionRepository.credentials.value
        if (session == null || credentials == null) return false
        playbackRepository.play(providerClient.buildLivePlaybackItem(credentials, session, channel))
        return true
    }
}
