/*
 * Tests the Config tab: the session card and a server sync, a logout that clears session, catalog
 * and favorites, and the save, export, restore and import path of the app configuration form. The
 * form test finds controls by text plus a click action, saves them, checks where the ad banner
 * lands, exports JSON, restores the defaults and imports the export again. The last test calls
 * SettingsViewModel.importJson directly to see how malformed and partial JSON are handled, and
 * reads the resulting config from AppConfigViewModel.
 */
package com.oblefen.app

import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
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
        // The server URL is shown with the trailing slash that UrlNormalizer adds.
        waitForText("Servidor: ${server.url()}/", substring = true)
        waitForText("Usuario: demo", substring = true)
        waitForText("Status: Active", substring = true)
        // 0 is the session's activeConnections, which RulesTest also reads back as 0.
        waitForText("0/2 conexoes em uso", substring = true)
        waitForText("TS")
        click("Sincronizar servidor")
        waitForText("Catalogo sincronizado com sucesso.")
    }

    @Test
    fun logoutClearsEverythingAndReturnsToLogin() {
        openSettings()
        assertTrue(home.catalog.value.movies.isNotEmpty())
        // 101 is the live id of "Jornal 24h", as live:101 in SearchTest shows.
        viewModel<LiveLibraryViewModel>().toggleFavorite(101)
        // Let the favorite reach the store first, so logout's clearing is the last write.
        readStored({ UserLibraryRepository(ApplicationProvider.getApplicationContext()) }) { FavoriteRef("live", 101) in it.favorites.value }
        click("Logout deste servidor")
        waitForText("Servidor (URL)")
        assertNull(home.session.value)
        assertTrue(home.catalog.value.movies.isEmpty())
        // All three must be empty after logout, including the favorite just added.
        assertTrue(home.favorites.value.isEmpty())
    }

    /** The form sits below the session cards, so each control is scrolled to first. */
    private fun formNode(text: String) = compose.onNode(hasText(text) and hasClickAction()).performScrollTo()

    private fun press(text: String) {
        formNode(text).performClick()
        // Lets the click's state change recompose before the next control is looked up.
        compose.waitForIdle()
    }

    @Test
    fun configurationSavesResetsExportsAndImports() {
        openSettings()
        // performTextReplacement overwrites the default name, whereas performTextInput would add
        // to it.
        formNode("Nome do app").performTextReplacement("Minha TV")
        press("Reservar espaco do banner")
        // Turns the banner slot on and puts it in the top-left corner, which the export then names
        // TOP_START.
        press("Superior esquerdo")
        press("Salvar")
        waitForText("Configuracoes salvas neste aparelho.")
        // The banner slot moves to the top left corner.
        val slot = compose.onNodeWithContentDescription("Anuncio").getBoundsInRoot()
        // Bounds of 0,0 in the root mean the slot sits flush against the top-left of the screen.
        assertTrue(slot.left == 0.dp && slot.top == 0.dp)

        press("Exportar JSON")
        waitForText("JSON gerado. Agora voce pode copiar e usar em outro aparelho.")
        // The field's editable text is the exported JSON.
        val exported = formNode("JSON de configuracao").fetchSemanticsNode().config[SemanticsProperties.EditableText].text
        // Both edited values are matched by key, including the single space after each colon.
        assertTrue(exported.contains("\"appName\": \"Minha TV\"") && exported.contains("\"corner\": \"TOP_START\""))

        press("Restaurar padrao")
        waitForText("Configuracoes restauradas para o padrao.")
        // Restoring the defaults brings the app name back to Plix.
        waitForText("Plix")

        // The exported text is typed in so it can be imported again.
        formNode("JSON de configuracao").performTextInput(exported)
        press("Importar JSON")
        waitForText("Configuracoes importadas com sucesso.")
        waitForText("Minha TV")
        press("Logout deste servidor")
        // The login heading carries the imported name, so the import reached beyond the form.
        waitForText("Entrar no Minha TV")
    }

    @Test
    fun importRejectsMalformedJsonAndFallsBackPerKey() {
        // Only launched, not logged in: both view models are used directly.
        launch()
        val settings = viewModel<SettingsViewModel>()
        val config = viewModel<AppConfigViewModel>().config

        settings.updateImportExportJson("{nao e json")
        settings.importJson()
        // Malformed JSON ends in this status message, not in an exception.
        await { settings.uiState.value.statusMessage == "Nao foi possivel importar esse JSON. Revise o conteudo." }

        // Missing keys take the defaults, and so does a corner that names none.
        settings.updateImportExportJson("""{"branding":{"appName":"Outra"},"ads":{"corner":"MEIO","enabled":true}}""")
        settings.importJson()
        await { settings.uiState.value.statusMessage == "Configuracoes importadas com sucesso." }
        // A present "ads" object without the key reads false, as the importer documents.
        await { config.value.branding.appName == "Outra" && !config.value.ads.bannerEnabled }
        // Neither the support label nor the support block is in the import, so these are the
        // defaults.
        assertEquals("Desenvolvido por", config.value.branding.supportLabel)
        assertEquals("contato@helpdesk.example", config.value.support.email)
        assertEquals(AdCorner.BOTTOM_END, config.value.ads.corner)
    }
}
