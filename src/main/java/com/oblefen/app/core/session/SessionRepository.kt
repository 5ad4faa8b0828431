/*
 * Keeps the signed-in user session and its server credentials in memory as state flows, and
 * mirrors both to a Preferences DataStore as JSON strings. On construction, a background collector
 * loads the stored values into the flows and raises isReady after the first read. update and clear
 * change the flows at once, then write or remove the stored entries in a launched coroutine. Each
 * such write is emitted again by the store and passes back through the same collector.
 */
package com.oblefen.app.core.session

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.oblefen.app.core.model.UserSession
import com.oblefen.app.core.network.provider.ServerCredentials
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class SessionRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Work runs on the IO dispatcher; nothing here ever cancels this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val sessionMutable = MutableStateFlow<UserSession?>(null)
    private val credentialsMutable = MutableStateFlow<ServerCredentials?>(null)
    private val isReadyMutable = MutableStateFlow(false)

    val session: StateFlow<UserSession?> = sessionMutable.asStateFlow()
    val credentials: StateFlow<ServerCredentials?> = credentialsMutable.asStateFlow()
    /**
     * Stays false until the stored preferences have been read once, so readers can tell a session
     * that is still loading from one that is absent.
     */
    val isReady: StateFlow<Boolean> = isReadyMutable.asStateFlow()

    init {
        scope.launch {
            // Every stored change, including writes made by update and clear, reaches this block
            // and overwrites both flows with freshly decoded values.
            context.dataStore.data.collectLatest { prefs ->
                sessionMutable.value = prefs[Keys.SESSION_JSON]?.let(::decodeSession)
                credentialsMutable.value = prefs[Keys.CREDENTIALS_JSON]?.let(::decodeCredentials)
                isReadyMutable.value = true
            }
        }
    }

    /**
     * Callers see the new values immediately, while the disk write completes later on the scope.
     */
    fun update(session: UserSession, credentials: ServerCredentials) {
        sessionMutable.value = session
        credentialsMutable.value = credentials
        scope.launch {
            context.dataStore.edit { prefs ->
                prefs[Keys.SESSION_JSON] = encodeSession(session)
                prefs[Keys.CREDENTIALS_JSON] = encodeCredentials(credentials)
            }
        }
    }

    fun clear() {
        sessionMutable.value = null
        credentialsMutable.value = null
        scope.launch {
            context.dataStore.edit { prefs ->
                prefs.remove(Keys.SESSION_JSON)
                prefs.remove(Keys.CREDENTIALS_JSON)
            }
        }
    }

    /**
     * org.json drops a key whose value is null, so a session with expiresAt = null is stored
     * without that key and decodeSession turns the missing key back into null.
     */
    private fun encodeSession(session: UserSession): String = JSONObject()
        .put("serverUrl", session.serverUrl)
        .put("username", session.username)
        .put("accountStatus", session.accountStatus)
        .put("expiresAt", session.expiresAt)
        .put("activeConnections", session.activeConnections)
        .put("maxConnections", session.maxConnections)
        .put("outputFormats", JSONArray(session.outputFormats))
        .toString()

    /**
     * serverUrl and username are required; getString throws JSONException if either is absent.
     */
    private fun decodeSession(raw: String): UserSession {
        val json = JSONObject(raw)
        // A missing outputFormats array decodes as an empty list rather than null.
        val formatsJson = json.optJSONArray("outputFormats")
        val formats = buildList {
            if (formatsJson != null) {
                for (index in 0 until formatsJson.length()) {
                    add(formatsJson.optString(index))
                }
            }
        }
        // optInt returns 0 for a missing key, so has() is checked first to keep an absent count as
        // null instead of 0; blank strings from optString likewise become null.
        return UserSession(
            serverUrl = json.getString("serverUrl"),
            username = json.getString("username"),
            accountStatus = json.optString("accountStatus").takeIf { it.isNotBlank() },
            expiresAt = json.optString("expiresAt").takeIf { it.isNotBlank() },
            activeConnections = if (json.has("activeConnections")) json.optInt("activeConnections") else null,
            maxConnections = if (json.has("maxConnections")) json.optInt("maxConnections") else null,
            outputFormats = formats
        )
    }

    private fun encodeCredentials(credentials: ServerCredentials): String = JSONObject()
        .put("serverUrl", credentials.serverUrl)
        .put("username", credentials.username)
        .put("password", credentials.password)
        .toString()

    private fun decodeCredentials(raw: String): ServerCredentials {
        val json = JSONObject(raw)
        return ServerCredentials(
            serverUrl = json.getString("serverUrl"),
            username = json.getString("username"),
            password = json.getString("password")
        )
    }

    private object Keys {
        val SESSION_JSON = stringPreferencesKey("session_json")
        val CREDENTIALS_JSON = stringPreferencesKey("credentials_json")
    }

    private companion object {
        /**
         * Declaring the delegate once, on a private companion, gives one DataStore instance for
         * the session_store file, which DataStore requires per file in a process.
         */
        val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "session_store")
    }
}
