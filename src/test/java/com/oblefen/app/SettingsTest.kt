package com.oblefen.app

import androidx.test.core.app.ApplicationProvider
import com.oblefen.app.core.config.AdCorner
import com.oblefen.app.core.config.AppConfigViewModel
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.core.library.UserLibraryRepository
import com.oblefen.app.feature.live.LiveLibraryViewModel
import com.oblefen.app.feature.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest : AppTest() {
    private fun openSettings() {
        loginToHome()
        openTab("Config")
        waitForText("Sessao atual")
    }

    @Test
    fun showsTheCurrentSessionAndSyncs() {
        openSettings()
        waitForText("Servidor: ${server.url()}/", substring = true)
        waitForText("Usuario: demo", substring = true)
        waitForText("Status: Active", substring = true)
        waitForText("0/2 conexoes em uso", substring = true)
        waitForText("TS")
        click("Sincronizar servidor")
        waitForText("Catalogo sincronizado com sucesso.")
    }

    @Test
    fun logoutClearsEverythingAndReturnsToLogin() {
        openSettings()
        assertTrue(home.catalog.value.movies.isNotEmpty())
        viewModel<LiveLibraryViewModel>().toggleFavorite(101)
        // Let the favorite reach the store first, so logout's clearing is the last write.
        readStored({ UserLibraryRepository(ApplicationProvider.getApplicationContext()) }) { FavoriteRef("live", 101) in it.favorites.value }
        click("Logout deste servidor")
        waitForText("Servidor (URL)")
        assertNull(home.session.value)
        assertTrue(home.catalog.value.movies.isEmpty())
        assertTrue(home.favorites.value.isEmpty())
    }

    @Test
    fun configurationSavesResetsExportsAndImports() {
        launch()
        val settings = viewModel<SettingsViewModel>()
        val config = viewModel<AppConfigViewModel>().config
        fun awaitMessage(message: String) = await { settings.uiState.value.statusMessage == message }

        settings.updateAppName("Minha TV")
        settings.updateAdCorner(AdCorner.TOP_START)
        settings.save()
        awaitMessage("Configuracoes salvas neste aparelho.")
        await { config.value.branding.appName == "Minha TV" }
        waitForText("Entrar no Minha TV")

        settings.exportJson()
        val exported = settings.uiState.value.importExportJson
        assertTrue(exported.contains("\"corner\": \"TOP_START\""))

        settings.resetToDefaults()
        await { config.value.branding.appName == "Plix" && config.value.ads.corner == AdCorner.BOTTOM_END }

        settings.updateImportExportJson(exported)
        settings.importJson()
        awaitMessage("Configuracoes importadas com sucesso.")
        await { config.value.branding.appName == "Minha TV" && config.value.ads.corner == AdCorner.TOP_START }
    }

    @Test
    fun importRejectsMalformedJsonAndFallsBackPerKey() {
        launch()
        val settings = viewModel<SettingsViewModel>()
        val config = viewModel<AppConfigViewModel>().config

        settings.updateImportExportJson("{nao e json")
        settings.importJson()
        await { settings.uiState.value.statusMessage == "Nao foi possivel importar esse JSON. Revise o conteudo." }

        // Missing keys take the defaults, and so does a corner that names none.
        settings.updateImportExportJson("""{"branding":{"appName":"Outra"},"ads":{"corner":"MEIO","enabled":true}}""")
        settings.importJson()
        await { settings.uiState.value.statusMessage == "Configuracoes importadas com sucesso." }
        // A present "ads" object without the key reads false, as the importer documents.
        await { config.value.branding.appName == "Outra" && !config.value.ads.bannerEnabled }
        assertEquals("Desenvolvido por", config.value.branding.supportLabel)
        assertEquals("contato@helpdesk.example", config.value.support.email)
        assertEquals(AdCorner.BOTTOM_END, config.value.ads.corner)
    }
}
