package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.core.config.AppConfig

internal class PlaceholderDestination(
    private val navController: NavHostController,
    private val mainDestinations: List<ReceptorDestination>,
    private val appConfig: State<AppConfig>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Only the shared scaffold is shown, filled by placeholderContent(); reading
        // appConfig.value here recomposes it on config changes.
        MainScaffold(
            navController = navController,
            mainDestinations = mainDestinations,
            appConfig = appConfig.value,
            content = placeholderContent(),
        )
    }
}
