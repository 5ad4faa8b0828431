/*
 * Gathers the Home screens' read-only state from four repositories and exposes each repository's
 * flow directly, with no transformation and no state of its own. Observers therefore see
 * repository updates as soon as they are published.
 */
package com.oblefen.app.feature.home

import androidx.lifecycle.ViewModel
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.library.FavoriteRef
import com.oblefen.app.core.library.RecentPlayback
import com.oblefen.app.core.library.UserLibraryRepository
import com.oblefen.app.core.model.CatalogSnapshot
import com.oblefen.app.core.model.UserSession
import com.oblefen.app.core.player.PlaybackProgress
import com.oblefen.app.core.player.PlaybackProgressRepository
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Estado compartilhado da Home: sessao, catalogo, recents, favoritos e progresso.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    sessionRepository: SessionRepository,
    catalogRepository: CatalogRepository,
    userLibraryRepository: UserLibraryRepository,
    playbackProgressRepository: PlaybackProgressRepository,
) : ViewModel() {

    /**
     * Nullable, so collectors must handle the case with no session.
     */
    val session: StateFlow<UserSession?> = sessionRepository.session
    val catalog: StateFlow<CatalogSnapshot> = catalogRepository.catalog
    val recents: StateFlow<List<RecentPlayback>> = userLibraryRepository.recents
    val favorites: StateFlow<Set<FavoriteRef>> = userLibraryRepository.favorites
    /**
     * Keyed by String; any progress lookup has to use the same key format that
     * PlaybackProgressRepository writes.
     */
    val progress: StateFlow<Map<String, PlaybackProgress>> = playbackProgressRepository.progress
}
