/*
 * Renders the movies list inside the shared main scaffold and turns a movie selection into
 * navigation to that movie's detail route. The scaffold receives the controller, the main
 * destinations and the current config, while the screen only gets a click callback.
 */
package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.core.config.AppConfig
import com.oblefen.app.feature.movies.MoviesScreen

internal class MoviesDestination(
    private val navController: NavHostController,
    private val mainDestinations: List<ReceptorDestination>,
    private val appConfig: State<AppConfig>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Reading appConfig.value during composition subscribes this composable, so a new config
        // recomposes the scaffold.
        MainScaffold(navController, mainDestinations, appConfig.value) {
            // Remembered per controller so recompositions reuse one callback; a movie id of 42
            // navigates to "movieDetails/42".
            val onMovieClick = remember(navController) {
                { movieId: Long -> navController.navigate("movieDetails/$movieId") }
            }
            MoviesScreen(onMovieClick = onMovieClick)
        }
    }
}
