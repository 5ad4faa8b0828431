/*
 * Home tab composable. It collects the catalog, recent playbacks, favorites and playback progress
 * from a Hilt view model and turns them into a featured card above a stack of horizontal rails.
 * Each rail item is a HomeRailItem whose click either opens a details screen or goes through a
 * second playback view model, which decides whether the player route opens. Recents and favorites
 * come first and disappear when empty; the live, movie and series rails show at most RAIL_SIZE
 * catalog entries each and link to their full tabs.
 */
package com.oblefen.app.feature.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.ui.components.DetailHeroArt
import com.oblefen.app.core.ui.components.PosterCard

/**
 * Cap on how many entries each of the three catalog rails takes, counted from the start of the
 * catalog list; the rest are reached through the rail's see-all button.
 */
private const val RAIL_SIZE = 12

@Composable
fun HomeScreen(
    onOpenPlayer: () -> Unit,
    onOpenMovie: (Long) -> Unit,
    onOpenSeriesDetails: (Long) -> Unit,
    onOpenLive: () -> Unit,
    onOpenMovies: () -> Unit,
    onOpenSeries: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
    playbackViewModel: HomePlaybackViewModel = hiltViewModel(),
) {
    // Four independent flows; an update from any of them recomposes the whole screen and rebuilds
    // every rail list below.
    val catalog by viewModel.catalog.collectAsStateWithLifecycle()
    val recents by viewModel.recents.collectAsStateWithLifecycle()
    val favorites by viewModel.favorites.collectAsStateWithLifecycle()
    val progress by viewModel.progress.collectAsStateWithLifecycle()

    // The player opens only when the item was handed to playback.
    val playLive = { id: Long -> if (playbackViewModel.playLive(id)) onOpenPlayer() }
    val playMovie = { id: Long -> if (playbackViewModel.playMovie(id)) onOpenPlayer() }

    // The first movie leads (its details open), then the first series, then the first channel.
    val featured = catalog.movies.firstOrNull()?.let { movie ->
        HomeFeaturedItem(movie.name, "Filme em destaque do seu catalogo.", movie.posterUrl, "Filme") { onOpenMovie(movie.id) }
    } ?: catalog.series.firstOrNull()?.let { series ->
        HomeFeaturedItem(series.name, series.plot ?: "Serie em destaque do seu catalogo.", series.coverUrl, "Serie") {
            onOpenSeriesDetails(series.id)
        }
    } ?: catalog.liveChannels.firstOrNull()?.let { channel ->
        HomeFeaturedItem(channel.name, "Canal ao vivo em destaque.", channel.iconUrl, "Ao vivo") { playLive(channel.id) }
    }

    // A recent's bar comes from its contentKey in the progress map: positionMs 30000 of durationMs
    // 120000 gives 0.25. A missing entry or a duration of 0 gives null and no bar, and a position
    // past the end is clamped to 1. imageUrl is null because RecentPlayback holds no image, so
    // these tiles show only the poster box background.
    val recentItems = recents.map { recent ->
        HomeRailItem(
            label = recent.title,
            subtitle = recent.subtitle,
            imageUrl = null,
            badge = if (recent.isLive) "Ao vivo" else "Sob demanda",
            progressFraction = progress[recent.contentKey]
                ?.takeIf { it.durationMs > 0L }
                ?.let { (it.positionMs.toFloat() / it.durationMs).coerceIn(0f, 1f) },
            onClick = { if (playbackViewModel.playRecent(recent)) onOpenPlayer() },
        )
    }
    // Favorites whose item left the catalog are skipped.
    val favoriteItems = favorites.mapNotNull { favorite ->
        when (favorite.type) {
            "live" -> catalog.liveChannels.firstOrNull { it.id == favorite.id }?.let {
                // A live favorite plays through playLive and a movie through playMovie, while a
                // series opens its details screen; an unknown type string falls to else and is
                // dropped like a missing item.
                HomeRailItem(it.name, imageUrl = it.iconUrl, badge = "Ao vivo", onClick = { playLive(it.id) })
            }
            "movie" -> catalog.movies.firstOrNull { it.id == favorite.id }?.let {
                HomeRailItem(it.name, it.year, it.posterUrl, "Filme", onClick = { playMovie(it.id) })
            }
            "series" -> catalog.series.firstOrNull { it.id == favorite.id }?.let {
                HomeRailItem(it.name, it.year, it.coverUrl, "Serie", onClick = { onOpenSeriesDetails(it.id) })
            }
            else -> null
        }
    }
    // take keeps at most the first RAIL_SIZE entries in catalog order; for example, 40 channels
    // give 12 items and 5 give all 5.
    val liveItems = catalog.liveChannels.take(RAIL_SIZE).map {
        HomeRailItem(it.name, imageUrl = it.iconUrl, badge = "Ao vivo", onClick = { playLive(it.id) })
    }
    val movieItems = catalog.movies.take(RAIL_SIZE).map {
        HomeRailItem(it.name, it.year, it.posterUrl, "Filme", onClick = { playMovie(it.id) })
    }
    val seriesItems = catalog.series.take(RAIL_SIZE).map {
        HomeRailItem(it.name, it.year, it.coverUrl, "Serie", onClick = { onOpenSeriesDetails(it.id) })
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // The featured card is left out only when movies, series and live channels are all empty.
        featured?.let { FeaturedCard(it) }
        // Empty rails are left out, except the catalog ones, which keep their way into the tab.
        if (recentItems.isNotEmpty()) HomeRail("Continuar assistindo", recentItems)
        if (favoriteItems.isNotEmpty()) HomeRail("Favoritos", favoriteItems)
        HomeRail("Canais ao vivo", liveItems, onSeeAll = onOpenLive)
        HomeRail("Filmes", movieItems, onSeeAll = onOpenMovies)
        HomeRail("Series", seriesItems, onSeeAll = onOpenSeries)
    }
}

