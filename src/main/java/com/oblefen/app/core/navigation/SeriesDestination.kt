/*
 * Renders the series list in the main scaffold, reading the current config from shared state, and
 * converts a series selection into navigation to that series' detail route.
 */
package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.core.config.AppConfig
import com.oblefen.app.feature.series.SeriesScreen

internal class SeriesDestination(
    private val navController: NavHostController,
    private val mainDestinations: List<ReceptorDestination>,
    private val appConfig: State<AppConfig>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Reading appConfig.value during composition means any config change recomposes this
        // scaffold.
        MainScaffold(navController, mainDestinations, appConfig.value) {
            // Keyed on navController, so the same lambda is reused until the controller changes;
            // an id of 7 navigates to "seriesDetails/7".
            val onSeriesClick = remember(navController) {
                { seriesId: Long -> navController.navigate("seriesDetails/$seriesId") }
            }
            SeriesScreen(onSeriesClick = onSeriesClick)
        }
    }
}
