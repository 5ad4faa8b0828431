/*
 * Checks where startup leads: to Login when no session is saved, to Home with a re-synced catalog
 * when one is saved, and to Home with the stored catalog when the server can no longer be reached.
 */
package com.oblefen.app

import androidx.test.core.app.ApplicationProvider
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.model.CatalogSnapshot
import com.oblefen.app.stub.XtreamStubServer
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
        // An empty stored catalog, so only the re-sync can bring the channels back.
        CatalogRepository(ApplicationProvider.getApplicationContext()).update(CatalogSnapshot())
        await { home.catalog.value.liveChannels.isEmpty() }
        relaunch()
        // Startup passes through its loading card, then Home with the re-synced catalog.
        waitForText("Canais ao vivo")
        // Three channels again, which can only have come from the re-sync, since the stored
        // catalog was empty.
        await { home.catalog.value.liveChannels.size == 3 }
    }

    @Test
    fun failedResyncStillOpensHome() {
        // A server of its own on a free port, so closing it leaves the server the other tests use
        // untouched.
        val gone = XtreamStubServer(0)
        launch()
        typeLogin(url = gone.url())
        click("Entrar")
        waitForText("Canais ao vivo")
        gone.close()
        // Closed after login, so the re-sync on relaunch fails and "Jornal 24h" can only come from
        // the catalog stored at login.
        relaunch()
        waitForText("Canais ao vivo")
        waitForText("Jornal 24h")
    }
}
