/*
 * Root composable of the app. It gets the app config view model through Hilt, wraps everything in
 * the dark Material color scheme, and places one full-screen background surface that holds the ad
 * effect and the navigation host. The config is read as lifecycle-aware state, so each new config
 * recomposes this tree and hands its ads settings to AppOpenAdEffect.
 */
package com.oblefen.app

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.config.AppConfigViewModel
import com.oblefen.app.core.navigation.ReceptorNavHost
import com.oblefen.app.core.ui.components.AppOpenAdEffect

/**
 * Dark scheme, so the screens' onSurface and onBackground text stays readable on their dark
 * gradients.
 */
private val ReceptorColors = darkColorScheme(
    primary = Color(0xFF2F86FF),
    secondary = Color(0xFFD94BFF),
    tertiary = Color(0xFF9C42FF),
    background = Color(0xFF050B18),
    surface = Color(0xFF0E1525),
    surfaceVariant = Color(0xFF1A2338),
    onBackground = Color.White,
    onSurface = Color.White,
)

@Composable
fun ReceptorApp() {
    val appConfigViewModel: AppConfigViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED and picks up the latest config again
    // on resume.
    val appConfig by appConfigViewModel.config.collectAsStateWithLifecycle()
    MaterialTheme(colorScheme = ReceptorColors) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            AppOpenAdEffect(adsConfig = appConfig.ads)
            ReceptorNavHost()
        }
    }
}
