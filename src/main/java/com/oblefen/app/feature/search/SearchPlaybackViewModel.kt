/*
 * Starts live playback for a channel picked in search by combining its catalog entry with the
 * current session and credentials into a playback item.
 */
package com.oblefen.app.feature.search

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.oblefen.app.core.player.PlaybackRepository
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchPlaybackViewModel @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val sessionRepository: SessionRepository,
    private val playbackRepository: PlaybackRepository,
    private val providerClient: XtreamProviderClient
) : ViewModel() {
    /**
     * Returns false without playing when the id is not among the loaded live channels, or when the
     * session or credentials are missing. True means the item was handed to PlaybackRepository.
     */
    fun playLive(id: Long): Boolean {
        val channel = catalogRepository.catalog.value.liveChannels.firstOrNull { it.id == id } ?: return false
        val session = sessionRepository.session.value ?: return false
        val credentials = sessionRepository.credentials.value ?: return false
        playbackRepository.play(providerClient.buildLivePlaybackItem(credentials, session, channel))
        return true
    }
}
