/*
 * Persists the app's branding, support-contact and ad settings in a Preferences DataStore and
 * exposes them as a single AppConfig stream. Reads pass the raw preferences through toAppConfig,
 * which fills each absent key from defaultConfig, so consumers always receive a complete config.
 * Each of the three update methods writes one section in its own edit, and the change flows back
 * out through config. Export serializes the current or a given config to JSON. Import parses JSON,
 * fills blank or absent fields from the defaults, then calls the three updates in order.
 */
package com.oblefen.app.core.config

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.json.JSONObject

/**
 * A singleton, so the whole process shares one config flow and one scope collecting the DataStore.
 */
@Singleton
class AppConfigRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Hosts the collection behind config. SupervisorJob stops one failed child from cancelling the
     * scope, and the IO dispatcher runs the disk reads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Eagerly starts reading at construction. Until the first DataStore emission arrives, value
     * holds defaultConfig(), so an early config.value or exportConfigToJson() sees defaults rather
     * than stored values.
     */
    val config: StateFlow<AppConfig> = context.dataStore.data
        .map { it.toAppConfig() }
        .stateIn(scope, SharingStarted.Eagerly, defaultConfig())

    suspend fun updateBranding(branding: BrandingConfig) {
        // Writes the three branding fields in one atomic edit and leaves keys of the other
        // sections as stored.
        context.dataStore.edit { prefs ->
            prefs[Keys.APP_NAME] = branding.appName
            prefs[Keys.SUPPORT_LABEL] = branding.supportLabel
            prefs[Keys.ACCENT_COLOR_HEX] = branding.accentColorHex
        }
    }

    suspend fun updateSupport(support: SupportConfig) {
        // Writes the three support fields together in one edit; branding and ad keys are
        // untouched.
        context.dataStore.edit { prefs ->
            prefs[Keys.SUPPORT_EMAIL] = support.email
            prefs[Keys.SUPPORT_WEBSITE] = support.website
            prefs[Keys.SUPPORT_WHATSAPP] = support.whatsapp
        }
    }

    suspend fun updateAds(ads: AdsConfig) {
        context.dataStore.edit { prefs ->
            prefs[Keys.ADS_ENABLED] = ads.enabled
            prefs[Keys.BANNER_ENABLED] = ads.bannerEnabled
            // The corner is persisted by ordinal, so reordering or inserting AdCorner entries
            // changes which corner existing stored values map to. Export and import use the enum
            // name instead.
            prefs[Keys.AD_CORNER] = ads.corner.ordinal
            prefs[Keys.RESERVE_LAYOUT_SPACE] = ads.reserveLayoutSpace
            // A null ID is stored as an empty string, and toAppConfig keeps a present key, so it
            // reads back as "" rather than null or the default ID.
            prefs[Keys.ADMOB_APP_ID] = ads.adMobAppId.orEmpty()
            prefs[Keys.APP_OPEN_UNIT_ID] = ads.appOpenUnitId.orEmpty()
            prefs[Keys.BANNER_UNIT_ID] = ads.bannerUnitId.orEmpty()
        }
    }

    suspend fun resetToDefaults() {
        // With every key removed, toAppConfig falls back to defaultConfig for each field, and
        // config then emits the defaults.
        context.dataStore.edit { prefs -> prefs.clear() }
    }

    /**
     * The config argument defaults to the latest flow value. Null ad IDs become empty strings, the
     * corner is written by name, and toString(2) pretty-prints with two-space indentation.
     */
    fun exportConfigToJson(config: AppConfig = this.config.value): String {
        val root = JSONObject()
            .put("branding", JSONObject()
                .put("appName", config.branding.appName)
                .put("supportLabel", config.branding.supportLabel)
                .put("accentColorHex", config.branding.accentColorHex))
            .put("support", JSONObject()
                .put("email", config.support.email)
                .put("website", config.support.website)
                .put("whatsapp", config.support.whatsapp))
            .put("ads", JSONObject()
                .put("enabled", config.ads.enabled)
                .put("bannerEnabled", config.ads.bannerEnabled)
                .put("corner", config.ads.corner.name)
                .put("reserveLayoutSpace", config.ads.reserveLayoutSpace)
                .put("adMobAppId", config.ads.adMobAppId.orEmpty())
                .put("appOpenUnitId", config.ads.appOpenUnitId.orEmpty())
                .put("bannerUnitId", config.ads.bannerUnitId.orEmpty()))

        return root.toString(2)
    }

    suspend fun importConfigFromJson(json: String): Result<Unit> {
        // Any exception inside, such as the JSONException thrown for malformed text, is returned
        // as a failed Result instead of propagating. The sections are saved by three separate
        // edits in order, so an exception from a later one leaves the earlier sections already
        // written.
        return runCatching {
            val root = JSONObject(json)
            val baseline = defaultConfig()
            val branding = root.optJSONObject("branding")
            val support = root.optJSONObject("support")
            val ads = root.optJSONObject("ads")

            updateBranding(
                BrandingConfig(
                    appName = branding?.optString("appName").orEmpty().ifBlank { baseline.branding.appName },
                    supportLabel = branding?.optString("supportLabel").orEmpty().ifBlank { baseline.branding.supportLabel },
                    accentColorHex = branding?.optString("accentColorHex").orEmpty().ifBlank { baseline.branding.accentColorHex },
                ),
            )

            updateSupport(
                SupportConfig(
                    email = support?.optString("email").orEmpty().ifBlank { baseline.support.email },
                    website = support?.optString("website").orEmpty().ifBlank { baseline.support.website },
                    whatsapp = support?.optString("whatsapp").orEmpty().ifBlank { baseline.support.whatsapp },
                ),
            )

            updateAds(
                AdsConfig(
                    enabled = ads?.optBoolean("enabled") ?: baseline.ads.enabled,
                    bannerEnabled = ads?.optBoolean("bannerEnabled") ?: baseline.ads.bannerEnabled,
                    corner = ads?.optString("corner")
                        ?.let { value -> AdCorner.entries.firstOrNull { it.name == value } }
                        ?: baseline.ads.corner,
                    reserveLayoutSpace = ads?.optBoolean("reserveLayoutSpace") ?: baseline.ads.reserveLayoutSpace,
                    adMobAppId = ads?.optString("adMobAppId").orEmpty().ifBlank { baseline.ads.adMobAppId },
                    appOpenUnitId = ads?.optString("appOpenUnitId").orEmpty().ifBlank { baseline.ads.appOpenUnitId },
                    bannerUnitId = ads?.optString("bannerUnitId").orEmpty().ifBlank { baseline.ads.bannerUnitId },
                ),
            )
        }
    }

    /**
     * Each key is read independently, so a store holding only some keys yields a config that mixes
     * stored and default values.
     */
    private fun Preferences.toAppConfig(): AppConfig {
        val defaults = defaultConfig()
        return AppConfig(
            branding = BrandingConfig(
                appName = this[Keys.APP_NAME] ?: defaults.branding.appName,
                supportLabel = this[Keys.SUPPORT_LABEL] ?: defaults.branding.supportLabel,
                accentColorHex = this[Keys.ACCENT_COLOR_HEX] ?: defaults.branding.accentColorHex,
            ),
            support = SupportConfig(
                email = this[Keys.SUPPORT_EMAIL] ?: defaults.support.email,
                website = this[Keys.SUPPORT_WEBSITE] ?: defaults.support.website,
                whatsapp = this[Keys.SUPPORT_WHATSAPP] ?: defaults.support.whatsapp,
            ),
            ads = AdsConfig(
                enabled = this[Keys.ADS_ENABLED] ?: defaults.ads.enabled,
                bannerEnabled = this[Keys.BANNER_ENABLED] ?: defaults.ads.bannerEnabled,
                // The corner is stored by ordinal; an out-of-range value falls back to the default corner.
                corner = AdCorner.entries.getOrElse(this[Keys.AD_CORNER] ?: defaults.ads.corner.ordinal) { defaults.ads.corner },
                reserveLayoutSpace = this[Keys.RESERVE_LAYOUT_SPACE] ?: defaults.ads.reserveLayoutSpace,
                adMobAppId = this[Keys.ADMOB_APP_ID] ?: defaults.ads.adMobAppId,
                appOpenUnitId = this[Keys.APP_OPEN_UNIT_ID] ?: defaults.ads.appOpenUnitId,
                bannerUnitId = this[Keys.BANNER_UNIT_ID] ?: defaults.ads.bannerUnitId,
            ),
        )
    }

    /**
     * Rebuilt on every call. It supplies the initial flow value, the per-key read fallbacks and
     * the import baseline.
     */
    private fun defaultConfig(): AppConfig {
        return AppConfig(
            branding = BrandingConfig(
                appName = "Plix",
                supportLabel = "Desenvolvido por",
                accentColorHex = "#D94BFF",
            ),
            support = SupportConfig(
                email = "contato@helpdesk.example",
                website = "https://instagram.com/example.helpdesk",
                whatsapp = "@example.helpdesk",
            ),
            ads = AdsConfig(
                enabled = true,
                bannerEnabled = true,
                corner = AdCorner.BOTTOM_END,
                reserveLayoutSpace = false,
                adMobAppId = "ca-app-pub-0000000000000000~0000000000",
                appOpenUnitId = "ca-app-pub-0000000000000000/0000000001",
                bannerUnitId = "ca-app-pub-0000000000000000/0000000002",
            ),
        )
    }

    /**
     * These names are the on-disk keys. Renaming one orphans its stored value, and that field then
     * reads as its default.
     */
    private object Keys {
        val APP_NAME = stringPreferencesKey("app_name")
        val SUPPORT_LABEL = stringPreferencesKey("support_label")
        val ACCENT_COLOR_HEX = stringPreferencesKey("accent_color_hex")
        val SUPPORT_EMAIL = stringPreferencesKey("support_email")
        val SUPPORT_WEBSITE = stringPreferencesKey("support_website")
        val SUPPORT_WHATSAPP = stringPreferencesKey("support_whatsapp")
        val ADS_ENABLED = booleanPreferencesKey("ads_enabled")
        val BANNER_ENABLED = booleanPreferencesKey("banner_enabled")
        val AD_CORNER = intPreferencesKey("ad_corner")
        val RESERVE_LAYOUT_SPACE = booleanPreferencesKey("reserve_layout_space")
        val ADMOB_APP_ID = stringPreferencesKey("admob_app_id")
        val APP_OPEN_UNIT_ID = stringPreferencesKey("app_open_unit_id")
        val BANNER_UNIT_ID = stringPreferencesKey("banner_unit_id")
    }

    private companion object {
        /**
         * The delegate yields one DataStore per file name. Keeping it in this single static place
         * avoids the library error raised when several DataStores are active on the same file.
         */
        val Context.dataStore by preferencesDataStore(name = "app_config")
    }
}
