package com.oblefen.app.feature.movies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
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
fun MoviesScreen(
    onMovieClick: (Long) -> Unit,
    viewModel: MoviesViewModel = hiltViewModel(),
) {
    val catalog by viewModel.catalog.collectAsStateWithLifecycle()
    // A null id means "all movies".
    val (selectedCategoryId, setSelectedCategoryId) = rememberSaveable { mutableStateOf<String?>(null) }
    val movies = selectedCategoryId?.let { id -> catalog.movies.filter { id in it.categoryIds } } ?: catalog.movies

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CategoryFilterRow(
            categories = catalog.movieCategories,
            selectedCategoryId = selectedCategoryId,
            onSelected = setSelectedCategoryId,
            allLabel = "Todos os filmes",
        )
        if (movies.isEmpty()) {
            EmptyStateCard(
                title = "Nenhum filme nesta selecao",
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
                items(movies, key = { it.id }) { movie ->
                    PosterCard(
                        title = movie.name,
                        subtitle = movie.year,
                        imageUrl = movie.posterUrl,
                        onClick = { onMovieClick(movie.id) },
                    )
                }
            }
        }
    }
}
