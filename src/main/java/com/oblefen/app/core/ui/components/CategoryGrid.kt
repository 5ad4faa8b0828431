/*
 * Generic grid screen for the movie and series tabs: a category filter row sits above an adaptive
 * poster grid. The caller says how an item maps to category ids and how each item is drawn. The
 * selected id lives in saved state, and each recomposition derives the shown list from it and the
 * full item list. When that list is empty, an empty-state card takes the grid's place with the
 * same weight.
 */
package com.oblefen.app.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.oblefen.app.core.model.CatalogCategory

/**
 * The movies and series tabs: a category filter over a poster grid. A null category id means all
 * items, and the choice survives configuration changes.
 */
@Composable
fun <T> CategoryGrid(
    categories: List<CatalogCategory>,
    items: List<T>,
    categoryIdsOf: (T) -> List<String>,
    allLabel: String,
    emptyTitle: String,
    itemContent: @Composable (T) -> Unit,
) {
    // Destructuring the MutableState yields the value and its setter, and the setter is handed
    // straight to CategoryFilterRow as the selection callback.
    val (selectedCategoryId, setSelectedCategoryId) = rememberSaveable { mutableStateOf<String?>(null) }
    // An item shows when the selected id is among its category ids, so an item listed under
    // ["3","7"] appears for both "3" and "7"; with null nothing is filtered. The filter runs again
    // on every recomposition.
    val shown = selectedCategoryId?.let { id -> items.filter { id in categoryIdsOf(it) } } ?: items

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        CategoryFilterRow(
            categories = categories,
            selectedCategoryId = selectedCategoryId,
            onSelected = setSelectedCategoryId,
            allLabel = allLabel,
        )
        if (shown.isEmpty()) {
            EmptyStateCard(
                title = emptyTitle,
                message = "Troque a categoria ou sincronize novamente com o servidor.",
                modifier = Modifier.weight(1f),
            )
        } else {
            // Adaptive fits as many columns of at least 150 dp as the width allows, counting the
            // 14 dp spacing: a 600 dp wide grid gives (600 + 14) / (150 + 14), rounded down to 3
            // columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(150.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                items(shown) { itemContent(it) }
            }
        }
    }
}
