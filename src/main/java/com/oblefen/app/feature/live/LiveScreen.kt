/*
 * Shows the live-TV channel grid with a category filter row, a favourites pseudo-category and a
 * programme-guide summary on each channel card. LiveScreen reads the catalog and favourites from
 * LiveViewModel and guides from LiveGuideViewModel. It builds the visible channel list from the
 * saved category selection and asks the guide view model to prefetch the first 18 of those
 * channels. Each card's click goes through LivePlaybackViewModel.play, and onOpenPlayer runs only
 * after play returns true. The card's button calls LiveLibraryViewModel.toggleFavorite, and
 * GuideSummary, LiveBadge and FavoriteButtonLabel are leaf pieces of the card.
 */
package com.oblefen.app.feature.live

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.oblefen.app.core.model.CatalogCategory
import com.oblefen.app.core.model.ChannelGuide
import com.oblefen.app.core.ui.components.CategoryFilterRow
import com.oblefen.app.core.ui.components.EmptyStateCard

/**
 * Sentinel id for the favourites filter. LiveScreen checks the selection against it before it
 * tries to match real category ids.
 */
private const val FAVORITES_CATEGORY_ID = "__favorites__"
/**
 * Pseudo-category that is always placed first in the filter row, ahead of catalog.liveCategories.
 * It exists only in this file and never comes from the catalog.
 */
private val FavoritesCategory = CatalogCategory(
    FAVORITES_CATEGORY_ID,
    "Favoritos",
    null,
)

