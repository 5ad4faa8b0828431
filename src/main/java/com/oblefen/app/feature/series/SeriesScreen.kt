/*
 * Shows series as a category-filtered poster grid, and adds under each card a button that toggles
 * that series in the user's favorites. Two view models feed it: one holds the catalog and one
 * holds the library. The library's favorites are narrowed to entries typed "series", so a movie or
 * channel with the same numeric id never marks a series as a favorite. A tap on a card passes the
 * series id up to the caller.
 */
package com.oblefen.app.feature.series

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.ui.components.CategoryGrid
import com.oblefen.app.core.ui.components.PosterCard

@Composable
fun SeriesScreen(
    onSeriesClick: (Long) -> Unit,
    viewModel: SeriesViewModel = hiltViewModel(),
    libraryViewModel: SeriesLibraryViewModel = hiltViewModel(),
) {
    val catalog by viewModel.catalog.collectAsStateWithLifecycle()
    val favorites by libraryViewModel.favorites.collectAsStateWithLifecycle()
    // Rebuilt on each recomposition from the current favorites, for example
    // {("movie",7),("series",7)} gives {7}, and the set keeps each card's membership check cheap.
    val favoriteSeriesIds = favorites.filter { it.type == "series" }.map { it.id }.toSet()

    CategoryGrid(
        categories = catalog.seriesCategories,
        items = catalog.series,
        categoryIdsOf = { it.categoryIds },
        allLabel = "Todas as series",
        emptyTitle = "Nenhuma serie nesta selecao",
    ) { item ->
        PosterCard(
            title = item.name,
            subtitle = item.year,
            imageUrl = item.coverUrl,
            onClick = { onSeriesClick(item.id) },
        ) {
            // The toggle goes through the library view model, so the button's label changes only
            // when the new favorites come back on the flow, not at the click itself.
            Button(
                onClick = { libraryViewModel.toggleFavorite(item.id) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(if (item.id in favoriteSeriesIds) "Remover dos favoritos" else "Adicionar aos favoritos")
            }
        }
    }
}
