/*
 * Keeps the app's catalog snapshot in memory as a StateFlow and mirrors it to a Preferences
 * DataStore as one JSON string under a single key. At construction, a collector on the IO scope
 * decodes each stored value and publishes it. update and clear publish at once, then queue a disk
 * edit behind a mutex. Each queued edit also waits for the collector's first emission.
 * encodeCatalog and decodeCatalog map the six lists to and from that JSON, and decoding tolerates
 * missing arrays and entries that are not objects.
 */
package com.oblefen.app.core.catalog

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.oblefen.app.core.model.CatalogCategory
import com.oblefen.app.core.model.CatalogSnapshot
import com.oblefen.app.core.model.LiveChannel
import com.oblefen.app.core.model.MovieItem
import com.oblefen.app.core.model.SeriesItem
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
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
class CatalogRepository @Inject constructor(
  @ApplicationContext private val context: Context,
) {
  private companion object {
    /**
     * Declared once in the companion, so every instance shares one DataStore for this file name;
     * DataStore rejects two active instances on the same file in one process.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "catalog_store")
  }

  private object Keys {
    val CATALOG_JSON = stringPreferencesKey("catalog_json")
  }

  /**
   * Starts empty, so observers see an empty catalog until the first stored value is decoded.
   */
  private val mutableCatalog = MutableStateFlow(CatalogSnapshot())
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Shared by update and clear, so their edits run one at a time and never interleave.
   */
  private val writes = Mutex()
  /**
   * Only the collector's first emission completes it; later complete calls do nothing, so once
   * released, writes no longer wait here.
   */
  private val firstRead = CompletableDeferred<Unit>()

  val catalog: StateFlow<CatalogSnapshot> = mutableCatalog.asStateFlow()

  init {
    // Restore the persisted catalog whenever the stored preferences change.
    scope.launch {
      context.dataStore.data.collectLatest { prefs ->
        // DataStore can stamp a first read that overlaps a write as newer than that write and
        // then drop the write's emission, so writes wait for this first read.
        firstRead.complete(Unit)
        // Absent until the first update is stored, and absent again after clear removes the key.
        val raw = prefs[Keys.CATALOG_JSON]
        // A missing or blank value is the empty catalog, so a read or write that reaches here
        // before clear()'s removal is undone by it.
        mutableCatalog.value = if (raw.isNullOrBlank()) CatalogSnapshot() else decodeCatalog(raw)
      }
    }
  }

  fun update(snapshot: CatalogSnapshot) {
    // Observers get the new snapshot right away; the disk write runs later on the IO scope without
    // being awaited. The lock is taken in call order, so writes land in the order they were made.
    mutableCatalog.value = snapshot
    // UNDISPATCHED runs this block on the caller's thread up to its first suspension, so the
    // coroutine reaches the fair mutex before update returns; update(A) then update(B) therefore
    // queue A before B, and B is written last.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      // encodeCatalog runs inside the edit on the IO thread, not on the caller's thread.
      writes.withLock { firstRead.await(); context.dataStore.edit { prefs ->
        prefs[Keys.CATALOG_JSON] = encodeCatalog(snapshot)
      } }
    }
  }

  fun clear() {
    // Reset here too, so observers see the empty catalog before the removal is stored.
    mutableCatalog.value = CatalogSnapshot()
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      // Removing the key makes the collector emit a value without it, which maps back to the empty
      // catalog.
      writes.withLock { firstRead.await(); context.dataStore.edit { prefs ->
        prefs.remove(Keys.CATALOG_JSON)
      } }
    }
  }

  /**
   * Writes six arrays named after the snapshot's fields. A null field is dropped by
   * JSONObject.put, so decoding sees the key as missing and restores null.
   */
  private fun encodeCatalog(snapshot: CatalogSnapshot): String {
    val json = JSONObject()
    json.put("liveCategories", JSONArray().apply {
      snapshot.liveCategories.forEach {
        put(JSONObject().put("id", it.id).put("name", it.name).put("parentId", it.parentId))
      }
    })
    json.put("liveChannels", JSONArray().apply {
      snapshot.liveChannels.forEach {
        put(
          JSONObject()
            .put("id", it.id)
            .put("name", it.name)
            .put("iconUrl", it.iconUrl)
            .put("categoryId", it.categoryId)
            .put("epgChannelId", it.epgChannelId),
        )
      }
    })
    json.put("movieCategories", JSONArray().apply {
      snapshot.movieCategories.forEach {
        put(JSONObject().put("id", it.id).put("name", it.name).put("parentId", it.parentId))
      }
    })
    json.put("movies", JSONArray().apply {
      snapshot.movies.forEach {
        put(
          JSONObject()
            .put("id", it.id)
            .put("name", it.name)
            .put("posterUrl", it.posterUrl)
            .put("year", it.year)
            .put("categoryIds", JSONArray(it.categoryIds))
            .put("containerExtension", it.containerExtension),
        )
      }
    })
    json.put("seriesCategories", JSONArray().apply {
      snapshot.seriesCategories.forEach {
        put(JSONObject().put("id", it.id).put("name", it.name).put("parentId", it.parentId))
      }
    })
    json.put("series", JSONArray().apply {
      snapshot.series.forEach {
        put(
          JSONObject()
            .put("id", it.id)
            .put("name", it.name)
            .put("coverUrl", it.coverUrl)
            .put("year", it.year)
            .put("plot", it.plot)
            .put("categoryIds", JSONArray(it.categoryIds)),
        )
      }
    })
    return json.toString()
  }

  private fun decodeCatalog(raw: String): CatalogSnapshot {
    // Throws JSONException on text that is not a JSON object; a missing or non-array field only
    // yields an empty list below.
    val json = JSONObject(raw)
    return CatalogSnapshot(
      liveCategories = json.optJSONArray("liveCategories")?.toCategoryList().orEmpty(),
      liveChannels = json.optJSONArray("liveChannels")?.toLiveChannelList().orEmpty(),
      movieCategories = json.optJSONArray("movieCategories")?.toCategoryList().orEmpty(),
      movies = json.optJSONArray("movies")?.toMovieList().orEmpty(),
      seriesCategories = json.optJSONArray("seriesCategories")?.toCategoryList().orEmpty(),
      series = json.optJSONArray("series")?.toSeriesList().orEmpty(),
    )
  }

  /**
   * Shared by the live, movie and series category arrays, which use the same three fields.
   */
  private fun JSONArray.toCategoryList(): List<CatalogCategory> {
    return buildList {
      for (i in 0 until length()) {
        // An entry that is not a JSON object is skipped rather than failing the whole list.
        val obj = optJSONObject(i) ?: continue
        add(
          CatalogCategory(
            id = obj.optString("id"),
            name = obj.optString("name"),
            parentId = if (obj.has("parentId") && !obj.isNull("parentId")) obj.optInt("parentId") else null,
          ),
        )
      }
    }
  }

  private fun JSONArray.toLiveChannelList(): List<LiveChannel> {
    return buildList {
      for (i in 0 until length()) {
        val obj = optJSONObject(i) ?: continue
        add(
          LiveChannel(
            id = obj.optLong("id"),
            name = obj.optString("name"),
            iconUrl = obj.optString("iconUrl").ifBlank { null },
            categoryId = obj.optString("categoryId").ifBlank { null },
            epgChannelId = obj.optString("epgChannelId").ifBlank { null },
          ),
        )
      }
    }
  }

  private fun JSONArray.toMovieList(): List<MovieItem> {
    return buildList {
      for (i in 0 until length()) {
        val obj = optJSONObject(i) ?: continue
        add(
          MovieItem(
            id = obj.optLong("id"),
            name = obj.optString("name"),
            posterUrl = obj.optString("posterUrl").ifBlank { null },
            year = obj.optString("year").ifBlank { null },
            categoryIds = obj.optJSONArray("categoryIds")?.toStringList().orEmpty(),
            containerExtension = obj.optString("containerExtension").ifBlank { null },
          ),
        )
      }
    }
  }

  private fun JSONArray.toSeriesList(): List<SeriesItem> {
    return buildList {
      for (i in 0 until length()) {
        val obj = optJSONObject(i) ?: continue
        add(
          SeriesItem(
            id = obj.optLong("id"),
            name = obj.optString("name"),
            coverUrl = obj.optString("coverUrl").ifBlank { null },
            year = obj.optString("year").ifBlank { null },
            plot = obj.optString("plot").ifBlank { null },
            categoryIds = obj.optJSONArray("categoryIds")?.toStringList().orEmpty(),
          ),
        )
      }
    }
  }

  private fun JSONArray.toStringList(): List<String> {
    return buildList {
      for (i in 0 until length()) {
        // A missing element reads as ""; non-string elements are turned into their string form, so
        // the list length always equals the array length.
        add(optString(i))
      }
    }
  }
}
