/*
 * Checks UrlNormalizer's output on three inputs, and that repositories read back what was written.
 * Each persistence test writes through the app or a repository, then hands readStored a factory
 * for a fresh repository and a condition that the fresh instance must reach. Only a new instance
 * over the same context shows that the data went through storage and not just through memory. The
 * last test also checks that close writes keep the order of their calls.
 */
package com.oblefen.app

import androidx.test.core.app.ApplicationProvider
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.model.CatalogSnapshot
import com.oblefen.app.core.network.provider.UrlNormalizer
import com.oblefen.app.core.player.PlaybackProgress
import com.oblefen.app.core.player.PlaybackProgressRepository
import com.oblefen.app.core.session.SessionRepository
import com.oblefen.app.feature.player.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** UrlNormalizer and the repositories' encode/decode round trips. */
class RulesTest : AppTest() {
    /**
     * Every repository made in these tests gets this same application context, so new instances
     * read what earlier ones stored.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun urlNormalizerAddsSchemeAndTrailingSlash() {
        assertEquals("http://host:8080/", UrlNormalizer.normalize("  host:8080 "))
        // An https scheme and an existing slash are kept as they are.
        assertEquals("https://host/", UrlNormalizer.normalize("https://host/"))
        // A path gets the slash too, so /x becomes /x/.
        assertEquals("http://host/x/", UrlNormalizer.normalize("http://host/x"))
    }

    @Test
    fun catalogAndSessionSurviveARestart() {
        loginToHome()
        // New instances decode what the app encoded at login, nulls included.
        val catalog = readStored({ CatalogRepository(context) }) { it.catalog.value == home.catalog.value }
        val session = readStored({ SessionRepository(context) }) { it.session.value == home.session.value }
        // Movie 202 is stored without a container extension, and it must decode as null again.
        assertEquals(null, catalog.catalog.value.movies.first { it.id == 202L }.containerExtension)
        // Zero connections must come back as 0 and not be lost.
        assertEquals(0, session.session.value?.activeConnections)
        assertEquals("demo123", session.credentials.value?.password)
    }

    @Test
    fun progressSkipsUnknownDurations() {
        launch()
        waitForText("Servidor (URL)")
        val player = viewModel<PlayerViewModel>()
        val newProgress = { PlaybackProgressRepository(context) }
        // A duration of 0 counts as unknown, so this entry is never stored; rules:2, with 10 000
        // ms, is stored.
        player.saveProgress("rules:1", 1_000, 0)
        player.saveProgress("rules:2", 3_000, 10_000)
        val restored = readStored(newProgress) { it.progress.value["rules:2"] == PlaybackProgress("rules:2", 3_000, 10_000) }
        // Writes land in call order, so once rules:2 is read back, rules:1, written before it,
        // would be there too had it been stored.
        assertEquals(false, "rules:1" in restored.progress.value)
    }

    @Test
    fun backToBackWritesLandInCallOrder() {
        loginToHome()
        val stored = home.catalog.value
        // Cleared before its first read is in, then right after an update: the old catalog does
        // not come back.
        val catalog = CatalogRepository(context).apply { clear() }
        // One second for the repository's own first read to finish; a late read that overwrote the
        // cleared state would show up in the next check.
        Thread.sleep(1_000)
        // CatalogSnapshot() is the empty catalog that a cleared repository holds.
        assertEquals(CatalogSnapshot(), catalog.catalog.value)
        catalog.update(stored)
        // Cleared right after the update: if the writes ran out of order, the update would win and
        // the old catalog would be read back.
        catalog.clear()
        Thread.sleep(1_000)
        assertEquals(CatalogSnapshot(), catalog.catalog.value)

        val player = viewModel<PlayerViewModel>()
        (1..5).forEach { player.saveProgress("order:$it", 1_000, 10_000) }
        readStored({ PlaybackProgressRepository(context) }) { restored -> (1..5).all { "order:$it" in restored.progress.value } }
    }
}
