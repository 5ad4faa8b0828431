/*
 * Checks that favorites and recent plays reach storage. After each change it builds fresh
 * UserLibraryRepository instances until one reads the expected state, as happens after a restart.
 * Favorites are keyed by type and id, so movie 7 and live 7 can exist together. Recents keep the
 * 20 newest, newest first, and a stream URL that is played again replaces its older entry.
 */
package com.oblefen.app

import androidx.test.core.app.ApplicationProvider
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.core.library.RecentPlayback
import com.oblefen.app.core.library.UserLibraryRepository
import com.oblefen.app.feature.home.HomePlaybackViewModel
import com.oblefen.app.feature.live.LiveLibraryViewModel
import com.oblefen.app.feature.movies.MovieLibraryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class LibraryTest : AppTest() {
    @Test
    fun favoritesAndRecentsSurviveARestart() {
        launch()
        waitForText("Servidor (URL)")
        // New instances read back only what reached the store, as the app does after a restart.
        val newLibrary = { UserLibraryRepository(ApplicationProvider.getApplicationContext()) }
        viewModel<MovieLibraryViewModel>().toggleFavorite(7)
        readStored(newLibrary) { it.favorites.value == setOf(FavoriteRef("movie", 7)) }
        // Same id as the movie but another type, so both are stored together until the next toggle
        // removes the live one.
        viewModel<LiveLibraryViewModel>().toggleFavorite(7)
        readStored(newLibrary) { FavoriteRef("live", 7) in it.favorites.value }
        viewModel<LiveLibraryViewModel>().toggleFavorite(7)
        readStored(newLibrary) { it.favorites.value == setOf(FavoriteRef("movie", 7)) }
        // Back-to-back toggles land in the order they were made, the last one with all of them.
        (1L..5L).forEach(viewModel<LiveLibraryViewModel>()::toggleFavorite)
        // Expected are six favorites, movie 7 plus live 1 to 5, and a write lost among the quick
        // toggles would leave one of them out.
        readStored(newLibrary) { it.favorites.value == setOf(FavoriteRef("movie", 7)) + (1L..5L).map { FavoriteRef("live", it) } }

        val playback = viewModel<HomePlaybackViewModel>()
        fun play(recent: RecentPlayback) {
            playback.playRecent(recent)
            // Each play is awaited before the next, so the stored order follows the loop.
            readStored(newLibrary) { it.recents.value.firstOrNull() == recent }
        }
        (1..22).forEach { play(RecentPlayback("movie:$it", "Filme $it", null, "http://s/$it.mp4", false)) }
        // Same stream again, under another key and title: it moves to the front once.
        play(RecentPlayback("movie:5b", "Filme 5 de novo", "Reprise", "http://s/5.mp4", false))
        // Worked through: 22 plays are trimmed to 20, and the replay of stream 5 moves to the
        // front without adding a row, so the size stays at 20.
        val restarted = readStored(newLibrary) { it.recents.value.size == 20 }

        val recents = restarted.recents.value
        assertEquals(20, recents.size)
        // The replay sits first, and behind it come the newest loop plays, 22 and then 21.
        assertEquals(listOf("movie:22", "movie:21"), recents.drop(1).take(2).map { it.contentKey })
        // The earlier movie:5 row is gone, so stream 5 appears only once.
        assertEquals(1, recents.count { it.streamUrl == "http://s/5.mp4" })
        // The two oldest fell off the 20.
        assertEquals(false, recents.any { it.contentKey == "movie:1" || it.contentKey == "movie:2" })

        // Back-to-back plays land in order too, newest first.
        (1..5).map { RecentPlayback("series:$it", "Episodio $it", null, "http://s/e$it.mp4", false) }.forEach(playback::playRecent)
        // Unlike the loop above, these plays are not awaited one by one, yet the five newest rows
        // must still read series 5 down to 1.
        readStored(newLibrary) { it.recents.value.take(5).map { recent -> recent.contentKey } == (5 downTo 1).map { "series:$it" } }
    }
}