@Composable
fun LiveScreen(
    onOpenPlayer: () -> Unit,
    viewModel: LiveViewModel = hiltViewModel(),
    libraryViewModel: LiveLibraryViewModel = hiltViewModel(),
    playbackViewModel: LivePlaybackViewModel = hiltViewModel(),
    guideViewModel: LiveGuideViewModel = hiltViewModel(),
) {
    val catalog by viewModel.catalog.collectAsStateWithLifecycle()
    val favorites by viewModel.favorites.collectAsStateWithLifecycle()
    val guides by guideViewModel.guides.collectAsStateWithLifecycle()
    // The selection is kept with rememberSaveable, so it survives recreation. Its initial value is
    // null, which means no filter. The setter goes straight to the filter row, so whatever id the
    // row reports becomes the selection.
    val (selectedCategoryId, setSelectedCategoryId) = rememberSaveable { mutableStateOf<String?>(null) }

    // Only favourites of type "live" count here. The set gives fast membership checks in the
    // filter and the grid, and its size is the favourites badge count, which can include ids that
    // are missing from the catalog.
    val favoriteLiveIds = favorites.filter { it.type == "live" }.map { it.id }.toSet()

    // This list is rebuilt on every recomposition and keeps catalog order. For example, with
    // favourites {a, c} and channels a, b, c, selecting favourites gives [a, c]. A category with
    // no matching channels gives an empty list, which shows the empty-state card.
    val channels = when (selectedCategoryId) {
        null -> catalog.liveChannels
        FAVORITES_CATEGORY_ID -> catalog.liveChannels.filter { channel ->
            channel.id in favoriteLiveIds
        }
        else -> catalog.liveChannels.filter { channel ->
            channel.categoryId == selectedCategoryId
        }
    }

    // Prefetch the guide for the first visible channels whenever they change.
    val prefetchKey = channels.map { it.id }.take(18)
    // The key is a list of up to 18 ids and is compared by value. The effect restarts, cancelling
    // its previous run, only when that prefix changes. Changes further down the list, or a rebuild
    // with the same first ids, do not restart it.
    LaunchedEffect(prefetchKey) {
        guideViewModel.prefetch(channels.map { it.id }.take(18))
    }

    // The filter row keeps its natural height. The weighted child below it, either the empty card
    // or the grid, takes the rest of the height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // badgeCounts has a single entry, keyed by the sentinel id, that holds the live favourites
        // count.
        CategoryFilterRow(
            categories = listOf(FavoritesCategory) + catalog.liveCategories,
            selectedCategoryId = selectedCategoryId,
            onSelected = setSelectedCategoryId,
            allLabel = "Todos os canais",
            badgeCounts = mapOf(FAVORITES_CATEGORY_ID to favoriteLiveIds.size),
        )

        // An empty catalog and a filter with no matches both show this same card.
        if (channels.isEmpty()) {
            EmptyStateCard(
                title = "Nenhum canal nesta selecao",
                message = "Troque a categoria ou sincronize novamente com outro servidor.",
                modifier = Modifier.weight(1f),
            )
        } else {
            // Adaptive columns fit as many cells of at least 168dp as the width allows and stretch
            // them to fill it. For example, 720dp of width gives (720 + 14) / (168 + 14) = 4
            // columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(168.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // The player opens only when play() hands the channel to playback.
                items(channels) { channel ->
                    val isFavorite = channel.id in favoriteLiveIds
                    // The category name comes from a linear search over liveCategories for each
                    // card. It becomes an empty string when no category matches. guide stays null
                    // until the guide map has an entry for this channel.
                    LiveChannelCard(
                        name = channel.name,
                        imageUrl = channel.iconUrl,
                        category = catalog.liveCategories.firstOrNull { it.id == channel.categoryId }?.name.orEmpty(),
                        isFavorite = isFavorite,
                        guide = guides[channel.id],
                        onClick = {
                            if (playbackViewModel.play(channel)) onOpenPlayer()
                        },
                        onFavoriteClick = {
                            libraryViewModel.toggleFavorite(channel.id)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Card that plays the channel on click and holds a separate full-width favourites button, so the
 * two actions are different click targets.
 */
@Composable
private fun LiveChannelCard(
    name: String,
    imageUrl: String?,
    category: String,
    isFavorite: Boolean,
    guide: ChannelGuide?,
    onClick: () -> Unit,
    onFavoriteClick: () -> Unit,
) {
    // Focus is tracked per card to switch the container colour and border. onFocusChanged
    // observes the card's own clickable target, the one that a select press clicks.
    var isFocused by remember { mutableStateOf(false) }
    val cardShape = RoundedCornerShape(22.dp)

    // A focused card gets a more opaque container, with alpha byte CC instead of AA, and a 2dp
    // blue border. An unfocused card keeps a 1dp white border at 8% alpha.
    Card(
        onClick = onClick,
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused },
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = Color(if (isFocused) 0xCC13213B else 0xAA0E1525),
        ),
        border = BorderStroke(
            width = if (isFocused) 2.dp else 1.dp,
            color = if (isFocused) Color(0xFF2F86FF) else Color.White.copy(alpha = 0.08f),
        ),
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The 18dp clip applies to everything drawn in this box, so the image, gradient and
            // overlays share the same rounded outline.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(176.dp)
                    .clip(RoundedCornerShape(18.dp)),
            ) {
                // Crop fills the whole 176dp-high box and trims the overflow instead of
                // letterboxing.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = name,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // Box children draw in order, so this gradient sits above the image. It runs from
                // transparent at the top to a near-opaque dark at the bottom.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color(0x110B1020),
                                    Color(0xD00B1020),
                                ),
                            ),
                        ),
                )
                // Red pill in the top-start corner, inset by 8dp, holding the static live label.
                Surface(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(8.dp),
                    shape = RoundedCornerShape(10.dp),
                    color = Color(0xFFD83D42),
                ) {
                    LiveBadge()
                }
                // A centred 48dp circle with a play icon. It is drawing only, because the card
                // itself handles the click.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(Color(0xBB101A2D))
                        .border(1.dp, Color.White.copy(alpha = 0.16f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The null description leaves the image's description, the channel name, as
                    // the only label for screen readers.
                    Icon(
                        imageVector = Icons.Filled.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = Color.White,
                    )
                }
            }

            Text(
                text = name,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // Receives an empty string when the channel's category was not found.
            Text(
                text = category,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.68f),
            )

            // The guide block is left out when the channel has no guide. A guide with neither a
            // current nor a next programme still draws an empty GuideSummary.
            guide?.let {
                GuideSummary(
                    currentTitle = it.current?.title,
                    currentWindow = buildString {
                        // The builder is the receiver of buildString, so isNotBlank below checks
                        // what has been appended so far. For example, start 20:00 and end 21:00
                        // give "20:00 - 21:00", and an end alone gives "21:00". If neither is set,
                        // the string is empty, and ifBlank turns it into null so the window row is
                        // skipped.
                        it.current?.startAtLabel?.let(::append)
                        it.current?.endAtLabel?.let { end ->
                            if (isNotBlank()) append(" - ")
                            append(end)
                        }
                    }.ifBlank { null },
                    nextTitle = it.next?.title,
                )
            }

            // This button is a separate clickable inside the card. It calls onFavoriteClick, not
            // the card's onClick.
            Button(
                onClick = onFavoriteClick,
                modifier = Modifier.fillMaxWidth(),
            ) {
                FavoriteButtonLabel(isFavorite)
            }
        }
    }
}

/**
 * Each row appears only when its value is non-null, so any mix of current title, time window and
 * next title can show.
 */
@Composable
private fun GuideSummary(
    currentTitle: String?,
    currentWindow: String?,
    nextTitle: String?,
) {
    // The translucent Surface colour and the Column's gradient background are layered, so the
    // visible tint combines both.
    Surface(
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.58f),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.62f),
                            MaterialTheme.colorScheme.surface.copy(alpha = 0.78f),
                        ),
                    ),
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            currentTitle?.let {
                Text(
                    text = "Agora: $it",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            currentWindow?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            nextTitle?.let {
                Text(
                    text = "Proximo: $it",
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Static text. Its red background comes from the Surface that wraps it in LiveChannelCard.
 */
@Composable
private fun LiveBadge() {
    Text(
        text = "AO VIVO",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelSmall,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * The label follows isFavorite, which LiveScreen derives from the favourites it collects. It
 * changes only when that flow emits, not directly on the button press.
 */
@Composable
private fun FavoriteButtonLabel(isFavorite: Boolean) {
    Text(if (isFavorite) "Remover dos favoritos" else "Adicionar aos favoritos")
}
