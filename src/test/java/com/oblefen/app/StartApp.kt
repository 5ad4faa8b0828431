/*
 * Starts the provider server on the port given by the stub.port system property, where 0, the
 * default when it is unset, lets the system pick a free port. It then launches MainActivity under
 * Robolectric and waits up to 30 s for the loading text to disappear. After that it prints every
 * text on the first screen, followed by the provider's URL and credentials.
 */
package com.oblefen.app

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import com.oblefen.app.stub.XtreamStubServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: `mvn -Pstart test` (README) starts the provider stand-in, then the app in its host,
 * Robolectric, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        XtreamStubServer(Integer.getInteger("stub.port", 0)).use { server ->
            ActivityScenario.launch(MainActivity::class.java).use {
                // Startup hands over to Login (fresh install) or Home (saved session).
                compose.waitUntil(30_000) { texts(compose.onRoot().fetchSemanticsNode()).none { it == "Preparando seu catalogo" } }
                // waitUntil only sees the loading text disappear; waitForIdle lets the next screen
                // finish composing before it is read.
                compose.waitForIdle()
                println("---- Primeira tela ----")
                // The unmerged tree lists child texts on their own instead of merging them into
                // their parent's.
                texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println(it) }
                println("---- Provedor: ${server.url()}  usuario: ${server.username()}  senha: ${server.password()} ----")
            }
        }
    }

    /**
     * Walks the tree depth first: a node's texts, then its editable text in brackets, then its
     * children's texts in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf("[${it.text}]") }.orEmpty() +
            node.children.flatMap { texts(it) }
}
