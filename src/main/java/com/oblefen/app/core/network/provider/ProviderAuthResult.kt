/*
 * Outcome of a provider sign-in: either the new user session or an error message.
 */
package com.oblefen.app.core.network.provider

import com.oblefen.app.core.model.UserSession

sealed interface ProviderAuthResult {
    data class Success(val session: UserSession) : ProviderAuthResult
    data class Error(val message: String) : ProviderAuthResult
}
