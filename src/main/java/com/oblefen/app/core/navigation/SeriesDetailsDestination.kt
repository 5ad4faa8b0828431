/*
 * Connects the series details screen to navigation. Back pops the current entry off the shared
 * controller's stack, and the player action pushes the player route on top.
 */
package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.feature.series.SeriesDetailsScreen

class SeriesDetailsDestination(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SeriesDetailsScreen(
            onBack = { navController.popBackStack() },
            onOpenPlayer = { navController.navigate(ReceptorDestination.Player.route) },
        )
    }
}
