/*
 * Drives the player screen end to end: each test logs in, opens the featured movie, starts it and
 * waits until ExoPlayer reports a positive duration before it checks position or stream URL.
 * Progress goes in through PlayerViewModel.saveProgress and is read back from home.progress, keyed
 * by a content key such as "movie:201". Pressing Voltar is what stores the position or drops it.
 * The failure test starts a recent playback with a live URL that fails, then waits with the clock
 * advancing for the error card, once before a retry and once after it.
 */
package com.oblefen.app

import androidx.compose.ui.test.hasText
import androidx.media3.common.Player
import com.oblefen.app.core.library.RecentPlayback
import com.oblefen.app.feature.home.HomePlaybackViewModel
import com.oblefen.app.feature.player.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PlayerTest : AppTest() {
    /**
     * Throws if no player view is on screen or it has no player yet, so it is read only after
     * playMissaoFinal's wait.
     */
    private val player: Player get() = playerView()!!.player!!

    /** Plays the featured "Missao Final" (600 s) from its details, once ExoPlayer knows its length. */
    private fun playMissaoFinal(fromHome: Boolean = true) {
        if (fromHome) click("Ver destaque")
        click("Assistir agora")
        // ExoPlayer reports an unset duration as a negative value until the media is prepared, so
        // this waits until the 600 s length is known and seeks and resume checks are meaningful.
        await { playerView()?.player?.duration?.let { it > 0 } == true }
    }

    @Test
    fun exoPlayerGetsTheItemsStreamUrl() {
        loginToHome()
        playMissaoFinal()
        assertEquals("${server.url()}/movie/demo/demo123/201.mkv", player.currentMediaItem?.localConfiguration?.uri.toString())
    }

    @Test
    fun resumesFromSavedProgress() {
        loginToHome()
        // Saved before playback starts, so the player finds it: 120 000 of 600 000 ms is two
        // minutes into the ten, shown below as "Retomando em 2 min".
        viewModel<PlayerViewModel>().saveProgress("movie:201", 120_000, 600_000)
        playMissaoFinal()
        waitForText("Retomando em 2 min")
        // The position may have moved on past 120 000 ms while playing, but it must stay below the
        // end.
        assertTrue(player.currentPosition in 120_000L until 600_000L)
    }

    @Test
    fun leavingSavesProgressAndClearsItPast95Percent() {
        loginToHome()
        playMissaoFinal()
        // 300 000 of 600 000 ms is 50%, under the 95% cut, so leaving keeps an entry; 570 000 in
        // the wait below is 95% of 600 000.
        player.seekTo(300_000)
        click("Voltar")
        // It may have played on a little past the seek before leaving.
        await { home.progress.value["movie:201"]?.positionMs?.let { it in 300_000L until 570_000L } == true }
        // Leaving also empties the player's current item.
        assertNull(viewModel<PlayerViewModel>().currentItem.value)

        // After Voltar the details screen is still shown, so only "Assistir agora" is pressed.
        playMissaoFinal(fromHome = false)
        // 580 000 of 600 000 ms is about 96.7%, past 95%, so leaving removes the entry instead of
        // updating it.
        player.seekTo(580_000)
        click("Voltar")
        await { "movie:201" !in home.progress.value }
    }

    private fun awaitFailure() = awaitAdvancingClock(1_000) {
        // onAllNodes instead of onNode, so a match in more than one node still counts rather than
        // failing the lookup.
        compose.onAllNodes(hasText("Falha na reproducao")).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun failedStreamShowsErrorCardWithRetry() {
        loginToHome()
        // A recent whose channel the provider no longer serves: its stream fails once ExoPlayer's
        // retries run out.
        viewModel<HomePlaybackViewModel>().playRecent(
            RecentPlayback("live:999", "Canal removido", null, "${server.url()}/live/demo/demo123/999.ts", true),
        )
        click("Canal removido")
        awaitFailure()
        click("Tentar novamente")
        // The retry must first put the player back into preparing before it fails a second time.
        waitForText("Preparando reproducao")
        awaitFailure()
    }
}
