/*
 * Checks ads from end to end: how many app-open requests one session makes, that none is made when
 * ads are off, and where the banner slot sits for a chosen corner. Settings are changed through
 * SettingsViewModel and saved. The test then waits for AppConfigViewModel's config to show them
 * before it relaunches or checks the layout.
 */
package com.oblefen.app

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.appopen.AppOpenAd
import com.oblefen.app.core.config.AdCorner
import com.oblefen.app.core.config.AppConfigViewModel
import com.oblefen.app.feature.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class AdsTest : AppTest() {
    /**
     * Counts every unit id AppOpenAd has recorded in the whole JVM, so each test compares against
     * a count taken before it acts rather than against an absolute number.
     */
    private val requests get() = AppOpenAd.requestedUnitIds.size

    private fun saveAds(enabled: Boolean = true, reserve: Boolean = false, corner: AdCorner = AdCorner.BOTTOM_END) {
        val settings = viewModel<SettingsViewModel>()
        settings.updateAdsEnabled(enabled)
        settings.updateReserveLayoutSpace(reserve)
        settings.updateAdCorner(corner)
        settings.save()
        val config = viewModel<AppConfigViewModel>().config
        // Saving is asynchronous, and without this wait a relaunch could start from the previous
        // settings.
        await { config.value.ads.enabled == enabled && config.value.ads.reserveLayoutSpace == reserve && config.value.ads.corner == corner }
    }

    @Test
    fun oneAppOpenRequestPerSession() {
        val before = requests
        loginToHome()
        openTab("Canais")
        // Login plus moving to another tab must add exactly one request, not one per screen.
        assertEquals(before + 1, requests)
        assertEquals("ca-app-pub-0000000000000000/0000000001", AppOpenAd.requestedUnitIds.last())
    }

    @Test
    fun noRequestWhenAdsAreDisabled() {
        launch()
        saveAds(enabled = false)
        val before = requests
        // The relaunch is where a request would go out, so equal counts once the login screen
        // shows mean none was sent.
        relaunch()
        waitForText("Servidor (URL)")
        assertEquals(before, requests)
    }

    @Test
    fun bannerSlotStandsAtItsCorner() {
        launch()
        saveAds(reserve = true, corner = AdCorner.BOTTOM_START)
        relaunch()
        typeLogin()
        click("Entrar")
        waitForText("Canais ao vivo")
        // BOTTOM_START puts the slot's left edge on the root's left edge, at 0 dp.
        assertEquals(0.dp, compose.onNodeWithContentDescription("Anuncio").getBoundsInRoot().left)

        saveAds(reserve = true, corner = AdCorner.TOP_END)
        val rootRight = compose.onRoot().getBoundsInRoot().right
        // No relaunch here, so the slot has to move to the root's right edge while the app is
        // running, and the check waits for that to happen.
        await { compose.onNodeWithContentDescription("Anuncio").getBoundsInRoot().right == rootRight }
    }
}
