/*
 * Checks the movies tab: filtering by chip and opening details, playing from details, toggling a
 * favorite there, and the not-found state. The last test builds MovieDetailsViewModel and its
 * screen by hand instead of navigating, so it can pass an id that the catalog lacks.
 */
package com.oblefen.app

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.hasText
import androidx.lifecycle.SavedStateHandle
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.feature.movies.MovieDetailsScreen
import com.oblefen.app.feature.movies.MovieDetailsViewModel
import com.oblefen.app.feature.player.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class MoviesTest : AppTest() {
    private fun openMovies() {
        loginToHome()
        openTab("Filmes")
        waitForText("Todos os filmes")
    }

    @Test
    fun categoryFilterAndOpenDetails() {
        openMovies()
        clickChip("Drama")
        waitForText("Corrida Noturna")
        // Missao Final is outside Drama, so no node carries its title.
        assertEquals(0, compose.onAllNodes(hasText("Missao Final")).fetchSemanticsNodes().size)
        click("O Ultimo Verao")
        waitForText("Sobre este titulo")
        waitForText("2019")
    }

    @Test
    fun detailsPlayTheMovie() {
        openMovies()
        click("Missao Final")
        // substring is needed because the format sentence sits inside a longer text.
        waitForText("Formato preferido do stream: MKV.", substring = true)
        click("Assistir agora")
        waitForText("Reproducao sob demanda")
        // The MKV format shown on the details screen matches the mkv extension of the played URL.
        assertEquals("${server.url()}/movie/demo/demo123/201.mkv", viewModel<PlayerViewModel>().currentItem.value?.streamUrl)
    }

    @Test
    fun detailsToggleTheFavorite() {
        openMovies()
        click("Corrida Noturna")
        click("Adicionar aos favoritos")
        waitForText("Remover dos favoritos")
        // Each test starts from a reset, so movie 203 is the only favorite.
        assertEquals(setOf(FavoriteRef("movie", 203)), home.favorites.value)
    }

    @Test
    fun unknownMovieShowsNotFound() {
        launch()
        activity {
            // The id 999 matches none of the catalog's movies.
            val viewModel = MovieDetailsViewModel(SavedStateHandle(mapOf("movieId" to 999L)), CatalogRepository(it.applicationContext))
            // Replaces the activity's content with this screen alone, and the two empty lambdas
            // ignore navigation.
            it.setContentView(ComposeView(it).apply { setContent { MaterialTheme { MovieDetailsScreen({}, {}, viewModel) } } })
        }
        waitForText("Filme nao encontrado")
    }
}
