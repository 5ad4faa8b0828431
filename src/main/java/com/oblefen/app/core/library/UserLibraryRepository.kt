/*
 * Keeps the user's favorites and recently played items as two StateFlows, backed by a preferences
 * DataStore that stores each list as a JSON string. On construction, a background collector
 * decodes every DataStore emission into both flows. Each mutation builds its new value from the
 * current in-memory state and publishes it right away. It then launches a DataStore write, and a
 * mutex shared by both kinds of write queues those writes in order.
 */
package com.oblefen.app.core.library

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.oblefen.app.core.model.PlaybackItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class UserLibraryRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * IO-bound scope owned by the singleton. It hosts the collector and every write.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * One lock for both keys, so favorite and recent edits queue in a single order.
     */
    private val writes = Mutex()
    private val mutableFavorites = MutableStateFlow<Set<FavoriteRef>>(emptySet())
    private val mutableRecents = MutableStateFlow<List<RecentPlayback>>(emptyList())

    val favorites: StateFlow<Set<FavoriteRef>> = mutableFavorites.asStateFlow()
    val recents: StateFlow<List<RecentPlayback>> = mutableRecents.asStateFlow()

    init {
        scope.launch {
            // Each emission replaces both flows wholesale, including emissions caused by this
            // class's own writes. A key that is absent decodes to an empty value.
            context.dataStore.data.collectLatest { preferences ->
                mutableFavorites.value = decodeFavorites(preferences[Keys.FAVORITES_JSON])
                mutableRecents.value = decodeRecents(preferences[Keys.RECENTS_JSON])
            }
        }
    }

    /**
     * Works from the in-memory set, so two quick toggles of the same ref add it and then remove
     * it, even before the first write has finished.
     */
    fun toggleFavorite(type: String, id: Long) {
        val updated = mutableFavorites.value.toMutableSet()
        val ref = FavoriteRef(type = type, id = id)
        if (ref in updated) updated.remove(ref) else updated.add(ref)
        persistFavorites(updated)
    }

    /**
     * Reads only the in-memory set. Until the collector's first emission arrives, that set is
     * empty and this returns false.
     */
    fun isFavorite(type: String, id: Long): Boolean {
        return FavoriteRef(type = type, id = id) in mutableFavorites.value
    }

    // Newest entry first, older entries with the same stream URL dropped, capped at 20.
    fun recordRecent(item: PlaybackItem) {
        val next = buildList {
            add(
                RecentPlayback(
                    contentKey = item.contentKey,
                    title = item.title,
                    subtitle = item.subtitle,
                    streamUrl = item.streamUrl,
                    isLive = item.isLive,
                ),
            )
            // Example: recents [A(url1), B(url2)] plus a new C(url2) gives [C, A].
            addAll(mutableRecents.value.filterNot { it.streamUrl == item.streamUrl })
        }.take(20)
        persistRecents(next)
    }

    /**
     * Runs as two separate writes, one per key. Favorites take the lock first.
     */
    fun clearAll() {
        persistFavorites(emptySet())
        persistRecents(emptyList())
    }

    private fun persistFavorites(favorites: Set<FavoriteRef>) {
        // The in-memory value is set before the async write, so isFavorite and the next toggle see
        // the change at once. The lock is taken in call order, so writes land in that order.
        mutableFavorites.value = favorites
        // UNDISPATCHED runs the coroutine on the caller's thread up to its first suspension, the
        // lock. This is how the lock is requested in call order.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            writes.withLock { context.dataStore.edit { preferences ->
                preferences[Keys.FAVORITES_JSON] = JSONArray().apply {
                    favorites.forEach { favorite ->
                        put(
                            JSONObject()
                                .put("type", favorite.type)
                                .put("id", favorite.id),
                        )
                    }
                }.toString()
            } }
        }
    }

    private fun persistRecents(recents: List<RecentPlayback>) {
        mutableRecents.value = recents
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            writes.withLock { context.dataStore.edit { preferences ->
                preferences[Keys.RECENTS_JSON] = JSONArray().apply {
                    recents.forEach { recent ->
                        put(
                            JSONObject()
                                .put("title", recent.title)
                                .put("contentKey", recent.contentKey)
                                .put("subtitle", recent.subtitle)
                                .put("streamUrl", recent.streamUrl)
                                .put("isLive", recent.isLive),
                        )
                    }
                }.toString()
            } }
        }
    }

    private fun decodeFavorites(raw: String?): Set<FavoriteRef> {
        // A stored value that is null or blank means nothing is saved yet, so the result is empty.
        if (raw.isNullOrBlank()) return emptySet()
        val array = JSONArray(raw)
        return buildSet {
            for (index in 0 until array.length()) {
                // Entries that are not objects are skipped. Missing fields default to "" or 0
                // through optString and optLong.
                val item = array.optJSONObject(index) ?: continue
                add(
                    FavoriteRef(
                        type = item.optString("type"),
                        id = item.optLong("id"),
                    ),
                )
            }
        }
    }

    private fun decodeRecents(raw: String?): List<RecentPlayback> {
        if (raw.isNullOrBlank()) return emptyList()
        val array = JSONArray(raw)
        return buildList {
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index) ?: continue
                add(
                    RecentPlayback(
                        contentKey = item.optString("contentKey"),
                        title = item.optString("title"),
                        subtitle = item.optString("subtitle").ifBlank { null },
                        streamUrl = item.optString("streamUrl"),
                        isLive = item.optBoolean("isLive"),
                    ),
                )
            }
        }
    }

    private companion object {
        /**
         * The delegate is declared once at companion level. This gives a single DataStore for the
         * "user_library" file, as DataStore requires one instance per file.
         */
        val Context.dataStore by preferencesDataStore(name = "user_library")
    }

    private object Keys {
        /**
         * Both keys hold JSON array text, not typed values.
         */
        val FAVORITES_JSON = stringPreferencesKey("favorites_json")
        val RECENTS_JSON = stringPreferencesKey("recents_json")
    }
}
