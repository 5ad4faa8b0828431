/*
 * Decides where the app goes at launch. Once the session repository reports ready, it sends the
 * user to login if the stored session or credentials are missing. Otherwise it syncs the catalog
 * with the provider and goes to home. The state flow starts at Loading and changes to one route
 * through the coroutine started from init.
 */
package com.oblefen.app.feature.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class StartupViewModel @Inject constructor(
    private val sessionRepository: SessionRepository,
    private val catalogRepository: CatalogRepository,
    private val providerClient: XtreamProviderClient,
) : ViewModel() {

    private val mutableState = MutableStateFlow<StartupState>(StartupState.Loading)
    /**
     * Read-only view for the UI; only this class writes mutableState.
     */
    val state: StateFlow<StartupState> = mutableState.asStateFlow()

    init {
        bootstrap()
    }

    private fun bootstrap() {
        viewModelScope.launch {
            // Suspends until isReady emits true, so session and credentials are read only after
            // the repository reports ready.
            sessionRepository.isReady.filter { it }.first()
            val session = sessionRepository.session.value
            val credentials = sessionRepository.credentials.value

            // Either value missing counts as logged out; the sync below needs credentials.
            if (session == null || credentials == null) {
                mutableState.value = StartupState.GoToLogin
                return@launch
            }

            // A failed catalog sync still continues to the home screen.
            providerClient.syncCatalog(credentials)
                .onSuccess { result ->
                    catalogRepository.update(result)
                    // The catalog is updated before the state changes, so home opens after the new
                    // sync result is stored.
                    mutableState.value = StartupState.GoToHome
                }
                .onFailure {
                    mutableState.value = StartupState.GoToHome
                }
        }
    }
}
