/*
 * Shows a centered loading card while the startup view model decides where to go first, then hands
 * that choice to the caller's navigation callbacks. State is collected with lifecycle awareness,
 * so the screen itself holds no routing logic.
 */
package com.oblefen.app.feature.startup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.ui.components.LoadingStateCard

@Composable
fun StartupScreen(
    onGoToLogin: () -> Unit,
    onGoToHome: () -> Unit,
    viewModel: StartupViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on state, the effect restarts only when the value changes, so each destination
    // callback fires once per new state rather than on every recomposition.
    LaunchedEffect(state) {
        when (state) {
            StartupState.GoToHome -> onGoToHome()
            StartupState.GoToLogin -> onGoToLogin()
            // Loading triggers nothing; the card below stays shown.
            StartupState.Loading -> Unit
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadingStateCard(
            title = "Preparando seu catalogo",
            message = "Verificando sessao salva e atualizando os dados do servidor.",
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
