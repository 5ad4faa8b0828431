/*
 * Drives the app through helpers that find nodes by their visible text and wait for conditions
 * while idling Robolectric's main looper. Each test starts from a launched app that has been
 * logged out and reset. One ActivityScenario is held at a time: launch replaces it, relaunch
 * closes it first, and activity and viewModel reach into its current activity, so they need a
 * launch first. The XtreamStubServer in the companion is shared by the whole JVM.
 */
package com.oblefen.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import com.oblefen.app.feature.home.HomeViewModel
import com.oblefen.app.feature.settings.SettingsViewModel
import com.oblefen.app.stub.XtreamStubServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the app as it joins itself: MainActivity under Robolectric with the real application and
 * Hilt, against the provider stand-in started in-process.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /**
     * An empty rule starts no activity, so MainActivity is launched through ActivityScenario and
     * the rule only finds and waits on its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Null until the first launch, and activity() dereferences it with !!.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * The DataStores live for the whole JVM, so each test starts by clearing what an earlier one
     * stored, through the app's own logout and reset.
     */
    @Before
    fun startClean() {
        launch()
        val settings = viewModel<SettingsViewModel>()
        settings.logout()
        settings.resetToDefaults()
        // The status message confirms that the reset has landed before the activity is closed.
        await { settings.uiState.value.statusMessage == "Configuracoes restauradas para o padrao." }
        // Closed so that each test makes its own launch, possibly with an intent.
        scenario?.close()
    }

    @After
    fun close() {
        scenario?.close()
    }

    fun launch(intent: Intent? = null) {
        // Overwrites the field without closing an earlier scenario, so a fresh start goes through
        // relaunch.
        scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)
    }

    /** Leaves and opens the app again; the process, and so its singletons, stay. */
    fun relaunch() {
        scenario?.close()
        launch()
    }

    /**
     * Scoped to the activity's ViewModelStore, so repeated calls within one launch return one
     * instance, and a relaunch gets a new one.
     */
    inline fun <reified T : ViewModel> viewModel(): T = activity { ViewModelProvider(it)[T::class.java] }

    fun <R> activity(block: (MainActivity) -> R): R {
        var result: Result<R>? = null
        // The result!! below relies on onActivity having run the block before it returns.
        // runCatching carries an exception out so that it is rethrown on the caller's side.
        scenario!!.onActivity { result = runCatching { block(it) } }
        return result!!.getOrThrow()
    }

    val home: HomeViewModel get() = viewModel()

    /**
     * Depth-first walk of the view tree from the decor view, which returns the first PlayerView
     * found, or null when no player is attached.
     */
    fun playerView(view: View = activity { it.window.decorView }): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Work posted to the main looper from other threads (network, DataStore) runs only while the
     * test idles it, so each check idles it first.
     */
    fun await(timeoutMs: Long = 15_000, condition: () -> Boolean) {
        try {
            // waitUntil polls this lambda until it returns true, or throws once timeoutMs has
            // passed.
            compose.waitUntil(timeoutMs) {
                ShadowLooper.idleMainLooper()
                condition()
            }
        } catch (e: Throwable) {
            // What the screen showed, for the report.
            runCatching { println(compose.onRoot(useUnmergedTree = true).printToString()) }
            // Rethrown after printing, so the test still fails.
            throw e
        }
        // Once the condition holds, Compose is settled before the caller asserts.
        compose.waitForIdle()
    }

    /** ExoPlayer's own thread waits on Robolectric's paused clock, so each check moves it on by [stepMs]. */
    fun awaitAdvancingClock(stepMs: Long, condition: () -> Boolean) = await {
        // With a step of 100 ms, each poll moves the paused clock on by 100 ms, which a plain
        // await never does.
        ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS)
        condition()
    }

    /**
     * Waits until a new repository instance, as after a restart, reads what [check] expects. A
     * reader made while a write lands can miss that write, so a stale one is replaced.
     */
    fun <R> readStored(create: () -> R, check: (R) -> Boolean): R {
        var reader = create()
        var since = System.currentTimeMillis()
        await {
            // When the check fails, this also replaces a reader older than 500 ms, so the next
            // poll reads through a fresh instance.
            check(reader) || false.also {
                if (System.currentTimeMillis() - since > 500) {
                    reader = create()
                    since = System.currentTimeMillis()
                }
            }
        }
        // The reader that passed is returned, so callers can read further from it.
        return reader
    }

    fun waitForText(text: String, substring: Boolean = false) {
        // Matches are counted rather than asserted one by one, so text shown twice does not fail
        // the wait.
        await { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
    }

    fun click(text: String) {
        waitForText(text)
        // onNodeWithText needs exactly one match, which is why tab and clickChip narrow their
        // matchers.
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /** A bottom-bar or TV-row tab, not a rail title with the same words. */
    fun tab(label: String) = compose.onNode(hasText(label) and hasClickAction())

    fun openTab(label: String) {
        waitForText(label)
        tab(label).performClick()
        compose.waitForIdle()
    }

    /** A category chip, not a card that shows the same category name. */
    fun clickChip(label: String) {
        waitForText(label)
        // Role.Checkbox picks out the chip among the nodes that carry this text.
        compose.onNode(hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        compose.waitForIdle()
    }

    fun typeLogin(url: String = server.url(), user: String = server.username(), password: String = server.password()) {
        waitForText("Servidor (URL)")
        // Empty values are skipped, so a test can leave a field blank.
        if (url.isNotEmpty()) compose.onNodeWithText("Servidor (URL)").performTextInput(url)
        if (user.isNotEmpty()) compose.onNodeWithText("Usuario").performTextInput(user)
        if (password.isNotEmpty()) compose.onNodeWithText("Senha").performTextInput(password)
    }

    /** Starts the app, logs in to the stand-in and waits for Home with its catalog. */
    fun loginToHome() {
        launch()
        typeLogin()
        click("Entrar")
        waitForText("Canais ao vivo")
    }

    companion object {
        /**
         * Port 0 lets the system choose a free port. The server is made once, on first use, so
         * every test and relaunch reaches the same instance, and url() reports it.
         */
        val server: XtreamStubServer by lazy { XtreamStubServer(0) }
    }
}
