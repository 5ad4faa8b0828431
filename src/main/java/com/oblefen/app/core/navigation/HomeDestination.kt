/*
 * Shows the home route inside the shared MainScaffold. It passes along the main destination list
 * and the current app config, and HomeContent supplies the body.
 */
package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.core.config.AppConfig

class HomeDestination(
    private val navController: NavHostController,
    private val mainDestinations: List<ReceptorDestination>,
    private val appConfig: State<AppConfig>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading appConfig.value here makes this destination recompose whenever the config state
        // changes.
        MainScaffold(
            navController = navController,
            mainDestinations = mainDestinations,
            appConfig = appConfig.value,
        ) {
            HomeContent(navController = navController)()
        }
    }
}
