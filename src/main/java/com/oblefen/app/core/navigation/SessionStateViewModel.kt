/*
 * Exposes the session repository's current session and readiness flag straight to the UI as
 * read-only StateFlows, with no transformation, so screens can wait for readiness before routing.
 */
package com.oblefen.app.core.navigation

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.model.UserSession
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SessionStateViewModel @Inject constructor(
    sessionRepository: SessionRepository
) : ViewModel() {
    val session: StateFlow<UserSession?> = sessionRepository.session
    val isReady: StateFlow<Boolean> = sessionRepository.isReady
}
