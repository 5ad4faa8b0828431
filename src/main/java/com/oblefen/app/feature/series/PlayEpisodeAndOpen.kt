/*
 * Asks the view model to play an episode, and opens the player only when that call returns true.
 */
package com.oblefen.app.feature.series

import com.oblefen.app.core.model.EpisodeItem

internal class PlayEpisodeAndOpen(
    private val viewModel: SeriesDetailsViewModel,
    private val onOpenPlayer: () -> Unit,
) : (EpisodeItem) -> Unit {
    override fun invoke(
        episode: EpisodeItem,
    ) {
        if (viewModel.playEpisode(episode)) {
            onOpenPlayer()
        }
    }
}
