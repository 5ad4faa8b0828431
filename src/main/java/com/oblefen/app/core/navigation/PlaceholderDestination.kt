package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.core.config.AppConfig
import com.oblefen.app.feature.settings.SettingsScreen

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

/**
 * Settings is the one main tab with no destination class of its own, so it fills this scaffold.
 */
private fun placeholderContent(): @Composable () -> Unit = { SettingsScreen() }
