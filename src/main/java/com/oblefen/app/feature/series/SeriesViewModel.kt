/*
 * Exposes the catalog repository's snapshot flow as it is, so collectors see every catalog update.
 * The ViewModel keeps no state or logic of its own.
 */
package com.oblefen.app.feature.series

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.model.CatalogSnapshot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SeriesViewModel @Inject constructor(
    catalogRepository: CatalogRepository
) : ViewModel() {
    val catalog: StateFlow<CatalogSnapshot> = catalogRepository.catalog
}
