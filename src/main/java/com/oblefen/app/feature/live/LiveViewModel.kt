/*
 * Passes the catalog snapshot and favorites set straight through from their repositories to the
 * live screen. It keeps no state of its own, so collectors see whatever those flows currently
 * hold.
 */
package com.oblefen.app.feature.live

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.core.library.UserLibraryRepository
import com.oblefen.app.core.model.CatalogSnapshot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class LiveViewModel @Inject constructor(
    catalogRepository: CatalogRepository,
    userLibraryRepository: UserLibraryRepository,
) : ViewModel() {
    val catalog: StateFlow<CatalogSnapshot> = catalogRepository.catalog
    val favorites: StateFlow<Set<FavoriteRef>> = userLibraryRepository.favorites
}
