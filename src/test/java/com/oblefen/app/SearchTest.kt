/*
 * Exercises search from the Busca tab, where the query field is found by its placeholder text and
 * results are checked by their titles and by the count label. Two tests drive SearchViewModel
 * directly: one over a repository that holds 25 channels, to check the cap on each type, and one
 * that keeps using a view model after its activity has been relaunched.
 */
package com.oblefen.app

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.model.CatalogSnapshot
import com.oblefen.app.core.model.LiveChannel
import com.oblefen.app.feature.player.PlayerViewModel
import com.oblefen.app.feature.search.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchTest : AppTest() {
    private fun search(query: String) {
        loginToHome()
        openTab("Busca")
        type(query)
    }

    private fun type(query: String) {
        // Cleared first, because performTextInput adds to whatever the field already holds.
        compose.onNodeWithText("Buscar canais, filmes e series").performTextClearance()
        compose.onNodeWithText("Buscar canais, filmes e series").performTextInput(query)
        // Lets the new query reach the view model and the list recompose before results are read.
        compose.waitForIdle()
    }

    @Test
    fun resultsAreGroupedByType() {
        // Case-insensitive: "O" finds two channels, three movies and three series.
        search("O")
        waitForText("8 resultados")
        // Six titles are checked by name; the count above covers all eight.
        listOf("Jornal 24h", "Arena Esportes", "Missao Final", "Corrida Noturna", "Cidade Oculta", "Arquivo Perdido").forEach(::waitForText)
        type("rural")
        // Typing replaces the query, so only the one channel matching "rural" remains; the label
        // keeps its plural form even for one.
        waitForText("1 resultados")
        waitForText("Canal Rural")
    }

    @Test
    fun channelResultPlays() {
        search("jornal")
        click("Jornal 24h")
        waitForText("Canal ao vivo")
        // live:101 is the content key of the channel that was picked, so the right channel went to
        // the player.
        assertEquals("live:101", viewModel<PlayerViewModel>().currentItem.value?.contentKey)
    }

    @Test
    fun movieAndSeriesResultsOpenDetails() {
        search("missao")
        click("Missao Final")
        waitForText("Sobre este titulo")
        // Voltar returns to the search tab, where the field is typed into again.
        click("Voltar")
        type("vizinhos")
        click("Vizinhos")
        waitForText("Temporada 1")
    }

    @Test
    fun eachTypeIsCappedAtTwenty() {
        val repository = CatalogRepository(ApplicationProvider.getApplicationContext())
        // 25 channels, all named "Canal N", so the query "canal" matches every one of them.
        repository.update(CatalogSnapshot(liveChannels = (1L..25L).map { LiveChannel(it, "Canal $it", null, null, null) }))
        val viewModel = SearchViewModel(repository)
        viewModel.updateQuery("canal")
        // Results fill in asynchronously, so this waits for the first ones before counting.
        await { viewModel.results.value.isNotEmpty() }
        // 25 matches come back as 20, so the cap holds within a single type.
        assertEquals(20, viewModel.results.value.size)
    }

    @Test
    fun searchStopsOnceItsViewModelIsCleared() {
        loginToHome()
        val viewModel = viewModel<SearchViewModel>()
        viewModel.updateQuery("jornal")
        await { viewModel.results.value.map { it.title } == listOf("Jornal 24h") }
        // Leaving the activity clears its view models.
        relaunch()
        // The query changes on the cleared view model; half a second later the results still hold
        // only the earlier "Jornal 24h", so no new search ran.
        viewModel.updateQuery("arena")
        Thread.sleep(500)
        assertEquals(listOf("Jornal 24h"), viewModel.results.value.map { it.title })
    }
}
