/*
 * Drives the login form by holding every field, the busy flag, the error text and the logged-in
 * flag in one state flow. The three update methods write a single field into that flow. submit()
 * reads the flow, authenticates with the provider, then syncs the catalog, and stores the session
 * and catalog only after both calls succeed. isAuthenticated becomes true only on that full
 * success path, and isSubmitting is reset on every outcome.
 */
package com.oblefen.app.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.network.provider.ProviderAuthResult
import com.oblefen.app.core.network.provider.ServerCredentials
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val providerClient: XtreamProviderClient,
    private val sessionRepository: SessionRepository,
    private val catalogRepository: CatalogRepository,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; the UI observes the read-only uiState view of it.
     */
    private val mutableUiState = MutableStateFlow(AuthUiState())
    val uiState: StateFlow<AuthUiState> = mutableUiState.asStateFlow()

    fun updateServerUrl(value: String) {
        // Editing any field clears the previous error, so a stale message disappears as soon as
        // the user types.
        mutableUiState.update { it.copy(serverUrl = value, errorMessage = null) }
    }

    fun updateUsername(value: String) {
        mutableUiState.update { it.copy(username = value, errorMessage = null) }
    }

    fun updatePassword(value: String) {
        mutableUiState.update { it.copy(password = value, errorMessage = null) }
    }

    fun submit() {
        // The fields are read once, before launching, so edits made while the request runs do not
        // change the credentials that get sent.
        val state = mutableUiState.value
        if (!state.canSubmit) return

        viewModelScope.launch {
            // isSubmitting stays true until one of the three branches below resets it.
            mutableUiState.update { it.copy(isSubmitting = true, errorMessage = null) }

            when (val result = providerClient.authenticate(
                ServerCredentials(state.serverUrl, state.username, state.password)
            )) {
                is ProviderAuthResult.Success -> {
                    // Rebuilt from the same snapshot, so sync and the stored session use exactly
                    // the credentials that just authenticated.
                    val credentials = ServerCredentials(state.serverUrl, state.username, state.password)
                    providerClient.syncCatalog(credentials).onSuccess { catalog ->
                        sessionRepository.update(result.session, credentials)
                        catalogRepository.update(catalog)
                        mutableUiState.update {
                            it.copy(isSubmitting = false, errorMessage = null, isAuthenticated = true)
                        }
                    }.onFailure {
                        // Sessao valida, mas o catalogo nao sincronizou: sem isAuthenticated
                        // a tela nao navega adiante.
                        mutableUiState.update {
                            it.copy(
                                isSubmitting = false,
                                errorMessage = "Login ok, mas nao foi possivel sincronizar o catalogo desse servidor."
                            )
                        }
                    }
                }

                is ProviderAuthResult.Error -> mutableUiState.update {
                    // The provider's own message is shown, and isAuthenticated keeps its previous
                    // value.
                    it.copy(isSubmitting = false, errorMessage = result.message)
                }
            }
        }
    }
}
