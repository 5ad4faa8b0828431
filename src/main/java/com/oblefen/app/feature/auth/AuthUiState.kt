/*
 * Immutable state of the login form. canSubmit uses isNotBlank, so a field holding only spaces
 * counts as empty, and isSubmitting blocks a second submit while a request runs.
 */
package com.oblefen.app.feature.auth

data class AuthUiState(
    val serverUrl: String = "",
    val username: String = "",
    val password: String = "",
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val isAuthenticated: Boolean = false,
) {
    /**
     * All three fields filled and no request running.
     */
    val canSubmit: Boolean
        get() = serverUrl.isNotBlank() && username.isNotBlank() && password.isNotBlank() && !isSubmitting
}
