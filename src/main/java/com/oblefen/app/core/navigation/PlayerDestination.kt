/*
 * Shows the player screen without the main scaffold and gives it a back callback that pops the
 * navigation stack.
 */
package com.oblefen.app.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.oblefen.app.feature.player.PlayerScreen

internal class PlayerDestination(
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The explicit () -> Unit type discards the Boolean that popBackStack returns; keying
        // remember on the controller keeps one lambda across recompositions.
        val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        PlayerScreen(onBack = onBack)
    }
}
