/*
 * Login form composable: it collects AuthUiState from a Hilt view model and draws the brand mark,
 * a card with the server URL, username and password fields, the submit button and any error text,
 * then a support line under the card. Each keystroke goes to a view model update function and
 * comes back through uiState, so the fields always show the view model's values. The button calls
 * submit, and the screen leaves only through onAuthenticated, which the effect below calls.
 */
package com.oblefen.app.feature.auth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.ui.components.PlixBrandMark
import com.oblefen.app.core.ui.components.PlixTextField

@Composable
fun LoginScreen(
    appName: String,
    supportLabel: String,
    whatsappNumber: String,
    onAuthenticated: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    // Collection pauses while the screen is below STARTED; on resume the latest state is shown
    // again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Navigates once, when the view model reports the session and catalog stored.
    LaunchedEffect(uiState.isAuthenticated) {
        // Keyed on isAuthenticated, the effect restarts only when the flag changes, and its first
        // run with false does nothing.
        if (uiState.isAuthenticated) onAuthenticated()
    }

    // verticalScroll comes before padding, so the 24 dp padding scrolls with the content and the
    // whole form can still be reached on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PlixBrandMark()
        // widthIn(max = 480.dp) before fillMaxWidth caps the card: on a wide screen it stays 480
        // dp, and on a narrow one it fills the width.
        Surface(
            modifier = Modifier.widthIn(max = 480.dp).fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
            color = Color(0xCC0E1525),
            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f)),
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = "Entrar no $appName",
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                PlixTextField(
                    value = uiState.serverUrl,
                    onValueChange = viewModel::updateServerUrl,
                    label = "Servidor (URL)",
                    modifier = Modifier.fillMaxWidth(),
                )
                PlixTextField(
                    value = uiState.username,
                    onValueChange = viewModel::updateUsername,
                    label = "Usuario",
                    modifier = Modifier.fillMaxWidth(),
                )
                // The transformation masks only the drawing; uiState.password still holds the
                // typed text.
                PlixTextField(
                    value = uiState.password,
                    onValueChange = viewModel::updatePassword,
                    label = "Senha",
                    modifier = Modifier.fillMaxWidth(),
                    visualTransformation = PasswordVisualTransformation(),
                )
                // Disabled while canSubmit is false, so blank fields or a running request block
                // another submit; the label switches to a connecting message during the request.
                Button(
                    onClick = viewModel::submit,
                    enabled = uiState.canSubmit,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(if (uiState.isSubmitting) "Conectando..." else "Entrar")
                }
                // A null errorMessage shows nothing; otherwise the message sits under the button
                // in a fixed error color until the view model clears it.
                uiState.errorMessage?.let { message ->
                    Text(text = message, color = Color(0xFFFFB4AB), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        Text(
            text = "$supportLabel $whatsappNumber",
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.72f),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
