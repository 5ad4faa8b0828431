/*
 * Passes the repository's catalog flow unchanged to the movies screen, holding no state of its
 * own.
 */
package com.oblefen.app.feature.movies

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.model.CatalogSnapshot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class MoviesViewModel @Inject constructor(
    catalogRepository: CatalogRepository,
) : ViewModel() {
    val catalog: StateFlow<CatalogSnapshot> = catalogRepository.catalog
}
