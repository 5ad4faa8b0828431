/*
 * Gives the live screen one callback, which pushes the player route onto the shared navigation
 * controller.
 */
package com.oblefen.app.core.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import com.oblefen.app.feature.live.LiveScreen

class LiveContent(private val navController: NavHostController) {
    @Composable
    operator fun invoke() {
        LiveScreen(onOpenPlayer = { navController.navigate(ReceptorDestination.Player.route) })
    }
}
