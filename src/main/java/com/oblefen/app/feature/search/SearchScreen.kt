/*
 * Builds the search screen from two flows in SearchViewModel: the current query and the results
 * list. The results are grouped into sections, one list item per section. A header holds the query
 * field and a result count. Below it sits either a prompt, a no-results card or the lazy list of
 * result cards. Each result's type string chooses three things in step: its pill label, its accent
 * colour and where a click goes. "live" goes to playback and the player, "movie" to movie details,
 * and every other value is treated as a series.
 */
package com.oblefen.app.feature.search

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.ui.components.EmptyStateCard
import com.oblefen.app.core.ui.components.PlixTextField

/**
 * Navigation is left to the caller through the three callbacks. Both view models default to
 * Hilt-provided instances, so tests or previews can pass their own.
 */
@Composable
fun SearchScreen(
    onOpenPlayer: () -> Unit,
    onOpenMovieDetails: (Long) -> Unit,
    onOpenSeriesDetails: (Long) -> Unit,
    viewModel: SearchViewModel = hiltViewModel(),
    playbackViewModel: SearchPlaybackViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so query
    // edits and result updates made in the background show on return.
    val query by viewModel.currentQuery.collectAsStateWithLifecycle()
    val results by viewModel.results.collectAsStateWithLifecycle()
    // Recomputed from the collected results on every recomposition of SearchScreen, so sections
    // always match the list whose size the header shows.
    val sections = viewModel.groupedResults(results)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SearchBarHeader(
            query = query,
            onQueryChange = viewModel::updateQuery,
            resultCount = results.size,
        )

        // The blank-query check comes first, so a blank query shows the prompt even if results
        // still holds items. "Nenhum resultado" appears only for a non-blank query with an empty
        // list.
        when {
            query.isBlank() -> {
                EmptyStateCard(
                    title = "Digite algo para buscar",
                    message = "Procure por canais, filmes e series do servidor conectado.",
                    modifier = Modifier.weight(1f),
                )
            }

            results.isEmpty() -> {
                EmptyStateCard(
                    title = "Nenhum resultado encontrado",
                    message = "Tente outro nome ou palavra-chave.",
                    modifier = Modifier.weight(1f),
                )
            }

            else -> {
                // weight(1f) gives the list whatever height the header leaves, so it scrolls
                // inside the screen instead of pushing the header off.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Keys must be unique in a LazyColumn, so each section needs a distinct type.
                    // Keying by type also lets a section keep its item state when sections reorder
                    // between searches.
                    items(sections, key = { it.type }) { section ->
                        SearchSectionBlock(section = section) { result ->
                            when (result.type) {
                                // Live results go straight to the player with no details screen
                                // in between, once playLive has handed the channel to playback.
                                "live" -> if (playbackViewModel.playLive(result.id)) onOpenPlayer()
                                "movie" -> onOpenMovieDetails(result.id)
                                else -> onOpenSeriesDetails(result.id)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stateless header: the text is owned by the view model, and each keystroke goes back through
 * onQueryChange before the new query flows back in as value.
 */
@Composable
private fun SearchBarHeader(
    query: String,
    onQueryChange: (String) -> Unit,
    resultCount: Int,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = Color(0xCC0E1525),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Surface(
                shape = RoundedCornerShape(999.dp),
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.18f),
            ) {}
            PlixTextField(
                value = query,
                onValueChange = onQueryChange,
                label = "Buscar canais, filmes e series",
                modifier = Modifier.weight(1f),
            )
            // The count is results.size, the total across all sections. For example, a query with
            // 2 channels and 3 films shows "5 resultados". It is hidden for a blank query,
            // matching the prompt branch of SearchScreen.
            if (query.isNotBlank()) {
                Text(
                    text = "$resultCount resultados",
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

/**
 * Renders one section as a header row with its title and item count, followed by every card. The
 * cards are composed eagerly with forEach inside the single lazy item, so a large section is laid
 * out all at once.
 */
@Composable
private fun SearchSectionBlock(
    section: SearchSection,
    onOpenResult: (SearchResult) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = section.title,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = section.results.size.toString(),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // Each card's click hands the whole SearchResult upward, so the routing by type stays in
        // SearchScreen.
        section.results.forEach { result ->
            SearchResultCard(
                result = result,
                onClick = { onOpenResult(result) },
            )
        }
    }
}

@Composable
private fun SearchResultCard(
    result: SearchResult,
    onClick: () -> Unit,
) {
    // Keyed on type and id, so the focus flag resets to false whenever this slot shows a different
    // result. A channel and a film that share an id still get separate state.
    var focused by remember(result.type, result.id) { mutableStateOf(false) }
    val shape = RoundedCornerShape(16.dp)
    val borderWidth = if (focused) 2.dp else 1.dp
    // Focus drives every highlight together. The border grows from 1 to 2 dp and takes the primary
    // colour, the container darkens and the gradient alpha doubles from 0.14 to 0.28.
    val borderColor = when {
        focused -> MaterialTheme.colorScheme.primary
        else -> Color.White.copy(alpha = 0.08f)
    }
    // onFocusChanged observes the card's own clickable target, so the highlight follows the
    // target that a select press clicks.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focused = it.isFocused }
            .border(borderWidth, borderColor, shape),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (focused) Color(0xCC13213B) else Color(0xAA0E1525),
        ),
    ) {
        // The horizontal gradient fades from the type's accent colour on the left to transparent,
        // tinting only the start of the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            resultAccent(result.type).copy(alpha = if (focused) 0.28f else 0.14f),
                            Color.Transparent,
                        ),
                    ),
                ),
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                SearchTypePill(result.type)
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                ) {
                    Text(
                        text = result.title,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // A null subtitle falls back to the raw type string, such as "movie", so the
                    // second line is never empty.
                    Text(
                        text = result.subtitle ?: result.type,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * Maps "live" to "Canal" and "movie" to "Filme". Any other string, including unexpected ones, is
 * labelled "Serie", in step with resultAccent and the click routing.
 */
@Composable
private fun SearchTypePill(type: String) {
    Surface(
        shape = RoundedCornerShape(999.dp),
        color = resultAccent(type).copy(alpha = 0.18f),
    ) {
        Text(
            text = when (type) {
                "live" -> "Canal"
                "movie" -> "Filme"
                else -> "Serie"
            },
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
private fun resultAccent(type: String): Color {
    return when (type) {
        "live" -> MaterialTheme.colorScheme.primary
        "movie" -> MaterialTheme.colorScheme.secondary
        else -> MaterialTheme.colorScheme.tertiary
    }
}
