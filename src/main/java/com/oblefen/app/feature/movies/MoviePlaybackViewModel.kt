/*
 * Starts movie playback by building a playback item from the stored credentials and the movie and
 * passing it to PlaybackRepository. Unlike live playback, no session is read. play returns false
 * without playing when credentials are null.
 */
package com.oblefen.app.feature.movies

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.model.MovieItem
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.oblefen.app.core.player.PlaybackRepository
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MoviePlaybackViewModel @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val playbackRepository: PlaybackRepository,
    private val providerClient: XtreamProviderClient,
) : ViewModel() {

    fun play(movie: MovieItem): Boolean {
        val credentials = sessionRepository.credentials.value
        if (credentials == null) return false
        playbackRepository.play(providerClient.buildMoviePlaybackItem(credentials, movie))
        return true
    }
}
