package com.oblefen.app

import org.junit.Assert.assertEquals
import org.junit.Test

class StartupTest : AppTest() {
    @Test
    fun withoutSavedSessionOpensLogin() {
        launch()
        waitForText("Servidor (URL)")
    }

    @Test
    fun withSavedSessionResyncsAndOpensHome() {
        loginToHome()
        relaunch()
        // Startup passes through its loading card, then Home with the re-synced catalog.
        waitForText("Canais ao vivo")
        assertEquals(3, home.catalog.value.liveChannels.size)
    }
}
