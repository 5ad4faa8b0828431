/*
 * Hosts the search screen in the main scaffold and maps its three actions to navigation. Play
 * opens the player destination, while movie and series picks go to their detail routes with the id
 * appended.
 */
package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.core.config.AppConfig
import com.oblefen.app.feature.search.SearchScreen

internal class SearchDestination(
    private val navController: NavHostController,
    private val mainDestinations: List<ReceptorDestination>,
    private val appConfig: State<AppConfig>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        MainScaffold(navController, mainDestinations, appConfig.value) {
            // Each callback is remembered per controller, so recompositions hand SearchScreen the
            // same instances until the controller changes.
            val onPlayClick = remember(navController) {
                { navController.navigate(ReceptorDestination.Player.route) }
            }
            val onMovieClick = remember(navController) {
                { movieId: Long -> navController.navigate("movieDetails/$movieId") }
            }
            // A series id of 7 becomes the route "seriesDetails/7".
            val onSeriesClick = remember(navController) {
                { seriesId: Long -> navController.navigate("seriesDetails/$seriesId") }
            }
            // Arguments are passed by position, and onMovieClick and onSeriesClick share the type
            // (Long) -> Unit, so swapping them would still compile but send picks to the wrong
            // detail route.
            SearchScreen(onPlayClick, onMovieClick, onSeriesClick)
        }
    }
}
