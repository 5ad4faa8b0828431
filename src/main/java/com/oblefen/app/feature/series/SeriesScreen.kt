package com.oblefen.app.feature.series

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.ui.components.CategoryFilterRow
import com.oblefen.app.core.ui.components.EmptyStateCard
import com.oblefen.app.core.ui.components.PosterCard

@Composable
fun SeriesScreen(
    onSeriesClick: (Long) -> Unit,
    viewModel: SeriesViewModel = hiltViewModel(),
    libraryViewModel: SeriesLibraryViewModel = hiltViewModel(),
) {
    val catalog by viewModel.catalog.collectAsStateWithLifecycle()
    val favorites by libraryViewModel.favorites.collectAsStateWithLifecycle()
    // A null id means "all series".
    val (selectedCategoryId, setSelectedCategoryId) = rememberSaveable { mutableStateOf<String?>(null) }
    val series = selectedCategoryId?.let { id -> catalog.series.filter { id in it.categoryIds } } ?: catalog.series
    val favoriteSeriesIds = favorites.filter { it.type == "series" }.map { it.id }.toSet()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CategoryFilterRow(
            categories = catalog.seriesCategories,
            selectedCategoryId = selectedCategoryId,
            onSelected = setSelectedCategoryId,
            allLabel = "Todas as series",
        )
        if (series.isEmpty()) {
            EmptyStateCard(
                title = "Nenhuma serie nesta selecao",
                message = "Troque a categoria ou sincronize novamente com o servidor.",
                modifier = Modifier.weight(1f),
            )
        } else {
            LazyVerticalGrid(
                columns = GridCells.Adaptive(150.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                items(series, key = { it.id }) { item ->
                    PosterCard(
                        title = item.name,
                        subtitle = item.year,
                        imageUrl = item.coverUrl,
                        onClick = { onSeriesClick(item.id) },
                    ) {
                        Button(
                            onClick = { libraryViewModel.toggleFavorite(item.id) },
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(if (item.id in favoriteSeriesIds) "Remover dos favoritos" else "Adicionar aos favoritos")
                        }
                    }
                }
            }
        }
    }
}
