/*
 * Immutable snapshot of everything the settings screen shows: branding, support contacts, ad
 * configuration, connection details, output formats, import/export JSON, and loading, syncing and
 * status flags.
 */
package com.oblefen.app.feature.settings

import com.oblefen.app.core.config.AdCorner

/**
 * Defaults give an unloaded state, with isLoaded false, ads off, banner on, layout space reserved
 * at the bottom-end corner, and connection fields null.
 */
data class SettingsUiState(
    val appName: String = "",
    val supportLabel: String = "",
    val accentColorHex: String = "",
    val supportEmail: String = "",
    val supportWebsite: String = "",
    val supportWhatsapp: String = "",
    val adsEnabled: Boolean = false,
    val bannerEnabled: Boolean = true,
    val reserveLayoutSpace: Boolean = true,
    val adCorner: AdCorner = AdCorner.BOTTOM_END,
    val adMobAppId: String = "",
    val appOpenUnitId: String = "",
    val bannerUnitId: String = "",
    val connectedServer: String? = null,
    val connectedUsername: String? = null,
    val accountStatus: String? = null,
    val connectionSummary: String? = null,
    val outputFormats: List<String> = emptyList(),
    val importExportJson: String = "",
    val isLoaded: Boolean = false,
    val isSyncing: Boolean = false,
    val statusMessage: String? = null
)
