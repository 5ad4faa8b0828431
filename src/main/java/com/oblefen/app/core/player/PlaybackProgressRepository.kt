/*
 * Keeps playback progress per content key in a StateFlow and stores the whole map in a Preferences
 * DataStore as one JSON array string. Saving or clearing copies the current map, changes one
 * entry, publishes the copy at once, then writes it to disk under a mutex. A collector started at
 * construction decodes each stored snapshot back into the flow.
 */
package com.oblefen.app.core.player

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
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
class PlaybackProgressRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val scope = CoroutineScope(Dispatchers.IO)
    private val writes = Mutex()
    private val mutableProgress = MutableStateFlow<Map<String, PlaybackProgress>>(emptyMap())
    val progress: StateFlow<Map<String, PlaybackProgress>> = mutableProgress.asStateFlow()

    init {
        // Keep the in-memory state in sync with whatever is stored on disk.
        scope.launch {
            // Each stored snapshot replaces the whole in-memory map, so after a write lands the
            // flow holds exactly what the store holds.
            context.dataStore.data.collectLatest { prefs ->
                mutableProgress.value = decode(prefs[Keys.PROGRESS_JSON])
            }
        }
    }

    fun saveProgress(contentKey: String, positionMs: Long, durationMs: Long) {
        // Blank keys and non-positive durations are ignored; positionMs is kept as given, with no
        // check against durationMs.
        if (contentKey.isBlank() || durationMs <= 0L) return
        // Working on a copy leaves the already published map untouched, so collectors never see it
        // change in place.
        val updated = mutableProgress.value.toMutableMap().apply {
            this[contentKey] = PlaybackProgress(contentKey, positionMs, durationMs)
        }
        persist(updated)
    }

    fun clearProgress(contentKey: String) {
        val updated = mutableProgress.value.toMutableMap().apply { remove(contentKey) }
        persist(updated)
    }

    private fun persist(progressMap: Map<String, PlaybackProgress>) {
        // The flow updates before the disk write starts, so readers see the change without waiting
        // for the store.
        mutableProgress.value = progressMap
        // Each call writes the whole map, not just the changed entry. The lock is taken in call
        // order, so an older map never lands after a newer one.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            writes.withLock { context.dataStore.edit { prefs ->
                val json = JSONArray()
                progressMap.values.forEach {
                    json.put(
                        JSONObject()
                            .put("contentKey", it.contentKey)
                            .put("positionMs", it.positionMs)
                            .put("durationMs", it.durationMs),
                    )
                }
                prefs[Keys.PROGRESS_JSON] = json.toString()
            } }
        }
    }

    private fun decode(raw: String?): Map<String, PlaybackProgress> {
        // When nothing has been stored yet, or the value is blank, the result is an empty map.
        if (raw.isNullOrBlank()) return emptyMap()
        val array = JSONArray(raw)
        return buildMap {
            repeat(array.length()) { index ->
                val json = array.optJSONObject(index) ?: return@repeat
                // Missing fields fall back to the optString and optLong defaults: an empty key and
                // zero for both numbers.
                val item = PlaybackProgress(
                    contentKey = json.optString("contentKey"),
                    positionMs = json.optLong("positionMs"),
                    durationMs = json.optLong("durationMs"),
                )
                // When two elements share a key, the later one in the array wins.
                this[item.contentKey] = item
            }
        }
    }

    private object Keys {
        val PROGRESS_JSON = stringPreferencesKey("progress_json")
    }
}

private val Context.dataStore by preferencesDataStore(name = "playback_progress")
