/*
 * Checks navigation. On a phone, the bottom bar lists its tabs in order and each tab opens its
 * screen. A leanback launch shows a top row that the D-pad moves along. After a logout, Back
 * closes the app because nothing is left on the stack.
 */
package com.oblefen.app

import android.app.Application
import android.view.KeyEvent
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.requestFocus
import androidx.test.core.app.ApplicationProvider
import com.oblefen.app.feature.settings.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NavigationTest : AppTest() {
    /**
     * Each tab is paired with text that only its screen shows, and Home comes last to return to
     * the start.
     */
    private val tabs = listOf(
        "Canais" to "Todos os canais",
        "Filmes" to "Todos os filmes",
        "Series" to "Todas as series",
        "Busca" to "Buscar canais, filmes e series",
        "Config" to "Sessao atual",
        "Home" to "Canais ao vivo",
    )

    /**
     * Keeps the clickable nodes whose text matches a tab label, in semantics order, and drops the
     * rest.
     */
    private fun tabLabelsInOrder(): List<String> = compose.onAllNodes(hasClickAction())
        .fetchSemanticsNodes()
        .mapNotNull { node -> listOf("Home", "Canais", "Filmes", "Series", "Busca", "Config").firstOrNull { hasText(it).matches(node) } }

    @Test
    fun phoneBottomBarSwitchesTabsInOrder() {
        loginToHome()
        // Only the first six are compared, so clickable content further on that happens to match a
        // label does not count.
        assertEquals(listOf("Home", "Canais", "Filmes", "Series", "Busca", "Config"), tabLabelsInOrder().take(6))
        tabs.forEach { (tab, content) ->
            openTab(tab)
            waitForText(content)
        }
    }

    private fun pressKey(code: Int) = activity {
        // A down event and an up event make one key press.
        it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    @Test
    fun tvLaunchesFromLeanbackAndMovesAlongTheTopRow() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The device is made to report the leanback feature before the TV launch intent is looked
        // up.
        shadowOf(context.packageManager).setSystemFeature("android.software.leanback", true)
        val intent = context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        launch(intent)
        typeLogin()
        click("Entrar")
        waitForText("Canais ao vivo")
        // The row stands above the content, where the phone's bar would be below it.
        assertTrue(tab("Home").getBoundsInRoot().bottom < compose.onNodeWithText("Canais ao vivo").getBoundsInRoot().top)
        tab("Home").requestFocus()
        // The remote moves along the row in tab order, then opens the focused tab.
        listOf("Canais", "Filmes").forEach { label ->
            pressKey(KeyEvent.KEYCODE_DPAD_RIGHT)
            // Focus moves while the key events are processed, so the check waits for idle first.
            compose.waitForIdle()
            tab(label).assertIsFocused()
        }
        // Two presses to the right left Filmes focused, so centre opens the movies screen.
        pressKey(KeyEvent.KEYCODE_DPAD_CENTER)
        waitForText("Todos os filmes")
    }

    @Test
    fun clearedSessionRedirectsToLoginWithEmptyBackStack() {
        loginToHome()
        openTab("Filmes")
        waitForText("Todos os filmes")
        // The logout is called from outside the UI, so the app itself must bring up the login
        // screen.
        viewModel<SettingsViewModel>().logout()
        waitForText("Servidor (URL)")
        activity { it.onBackPressedDispatcher.onBackPressed() }
        // Back from login finishes the activity, which shows that no earlier screen was left below
        // it.
        assertTrue(activity { it.isFinishing })
    }
}
