/*
 * Renders a series detail page whose data comes from SeriesDetailsViewModel: a back button, cover
 * art, title, info pills, a plot summary and a season list in one vertically scrolling column.
 * SeriesDetailsScreen collects the view model's uiState and picks a loading card, an empty card or
 * the season list. The season list is an accordion: the screen keeps one saveable season number,
 * so at most one SeasonAccordionCard is open at a time. An open card shows an EpisodeButton for
 * each of that season's episodes, and each card and episode button restyles itself from its own
 * focus state.
 */
package com.oblefen.app.feature.series

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.oblefen.app.core.model.EpisodeItem
import com.oblefen.app.core.model.SeasonItem
import com.oblefen.app.core.ui.components.DetailHeroArt
import com.oblefen.app.core.ui.components.DetailSummaryCard
import com.oblefen.app.core.ui.components.InfoPillRow
import com.oblefen.app.core.ui.components.EmptyStateCard
import com.oblefen.app.core.ui.components.LoadingStateCard

@Composable
fun SeriesDetailsScreen(
    onBack: () -> Unit,
    onOpenPlayer: () -> Unit,
    viewModel: SeriesDetailsViewModel = hiltViewModel(),
) {
    // The UI state is collected in a lifecycle-aware way, so collection pauses while the screen is
    // below the started state; categoryNames and coverUrl are read as plain properties on each
    // recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val categoryNames = viewModel.categoryNames
    val coverUrl = viewModel.coverUrl
    // Holds the number of the one open season, or null when every season is closed;
    // rememberSaveable keeps it across configuration changes and process recreation.
    var expandedSeasonNumber by rememberSaveable { mutableStateOf<Int?>(null) }

    // The background comes before verticalScroll, so the gradient covers the viewport and does not
    // scroll; padding comes after it, so it insets the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.background,
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f),
                        MaterialTheme.colorScheme.background,
                    ),
                ),
            )
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Button(onClick = onBack) {
            Text("Voltar")
        }

        DetailHeroArt(
            imageUrl = coverUrl,
            title = uiState.title,
        )
        Text(
            text = uiState.title,
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        // For 4 seasons and categories [A, B, C, D] the pills are "4 temporadas", A, B and C; the
        // season pill is left out when the list is empty, and at most three category names follow
        // it.
        InfoPillRow(
            items = buildList {
                if (uiState.seasons.isNotEmpty()) {
                    add("${uiState.seasons.size} temporadas")
                }
                addAll(categoryNames.take(3))
            },
        )
        // A null or blank plot falls back to the fixed Portuguese text, so the card never shows an
        // empty body.
        DetailSummaryCard(
            title = "Sobre esta serie",
            body = uiState.plot?.takeIf { it.isNotBlank() }
                ?: "Os detalhes desta serie dependem do que o servidor expõe. Quando episodios estiverem disponiveis, eles aparecem logo abaixo.",
        )
        Surface(
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.88f),
            tonalElevation = 0.dp,
            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f)),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {}
        }

        // The error text is shown only when seasons already exist; with no seasons, the when block
        // below shows the empty-state card instead.
        uiState.errorMessage?.takeIf { uiState.seasons.isNotEmpty() }?.let { errorMessage ->
            Text(
                text = errorMessage,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        when {
            // Loading is checked first, so the loading card replaces the list even when seasons
            // from an earlier load are present.
            uiState.isLoading -> LoadingStateCard(
                title = "Carregando episodios",
                message = "Buscando temporadas e episodios disponiveis no servidor.",
            )

            uiState.seasons.isEmpty() -> EmptyStateCard(
                title = "Sem episodios disponiveis",
                message = "Este servidor nao retornou temporadas por esta API.",
            )

            else -> {
                // A LazyColumn inside a verticalScroll parent must have a bounded height, or
                // Compose throws on the infinite height constraint; heightIn(max = 720.dp)
                // supplies that bound.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 720.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Season numbers serve as item keys and must be unique within the list,
                    // because LazyColumn rejects duplicate keys.
                    items(uiState.seasons, key = { it.seasonNumber }) { season ->
                        SeasonAccordionCard(
                            season = season,
                            expanded = expandedSeasonNumber == season.seasonNumber,
                            onToggle = {
                                expandedSeasonNumber = if (expandedSeasonNumber == season.seasonNumber) {
                                    // Tapping the open season closes it: with season 2 open,
                                    // tapping 2 sets null, while tapping 3 sets 3 and so closes 2.
                                    null
                                } else {
                                    season.seasonNumber
                                }
                            },
                            onPlayEpisode = PlayEpisodeAndOpen(viewModel, onOpenPlayer),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SeasonAccordionCard(
    season: SeasonItem,
    expanded: Boolean,
    onToggle: () -> Unit,
    onPlayEpisode: (EpisodeItem) -> Unit,
) {
    // The focus flag is keyed on the season number, so it resets to false when this slot is reused
    // for a different season.
    var isFocused by remember(season.seasonNumber) { mutableStateOf(false) }
    // The card's fill and border follow the header button's focus, so the whole card is
    // highlighted while that button holds focus.
    Card(
        shape = RoundedCornerShape(22.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isFocused) Color(0xCC13213B) else MaterialTheme.colorScheme.surface.copy(alpha = 0.90f),
        ),
        border = BorderStroke(
            width = if (isFocused) 2.dp else 1.dp,
            color = if (isFocused) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.08f),
        ),
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // onFocusChanged reports the focus of the button's own clickable target, the one that
            // a select press clicks.
            Button(
                onClick = onToggle,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { state -> isFocused = state.isFocused },
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isFocused) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.72f)
                    },
                    contentColor = if (isFocused) Color.White else MaterialTheme.colorScheme.onSurface,
                ),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text("Temporada ${season.seasonNumber}")
                    Text(
                        text = if (expanded) "Ocultar" else "Mostrar",
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }

            // Episodes are composed eagerly with forEach rather than lazily, and only while this
            // season is the expanded one; closing it removes the episode buttons and their focus
            // state.
            if (expanded) {
                season.episodes.forEach { episode ->
                    EpisodeButton(
                        episode = episode,
                        onClick = { onPlayEpisode(episode) },
                    )
                }
            }
        }
    }
}

@Composable
private fun EpisodeButton(
    episode: EpisodeItem,
    onClick: () -> Unit,
) {
    // Keyed on episode.id, so the focus flag resets when this button shows another episode.
    var episodeFocused by remember(episode.id) { mutableStateOf(false) }
    val episodeShape = RoundedCornerShape(14.dp)
    // The border uses the same shape object as the button, so the outline follows its rounded
    // corners; the border thickens and turns white while focused.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { state -> episodeFocused = state.isFocused }
            .border(
                width = if (episodeFocused) 2.dp else 1.dp,
                color = if (episodeFocused) Color.White else MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
                shape = episodeShape,
            ),
        shape = episodeShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (episodeFocused) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.72f)
            },
            contentColor = if (episodeFocused) Color.White else MaterialTheme.colorScheme.onSurface,
        ),
    ) {
        // A missing episode number shows as "?", so episode 3 titled "Pilot" reads "Ep. 3 - Pilot"
        // and a null number gives "Ep. ? - Pilot".
        Text("Ep. ${episode.episodeNumber ?: "?"} - ${episode.title}")
    }
}
