/*
 * Checks the live channels tab: filtering by chip, now-and-next guide text, favorites feeding the
 * Favoritos chip, and playback of a tapped channel. Every test first logs in and opens the Canais
 * tab.
 */
package com.oblefen.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.feature.player.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class LiveTest : AppTest() {
    private fun openLive() {
        loginToHome()
        openTab("Canais")
        waitForText("Todos os canais")
    }

    /**
     * Returns a boolean instead of asserting, so a test can check that something is absent.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun categoryChipFiltersChannels() {
        openLive()
        clickChip("Esportes")
        waitForText("Arena Esportes")
        // Checked only after the filtered channel shows, so the chip has already been applied.
        assertEquals(false, shown("Jornal 24h"))
    }

    @Test
    fun guideShowsNowAndNextDecodedFromBase64() {
        openLive()
        waitForText("Agora: Jornal da Manha")
        waitForText("Proximo: Jornal da Noite")
        // Its short EPG has nothing left, so the simple data table fills the guide.
        waitForText("Agora: Futebol ao vivo")
    }

    @Test
    fun favoriteToggleFeedsTheFavoritesChip() {
        openLive()
        // The first card's button, which the awaited set shows to be live channel 101.
        compose.onAllNodesWithText("Adicionar aos favoritos")[0].performClick()
        await { home.favorites.value == setOf(FavoriteRef("live", 101)) }
        clickChip("Favoritos")
        waitForText("Remover dos favoritos")
        // With only channel 101 a favorite, the other channels leave the grid.
        assertEquals(false, shown("Arena Esportes"))
        click("Remover dos favoritos")
        // Removing the only favorite empties the Favoritos selection.
        waitForText("Nenhum canal nesta selecao")
    }

    @Test
    fun tappingAChannelPlaysIt() {
        openLive()
        click("Jornal 24h")
        waitForText("Canal ao vivo")
        // The whole URL is compared, so any change in its path or extension shows up here.
        assertEquals("${server.url()}/live/demo/demo123/101.ts", viewModel<PlayerViewModel>().currentItem.value?.streamUrl)
        // Playing moves the position on (a live item has no resume point).
        awaitAdvancingClock(100) { (playerView()?.player?.currentPosition ?: 0L) > 0L }
    }
}
