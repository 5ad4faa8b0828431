/*
 * Builds the app's navigation graph and the scaffold that hosts the main tabs. ReceptorNavHost
 * collects config and session state from two Hilt view models and starts at Startup. It sends the
 * user back to Login whenever the session is ready but null and the current route is neither
 * Startup nor Login. Each route maps either to a screen or to a destination wrapper that receives
 * the controller and, for tabs, the tab list and config state. MainScaffold draws the background,
 * an optional corner ad slot and the tab navigation. It uses a bottom bar on phones and the
 * TvTopNavigation row on TV, and both apply identical back stack options when switching tabs.
 */
package com.oblefen.app.core.navigation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LiveTv
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Tv
import androidx.compose.material.icons.outlined.VideoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import com.oblefen.app.core.config.AdCorner
import com.oblefen.app.core.config.AppConfig
import com.oblefen.app.core.config.AppConfigViewModel
import com.oblefen.app.core.ui.components.CornerAdSlot
import com.oblefen.app.feature.movies.MovieDetailsScreen
import com.oblefen.app.feature.startup.StartupScreen

@Composable
fun ReceptorNavHost() {
    val navController = rememberNavController()
    // Both view models are obtained outside the NavHost, so they belong to the host's owner rather
    // than to a back stack entry and survive navigation between routes.
    val appConfigViewModel: AppConfigViewModel = hiltViewModel()
    val sessionStateViewModel: SessionStateViewModel = hiltViewModel()
    // Kept as a State object without delegation, so this function never reads the value itself;
    // only the code that reads it recomposes when the config changes.
    val appConfig = appConfigViewModel.config.collectAsStateWithLifecycle()
    val session by sessionStateViewModel.session.collectAsStateWithLifecycle()
    val isSessionReady by sessionStateViewModel.isReady.collectAsStateWithLifecycle()
    // The order of this list sets the tab order in both the phone bottom bar and the TV top row.
    val mainDestinations = listOf(
        ReceptorDestination.Home,
        ReceptorDestination.Live,
        ReceptorDestination.Movies,
        ReceptorDestination.Series,
        ReceptorDestination.Search,
        ReceptorDestination.Settings
    )
    val backStackEntry by navController.currentBackStackEntryAsState()
    // This is null until the graph has set a current entry, and the effect below then treats it as
    // a route outside Startup and Login.
    val currentRoute = backStackEntry?.destination?.route

    // Once the session state is known and there is no session, go to login and clear the back stack.
    LaunchedEffect(session, isSessionReady, currentRoute) {
        // Startup and Login are excluded so the redirect neither interrupts Startup's own decision
        // nor navigates again while Login is already showing. Keying the effect on currentRoute
        // re-checks the rule after every navigation, so a session lost on any screen is caught.
        if (isSessionReady && session == null && currentRoute !in setOf(ReceptorDestination.Startup.route, ReceptorDestination.Login.route)) {
            navController.navigate(ReceptorDestination.Login.route) {
                popUpTo(0) { inclusive = true }
            }
        }
    }

    // Startup is the first entry, so the other routes appear only after it calls one of its two
    // callbacks.
    NavHost(
        navController = navController,
        startDestination = ReceptorDestination.Startup.route
    ) {
        composable(ReceptorDestination.Startup.route) {
            // Startup leaves the back stack once it has picked where to go.
            StartupScreen(
                onGoToLogin = {
                    navController.navigate(ReceptorDestination.Login.route) {
                        popUpTo(ReceptorDestination.Startup.route) { inclusive = true }
                    }
                },
                onGoToHome = {
                    navController.navigate(ReceptorDestination.Home.route) {
                        // With Startup removed, Home or Login becomes the bottom of the stack, and
                        // back from it leaves the graph instead of reopening Startup.
                        popUpTo(ReceptorDestination.Startup.route) { inclusive = true }
                    }
                },
            )
        }
        // Each wrapper is built with its dependencies and then invoked with the composable's scope
        // and back stack entry. Login receives no tab list.
        composable(ReceptorDestination.Login.route) { entry ->
            LoginDestination(navController, appConfig)(this, entry)
        }
        // Only the six tab routes receive mainDestinations along with the config state.
        composable(ReceptorDestination.Home.route) { entry ->
            HomeDestination(navController, mainDestinations, appConfig)(this, entry)
        }
        composable(ReceptorDestination.Live.route) { entry ->
            LiveDestination(navController, mainDestinations, appConfig)(this, entry)
        }
        composable(ReceptorDestination.Movies.route) { entry ->
            MoviesDestination(navController, mainDestinations, appConfig)(this, entry)
        }
        composable(ReceptorDestination.Series.route) { entry ->
            SeriesDestination(navController, mainDestinations, appConfig)(this, entry)
        }
        composable(ReceptorDestination.Search.route) { entry ->
            SearchDestination(navController, mainDestinations, appConfig)(this, entry)
        }
        composable(ReceptorDestination.Settings.route) { entry ->
            SettingsDestination(navController, mainDestinations, appConfig)(this, entry)
        }
        // The player gets only the controller, with no tab list or config.
        composable(ReceptorDestination.Player.route) { entry ->
            PlayerDestination(navController)(this, entry)
        }
        // movieId is declared as a Long argument, but the screen below is not handed the id here.
        composable(
            route = ReceptorDestination.MovieDetails.route,
            arguments = listOf(navArgument("movieId") { type = NavType.LongType })
        ) {
            MovieDetailsScreen(
                onBack = { navController.popBackStack() },
                onOpenPlayer = { navController.navigate(ReceptorDestination.Player.route) },
            )
        }
        composable(
            route = ReceptorDestination.SeriesDetails.route,
            arguments = listOf(navArgument("seriesId") { type = NavType.LongType })
        ) { entry ->
            SeriesDetailsDestination(navController)(this, entry)
        }
    }
}

