package com.oblefen.app.feature.home

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.library.RecentPlayback
import com.oblefen.app.core.model.PlaybackItem
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.oblefen.app.core.player.PlaybackRepository
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Ponte de atuacao da Home: monta e registra a reproducao de um item do catalogo (ao vivo,
 * filme ou "Continuar assistindo").
 */
@HiltViewModel
class HomePlaybackViewModel @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val sessionRepository: SessionRepository,
    private val playbackRepository: PlaybackRepository,
    private val providerClient: XtreamProviderClient,
) : ViewModel() {

    /** Reproduz um canal ao vivo pelo id. Retorna false se a sessao/catalogo nao esta pronto. */
    fun playLive(id: Long): Boolean {
        // This is a linear search over the current catalog snapshot. If ids repeat, the first
        // channel with that id wins.
        val channel = catalogRepository.catalog.value.liveChannels.firstOrNull { it.id == id } ?: return false
        // Live playback needs both the session and the credentials. Either being null means not
        // logged in, and the method returns false without playing.
        val session = sessionRepository.session.value ?: return false
        val credentials = sessionRepository.credentials.value ?: return false
        playbackRepository.play(providerClient.buildLivePlaybackItem(credentials, session, channel))
        return true
    }

    /** Reproduz um filme VOD pelo id. Retorna false se a sessao/catalogo nao esta pronto. */
    fun playMovie(id: Long): Boolean {
        // Movies need only the credentials, so an absent session does not block playback.
        val movie = catalogRepository.catalog.value.movies.firstOrNull { it.id == id } ?: return false
        val credentials = sessionRepository.credentials.value ?: return false
        playbackRepository.play(providerClient.buildMoviePlaybackItem(credentials, movie))
        return true
    }

    /**
     * Reproduz um item "Continuar assistindo". O [RecentPlayback] guarda o streamUrl, o
     * contentKey e o nome salvos no registro, entao a reproducao funciona mesmo se o item
     * nao estiver mais no catalogo sincronizado.
     */
    fun playRecent(recent: RecentPlayback): Boolean {
        // No catalog or session lookup happens here, so playback works with whatever the saved
        // record holds.
        playbackRepository.play(
            PlaybackItem(
                contentKey = recent.contentKey,
                title = recent.title,
                streamUrl = recent.streamUrl,
                isLive = recent.isLive,
                subtitle = recent.subtitle,
            )
        )
        // Always true, because nothing here can fail before play is called.
        return true
    }
}
