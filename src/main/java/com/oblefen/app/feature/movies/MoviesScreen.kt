/*
 * Shows the movie catalog as a category-filtered grid of poster cards, fed by the view model's
 * catalog state, and passes a tapped movie's id to the caller, which decides where to go.
 */
package com.oblefen.app.feature.movies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.ui.components.CategoryGrid
import com.oblefen.app.core.ui.components.PosterCard

@Composable
fun MoviesScreen(
    onMovieClick: (Long) -> Unit,
    viewModel: MoviesViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so the grid takes catalog updates only while the screen is
    // at least started.
    val catalog by viewModel.catalog.collectAsStateWithLifecycle()
    // Each movie's categoryIds decide which category selections it appears under.
    CategoryGrid(
        categories = catalog.movieCategories,
        items = catalog.movies,
        categoryIdsOf = { it.categoryIds },
        allLabel = "Todos os filmes",
        emptyTitle = "Nenhum filme nesta selecao",
    ) { movie ->
        PosterCard(
            title = movie.name,
            subtitle = movie.year,
            imageUrl = movie.posterUrl,
            onClick = { onMovieClick(movie.id) },
        )
    }
}