/**
 * Wraps content in the shared background, the ad slot and tab navigation. The selected tab comes
 * from the controller's current destination rather than from its own state.
 */
@Composable
internal fun MainScaffold(
    navController: NavHostController,
    mainDestinations: List<ReceptorDestination>,
    appConfig: AppConfig,
    content: @Composable () -> Unit
) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    val context = LocalContext.current
    // The PackageManager check is remembered per context, so it runs once and not on every
    // recomposition. Either the leanback or the television feature marks the device as TV.
    val isTvDevice = remember(context) {
        context.packageManager.hasSystemFeature("android.software.leanback") ||
            context.packageManager.hasSystemFeature("android.hardware.type.television")
    }
    // All three ad flags must be true and the corner must be a top one. For example, enabled,
    // bannerEnabled and reserveLayoutSpace all true with TOP_END gives a top slot and no bottom
    // slot. Since there is one corner value, at most one of the two slots shows.
    val showTopCornerAd = appConfig.ads.enabled &&
        appConfig.ads.bannerEnabled &&
        appConfig.ads.reserveLayoutSpace &&
        (appConfig.ads.corner == AdCorner.TOP_START || appConfig.ads.corner == AdCorner.TOP_END)

    val showBottomCornerAd = appConfig.ads.enabled &&
        appConfig.ads.bannerEnabled &&
        appConfig.ads.reserveLayoutSpace &&
        (appConfig.ads.corner == AdCorner.BOTTOM_START || appConfig.ads.corner == AdCorner.BOTTOM_END)

    Scaffold(
        bottomBar = {
            if (!isTvDevice) {
                Column {
                    // The ad sits above the navigation surface within the same bottom bar column.
                    if (showBottomCornerAd) {
                        CornerAdSlot(config = appConfig.ads)
                    }
                    Surface(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 10.dp),
                        shape = RoundedCornerShape(24.dp),
                        color = Color(0xCC0E1525),
                        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))
                    ) {
                        NavigationBar(
                            containerColor = Color.Transparent,
                            tonalElevation = 0.dp
                        ) {
                            mainDestinations.forEach { destination ->
                                val selected = currentDestination?.hierarchy?.any { it.route == destination.route } == true
                                NavigationBarItem(
                                    selected = selected,
                                    onClick = {
                                        navController.navigate(destination.route) {
                                            launchSingleTop = true
                                            restoreState = true
                                            popUpTo(ReceptorDestination.Home.route) { saveState = true }
                                        }
                                    },
                                    icon = {
                                        Icon(
                                            imageVector = destinationIcon(destination),
                                            contentDescription = destination.label
                                        )
                                    },
                                    label = { Text(destination.label) }
                                )
                            }
                        }
                    }
                }
            }
        },
        containerColor = Color.Transparent
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF050B18),
                            Color(0xFF07111F),
                            Color(0xFF090D1C)
                        )
                    )
                )
                .padding(innerPadding)
        ) {
            // The two radial overlays fill the padded box and are declared before the Column, so
            // they draw beneath the content.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        Brush.radialGradient(
                            colors = listOf(Color(0x332F86FF), Color.Transparent)
                        )
                    )
            )
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        Brush.radialGradient(
                            colors = listOf(Color(0x229C42FF), Color.Transparent)
                        )
                    )
            )
            Column {
                if (showTopCornerAd) {
                    CornerAdSlot(config = appConfig.ads)
                }
                // On TV, the tab row takes the place of the bottom bar and sits below any top ad.
                if (isTvDevice) {
                    TvTopNavigation(
                        navController = navController,
                        mainDestinations = mainDestinations,
                        currentDestination = currentDestination
                    )
                }
                // The content gets only the height left after the ad and the TV row above it.
                Box {
                    content()
                }
            }
        }
    }
}

