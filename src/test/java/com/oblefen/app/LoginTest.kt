/*
 * Checks what a login attempt leads to. A good account stores its session and catalog, and a
 * rejected account or an unreachable address shows its message. A failed catalog sync after a good
 * login leaves no session. The submit button waits until all fields are filled.
 */
package com.oblefen.app

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LoginTest : AppTest() {
    @Test
    fun validAccountStoresSessionAndCatalogThenOpensHome() {
        loginToHome()
        assertEquals("demo", home.session.value?.username)
        // The server reports ts as its only output format.
        assertEquals(listOf("ts"), home.session.value?.outputFormats)
        assertEquals(3, home.catalog.value.movies.size)
        assertEquals(3, home.catalog.value.series.size)
    }

    @Test
    fun rejectedAccountShowsItsMessage() {
        launch()
        typeLogin(password = "errada")
        click("Entrar")
        waitForText("Nao foi possivel autenticar com esse servidor. Verifique endereco, usuario e senha.")
        assertNull(home.session.value)
    }

    @Test
    fun unreachableServerShowsItsMessage() {
        launch()
        // Nothing is expected to answer on loopback port 1, so the connection itself fails.
        typeLogin(url = "127.0.0.1:1")
        click("Entrar")
        waitForText("Falha ao conectar ao servidor. Confira a URL e tente novamente.")
    }

    @Test
    fun failedCatalogSyncKeepsLoginAndStoresNothing() {
        // A provider that accepts the account but fails every catalog call.
        val broken = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        broken.createContext("/") { exchange ->
            val ok = exchange.requestURI.query.orEmpty().contains("action=").not()
            val body = if (ok) """{"user_info":{"auth":1,"username":"demo"}}""".toByteArray() else ByteArray(0)
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(if (ok) 200 else 500, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        broken.start()
        try {
            launch()
            typeLogin(url = "http://127.0.0.1:${broken.address.port}")
            click("Entrar")
            waitForText("Login ok, mas nao foi possivel sincronizar o catalogo desse servidor.")
            // Even though the account was accepted, no session is kept once the sync fails.
            assertNull(home.session.value)
        } finally {
            // Stopped in finally, so a failed wait does not leave the server running for later
            // tests.
            broken.stop(0)
        }
    }

    @Test
    fun submitStaysDisabledWhileAFieldIsBlank() {
        launch()
        // URL and user are typed, and the password is left blank.
        typeLogin(password = "")
        compose.onNodeWithText("Entrar").assertIsNotEnabled()
        compose.onNodeWithText("Senha").performTextInput("x")
        compose.onNodeWithText("Entrar").assertIsEnabled()
    }
}
