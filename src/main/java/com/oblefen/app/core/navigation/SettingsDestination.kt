/*
 * Navigation destination for the Config tab. It is an invokable class that keeps the nav
 * controller, the main tab list and the app config state, and it draws MainScaffold around the
 * settings screen each time the route composes.
 */
package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.core.config.AppConfig
import com.oblefen.app.feature.settings.SettingsScreen

/**
 * appConfig is held as State instead of a plain AppConfig, so each invocation reads the current
 * config rather than the one present when the destination was built.
 */
internal class SettingsDestination(
    private val navController: NavHostController,
    private val mainDestinations: List<ReceptorDestination>,
    private val appConfig: State<AppConfig>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The shared scaffold, filled by settingsContent(); reading appConfig.value here
        // recomposes it on config changes.
        MainScaffold(
            navController = navController,
            mainDestinations = mainDestinations,
            appConfig = appConfig.value,
            content = settingsContent(),
        )
    }
}

/**
 * The Config tab's content: the settings screen inside the shared scaffold.
 */
private fun settingsContent(): @Composable () -> Unit = { SettingsScreen() }