/**
 * Draws the tab row for TV, with focus-driven styling. It uses the same navigate options as the
 * phone bar so both devices keep tab state the same way.
 */
@Composable
private fun TvTopNavigation(
    navController: NavHostController,
    mainDestinations: List<ReceptorDestination>,
    currentDestination: NavDestination?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 14.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        mainDestinations.forEach { destination ->
            val selected = currentDestination?.hierarchy?.any { it.route == destination.route } == true
            // Focus is tracked per tab, keyed by route, and set from onFocusChanged on the surface
            // below.
            var focused by remember(destination.route) { mutableStateOf(false) }
            val itemShape = RoundedCornerShape(20.dp)
            // Focus is checked first, so a tab that is both focused and selected gets the focused
            // colours and the 2.dp border.
            val containerColor = when {
                focused -> Color(0x332F86FF)
                selected -> Color(0x221C63FF)
                else -> Color(0xCC0E1525)
            }
            val borderColor = when {
                focused -> Color(0xFF2F86FF)
                selected -> Color(0xFF9C42FF).copy(alpha = 0.8f)
                else -> Color.White.copy(alpha = 0.08f)
            }
            val borderWidth = if (focused) 2.dp else 1.dp
            Surface(
                onClick = {
                    navController.navigate(destination.route) {
                        launchSingleTop = true
                        restoreState = true
                        popUpTo(ReceptorDestination.Home.route) { saveState = true }
                    }
                },
                modifier = Modifier
                    .onFocusChanged { focused = it.isFocused },
                shape = itemShape,
                color = containerColor,
                border = BorderStroke(borderWidth, borderColor)
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 18.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Icon(
                        imageVector = destinationIcon(destination),
                        contentDescription = destination.label,
                        modifier = Modifier.size(22.dp),
                        tint = if (focused || selected) Color.White else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.68f)
                    )
                    Text(
                        text = destination.label,
                        color = if (focused || selected) Color.White else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.68f)
                    )
                }
            }
        }
    }
}

/**
 * The when has no else branch, so adding a new ReceptorDestination needs a case here before this
 * compiles. This is why the non-tab routes also have icons.
 */
private fun destinationIcon(destination: ReceptorDestination): ImageVector = when (destination) {
    ReceptorDestination.Home -> Icons.Outlined.Tv
    ReceptorDestination.Live -> Icons.Outlined.LiveTv
    ReceptorDestination.Movies -> Icons.Outlined.Movie
    ReceptorDestination.Series -> Icons.Outlined.VideoLibrary
    ReceptorDestination.Search -> Icons.Outlined.Search
    ReceptorDestination.Settings -> Icons.Outlined.Settings
    ReceptorDestination.Player -> Icons.Outlined.LiveTv
    ReceptorDestination.MovieDetails -> Icons.Outlined.Movie
    ReceptorDestination.SeriesDetails -> Icons.Outlined.VideoLibrary
    ReceptorDestination.Startup -> Icons.Outlined.Tv
    ReceptorDestination.Login -> Icons.Outlined.Tv
}
