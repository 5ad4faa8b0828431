/*
 * Three startup outcomes: still loading, or navigate to home or login.
 */
package com.oblefen.app.feature.startup

sealed interface StartupState {
    data object Loading : StartupState
    data object GoToHome : StartupState
    data object GoToLogin : StartupState
}