/**
 * Stacks hero art, badge, title and description in a rounded card; the Ver destaque button appears
 * only when item.onClick is non-null.
 */
@Composable
private fun FeaturedCard(item: HomeFeaturedItem) {
    Surface(
        shape = RoundedCornerShape(28.dp),
        color = Color(0xCC0E1525),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f)),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            DetailHeroArt(imageUrl = item.imageUrl, title = item.title)
            Text(item.badge, color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.labelLarge)
            Text(item.title, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.headlineSmall)
            Text(
                item.description,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                style = MaterialTheme.typography.bodyMedium,
            )
            item.onClick?.let { onClick ->
                Button(onClick = onClick) { Text("Ver destaque") }
            }
        }
    }
}

/**
 * Titled horizontal rail of 160 dp PosterCards; the see-all button appears only when onSeeAll is
 * given, so the recents and favorites rails have none.
 */
@Composable
private fun HomeRail(
    title: String,
    items: List<HomeRailItem>,
    onSeeAll: (() -> Unit)? = null,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleLarge)
            onSeeAll?.let { TextButton(onClick = it) { Text("Ver todos: $title") } }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // item.subtitle ?: item.badge puts the badge in the subtitle slot when there is no
            // subtitle, so a movie with a null year shows "Filme". The click wrapper turns a null
            // item.onClick into a no-op, because PosterCard needs a non-null callback.
            items(items) { item ->
                PosterCard(
                    title = item.label,
                    subtitle = item.subtitle ?: item.badge,
                    imageUrl = item.imageUrl,
                    onClick = { item.onClick?.invoke() },
                    modifier = Modifier.width(160.dp),
                ) {
                    // The footer draws a full-width progress bar only for items with a
                    // progressFraction, as computed for recents above.
                    item.progressFraction?.let { fraction ->
                        LinearProgressIndicator(progress = { fraction }, modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}
