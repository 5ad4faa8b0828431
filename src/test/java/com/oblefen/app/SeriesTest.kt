/*
 * Covers the Series tab: marking a favorite, opening a series' details to list seasons and
 * episodes and to play one, and a series whose info the server lacks. Each test starts from
 * openSeries, which logs in, switches to the tab and waits for the heading of the full list.
 */
package com.oblefen.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.feature.player.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class SeriesTest : AppTest() {
    private fun openSeries() {
        loginToHome()
        openTab("Series")
        waitForText("Todas as series")
    }

    @Test
    fun favoriteToggle() {
        openSeries()
        // [0] takes the first listed button; the set checked below shows it belongs to series 301
        // and that no other favorite exists.
        compose.onAllNodesWithText("Adicionar aos favoritos")[0].performClick()
        waitForText("Remover dos favoritos")
        assertEquals(setOf(FavoriteRef("series", 301)), home.favorites.value)
    }

    @Test
    fun detailsListSeasonsAndPlayAnEpisode() {
        openSeries()
        click("Cidade Oculta")
        // The details show the season count before any season is opened.
        waitForText("2 temporadas")
        click("Temporada 1")
        // Episodes come sorted by number, whatever the server's order.
        val episodes = compose.onAllNodes(hasText("Ep.", substring = true)).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString() }
        assertEquals(listOf("Ep. 1 - O primeiro caso", "Ep. 2 - O segundo caso"), episodes)
        click("Ep. 1 - O primeiro caso")
        waitForText("Reproducao sob demanda")
        val item = viewModel<PlayerViewModel>().currentItem.value
        // The episode's URL is made from the server, the user, the password and episode id 4011
        // with its extension.
        assertEquals("${server.url()}/series/demo/demo123/4011.mkv", item?.streamUrl)
        // For an episode, subtitle carries the series' title.
        assertEquals("Cidade Oculta", item?.subtitle)
    }

    @Test
    fun unknownSeriesInfoGivesTheEmptyState() {
        openSeries()
        click("Arquivo Perdido")
        // The server has no info for this series, so the details show the empty state and not an
        // error.
        waitForText("Sem episodios disponiveis")
    }
}
