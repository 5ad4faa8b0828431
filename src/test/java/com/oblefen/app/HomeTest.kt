/*
 * Checks Home after login: its featured title and its rails come from the catalog, and a played
 * movie joins a continue-watching rail from which it plays again through PlayerViewModel.
 */
package com.oblefen.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.oblefen.app.feature.player.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest : AppTest() {
    @Test
    fun railsComeFromTheCatalog() {
        loginToHome()
        // The first movie is featured; channels, movies and series each get a rail.
        waitForText("Filme em destaque do seu catalogo.")
        listOf("Jornal 24h", "Arena Esportes", "O Ultimo Verao", "Corrida Noturna", "Vizinhos", "Arquivo Perdido").forEach(::waitForText)
    }

    @Test
    fun recentPlaysAgainFromContinueWatching() {
        loginToHome()
        click("O Ultimo Verao")
        waitForText("Reproducao sob demanda")
        click("Voltar")
        waitForText("Continuar assistindo")
        val player = viewModel<PlayerViewModel>()
        // Back has left no current item, so a later non-null value can only come from the
        // continue-watching click.
        assertEquals(null, player.currentItem.value)
        // The movie now stands in two rails; "Continuar assistindo" comes first.
        compose.onAllNodes(hasText("O Ultimo Verao"))[0].performClick()
        // The click takes effect asynchronously, so the item is awaited before its key is read.
        await { player.currentItem.value != null }
        assertEquals("movie:202", player.currentItem.value?.contentKey)
        waitForText("Reproducao sob demanda")
    }
}
