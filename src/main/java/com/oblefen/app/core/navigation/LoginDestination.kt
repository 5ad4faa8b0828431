/*
 * Shows the login screen with the branding names and the support WhatsApp number from the current
 * app config. It moves to home once the screen reports success.
 */
package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.core.config.AppConfig
import com.oblefen.app.feature.auth.LoginScreen

class LoginDestination(
    private val navController: NavHostController,
    private val appConfig: State<AppConfig>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LoginScreen(
            appName = appConfig.value.branding.appName,
            supportLabel = appConfig.value.branding.supportLabel,
            whatsappNumber = appConfig.value.support.whatsapp,
            onAuthenticated = {
                navController.navigate(ReceptorDestination.Home.route) {
                    // Login itself is removed from the back stack, so pressing back on home does
                    // not return to the login screen.
                    popUpTo(ReceptorDestination.Login.route) { inclusive = true }
                }
            },
        )
    }
}
