package com.oblefen.app

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import com.oblefen.app.feature.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NavigationTest : AppTest() {
    private val tabs = listOf(
        "Canais" to "Todos os canais",
        "Filmes" to "Todos os filmes",
        "Series" to "Todas as series",
        "Busca" to "Buscar canais, filmes e series",
        "Config" to "Sessao atual",
        "Home" to "Canais ao vivo",
    )

    private fun tabLabelsInOrder(): List<String> = compose.onAllNodes(hasClickAction())
        .fetchSemanticsNodes()
        .mapNotNull { node -> listOf("Home", "Canais", "Filmes", "Series", "Busca", "Config").firstOrNull { hasText(it).matches(node) } }

    @Test
    fun phoneBottomBarSwitchesTabsInOrder() {
        loginToHome()
        assertEquals(listOf("Home", "Canais", "Filmes", "Series", "Busca", "Config"), tabLabelsInOrder().take(6))
        tabs.forEach { (tab, content) ->
            openTab(tab)
            waitForText(content)
        }
    }

    @Test
    fun tvGetsTheTopRowInstead() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
            .setSystemFeature("android.software.leanback", true)
        loginToHome()
        assertEquals(listOf("Home", "Canais", "Filmes", "Series", "Busca", "Config"), tabLabelsInOrder().take(6))
        openTab("Filmes")
        waitForText("Todos os filmes")
        // No bottom NavigationBar: the top row's items are focusable Surfaces.
        val focusable = compose.onAllNodes(hasText("Filmes") and hasClickAction()).fetchSemanticsNodes()
        assertEquals(1, focusable.size)
        assertTrue(focusable.single().config.contains(SemanticsActions.RequestFocus))
    }

    @Test
    fun clearedSessionRedirectsToLoginWithEmptyBackStack() {
        loginToHome()
        openTab("Filmes")
        waitForText("Todos os filmes")
        viewModel<SettingsViewModel>().logout()
        waitForText("Servidor (URL)")
        activity { it.onBackPressedDispatcher.onBackPressed() }
        assertTrue(activity { it.isFinishing })
    }
}
