/*
 * Turns the home screen's user actions into navigation calls on the shared controller, so the
 * screen only sees callbacks and never routes. Detail screens get string routes built from the
 * selected id, while the section and player actions use ReceptorDestination routes.
 */
package com.oblefen.app.core.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.oblefen.app.feature.home.HomeScreen

class HomeContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        // Ids are put into the route text as they are; for example, movie id 42 becomes
        // movieDetails/42.
        HomeScreen(
            onOpenPlayer = { navController.navigate(ReceptorDestination.Player.route) },
            onOpenMovie = { movieId -> navController.navigate("movieDetails/$movieId") },
            onOpenSeriesDetails = { seriesId -> navController.navigate("seriesDetails/$seriesId") },
            onOpenLive = {
                navController.navigate(ReceptorDestination.Live.route) {
                    // If Live is already on top of the back stack, a repeat tap does not add a
                    // second copy. Movies and Series below work the same way.
                    launchSingleTop = true
                }
            },
            onOpenMovies = {
                navController.navigate(ReceptorDestination.Movies.route) {
                    launchSingleTop = true
                }
            },
            onOpenSeries = {
                navController.navigate(ReceptorDestination.Series.route) {
                    launchSingleTop = true
                }
            },
        )
    }
}
