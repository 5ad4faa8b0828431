package com.oblefen.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import java.util.concurrent.TimeUnit
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.feature.player.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class LiveTest : AppTest() {
    private fun openLive() {
        loginToHome()
        openTab("Canais")
        waitForText("Todos os canais")
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun categoryChipFiltersChannels() {
        openLive()
        clickChip("Esportes")
        waitForText("Arena Esportes")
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
        compose.onAllNodesWithText("Adicionar aos favoritos")[0].performClick()
        await { home.favorites.value == setOf(FavoriteRef("live", 101)) }
        clickChip("Favoritos")
        waitForText("Remover dos favoritos")
        assertEquals(false, shown("Arena Esportes"))
        click("Remover dos favoritos")
        waitForText("Nenhum canal nesta selecao")
    }

    @Test
    fun tappingAChannelPlaysIt() {
        openLive()
        click("Jornal 24h")
        waitForText("Canal ao vivo")
        assertEquals("${server.url()}/live/demo/demo123/101.ts", viewModel<PlayerViewModel>().currentItem.value?.streamUrl)
        // Playing moves the position on (a live item has no resume point). ExoPlayer's own thread
        // waits on the paused clock, so each check moves it on a little.
        await {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            (playerView()?.player?.currentPosition ?: 0L) > 0L
        }
    }
}
