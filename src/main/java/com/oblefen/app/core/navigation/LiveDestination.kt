/*
 * Shows the live route inside MainScaffold, as the home destination does. LiveContent is the body,
 * and the main destination list and current config are passed through.
 */
package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.core.config.AppConfig

class LiveDestination(
    private val navController: NavHostController,
    private val mainDestinations: List<ReceptorDestination>,
    private val appConfig: State<AppConfig>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // appConfig.value is read during composition, so a config change redraws the scaffold with
        // the new value.
        MainScaffold(
            navController = navController,
            mainDestinations = mainDestinations,
            appConfig = appConfig.value,
        ) {
            LiveContent(navController = navController)()
        }
    }
}
