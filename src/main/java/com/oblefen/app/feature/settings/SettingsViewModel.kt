/*
 * Backs the settings screen by merging the stored app config and the current session into one
 * SettingsUiState flow. Two coroutines started in init keep collecting both sources for the
 * ViewModel's lifetime, and each one copies only its own fields into the shared state. Form edits
 * change only that in-memory state until save writes branding, support and ads back through
 * AppConfigRepository. Save, reset, import, export, sync and logout report their outcome through
 * statusMessage. Sync fetches a catalog snapshot with the provider client and hands it to
 * CatalogRepository.
 */
package com.oblefen.app.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblefen.app.core.catalog.CatalogRepository
import com.oblefen.app.core.config.AdCorner
import com.oblefen.app.core.config.AdsConfig
import com.oblefen.app.core.config.AppConfigRepository
import com.oblefen.app.core.config.BrandingConfig
import com.oblefen.app.core.config.SupportConfig
import com.oblefen.app.core.library.UserLibraryRepository
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.oblefen.app.core.session.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repository: AppConfigRepository,
    private val sessionRepository: SessionRepository,
    private val catalogRepository: CatalogRepository,
    private val userLibraryRepository: UserLibraryRepository,
    private val providerClient: XtreamProviderClient,
) : ViewModel() {
    /**
     * Single writable state. Every change goes through MutableStateFlow.update, so the collectors
     * and user actions can modify different fields without overwriting each other's changes.
     */
    private val mutableUiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Every config emission overwrites all form fields with the stored values, so unsaved
            // edits are replaced whenever the stored config changes. isLoaded becomes true on
            // the first emission.
            repository.config.collect { config ->
                mutableUiState.update {
                    it.copy(
                        appName = config.branding.appName,
                        supportLabel = config.branding.supportLabel,
                        accentColorHex = config.branding.accentColorHex,
                        supportEmail = config.support.email,
                        supportWebsite = config.support.website,
                        supportWhatsapp = config.support.whatsapp,
                        adsEnabled = config.ads.enabled,
                        bannerEnabled = config.ads.bannerEnabled,
                        reserveLayoutSpace = config.ads.reserveLayoutSpace,
                        adCorner = config.ads.corner,
                        adMobAppId = config.ads.adMobAppId.orEmpty(),
                        appOpenUnitId = config.ads.appOpenUnitId.orEmpty(),
                        bannerUnitId = config.ads.bannerUnitId.orEmpty(),
                        isLoaded = true,
                    )
                }
            }
        }
        viewModelScope.launch {
            // A null session sets server, username, status and summary to null and outputFormats
            // to an empty list.
            sessionRepository.session.collect { session ->
                mutableUiState.update {
                    it.copy(
                        connectedServer = session?.serverUrl,
                        connectedUsername = session?.username,
                        accountStatus = session?.accountStatus,
                        connectionSummary = session?.let { current ->
                            if (current.activeConnections != null && current.maxConnections != null) {
                                "${current.activeConnections}/${current.maxConnections} conexoes em uso"
                            } else {
                                null
                            }
                        },
                        outputFormats = session?.outputFormats.orEmpty(),
                    )
                }
            }
        }
    }

    /**
     * Each editor clears statusMessage so that a result message from an earlier action does not
     * stay visible after the form changes. None of these editors persist anything; only save does.
     */
    fun updateAppName(value: String) { update { it.copy(appName = value, statusMessage = null) } }
    fun updateSupportLabel(value: String) { update { it.copy(supportLabel = value, statusMessage = null) } }
    fun updateAccentColorHex(value: String) { update { it.copy(accentColorHex = value, statusMessage = null) } }
    fun updateSupportEmail(value: String) { update { it.copy(supportEmail = value, statusMessage = null) } }
    fun updateSupportWebsite(value: String) { update { it.copy(supportWebsite = value, statusMessage = null) } }
    fun updateSupportWhatsapp(value: String) { update { it.copy(supportWhatsapp = value, statusMessage = null) } }
    fun updateAdsEnabled(value: Boolean) { update { it.copy(adsEnabled = value, statusMessage = null) } }
    fun updateBannerEnabled(value: Boolean) { update { it.copy(bannerEnabled = value, statusMessage = null) } }
    fun updateReserveLayoutSpace(value: Boolean) { update { it.copy(reserveLayoutSpace = value, statusMessage = null) } }
    fun updateAdCorner(value: AdCorner) { update { it.copy(adCorner = value, statusMessage = null) } }
    fun updateAdMobAppId(value: String) { update { it.copy(adMobAppId = value, statusMessage = null) } }
    fun updateBannerUnitId(value: String) { update { it.copy(bannerUnitId = value, statusMessage = null) } }
    fun updateImportExportJson(value: String) { update { it.copy(importExportJson = value, statusMessage = null) } }

    fun save() {
        // The state is captured before the launch, so edits made while the writes are running are
        // not saved. appOpenUnitId has no editor here and is written back with the value loaded
        // from config.
        val state = uiState.value
        viewModelScope.launch {
            repository.updateBranding(
                BrandingConfig(
                    appName = state.appName,
                    supportLabel = state.supportLabel,
                    accentColorHex = state.accentColorHex,
                ),
            )
            // The three writes run one after another in a single coroutine. If one of them throws,
            // the later writes and the success message do not happen.
            repository.updateSupport(
                SupportConfig(
                    email = state.supportEmail,
                    website = state.supportWebsite,
                    whatsapp = state.supportWhatsapp,
                ),
            )
            repository.updateAds(
                AdsConfig(
                    enabled = state.adsEnabled,
                    bannerEnabled = state.bannerEnabled,
                    corner = state.adCorner,
                    reserveLayoutSpace = state.reserveLayoutSpace,
                    adMobAppId = state.adMobAppId,
                    appOpenUnitId = state.appOpenUnitId,
                    bannerUnitId = state.bannerUnitId,
                ),
            )
            // Set only after all three repository updates have returned.
            mutableUiState.update { it.copy(statusMessage = "Configuracoes salvas neste aparelho.") }
        }
    }

    fun resetToDefaults() {
        viewModelScope.launch {
            repository.resetToDefaults()
            // Only the JSON text box and the message are set here. The form fields change only if
            // the config flow then emits the default values to the collector in init.
            mutableUiState.update { it.copy(importExportJson = "", statusMessage = "Configuracoes restauradas para o padrao.") }
        }
    }

    fun exportJson() {
        // Runs synchronously on the caller's thread with no coroutine. The result goes into
        // importExportJson so the user can copy it.
        val json = repository.exportConfigToJson()
        mutableUiState.update { it.copy(importExportJson = json, statusMessage = "JSON gerado. Agora voce pode copiar e usar em outro aparelho.") }
    }

    fun importJson() {
        // The text is read when the call is made. On success the form fields refresh through the
        // config collector, if the flow emits. On failure only the message changes and the form
        // keeps its current values.
        val json = uiState.value.importExportJson
        viewModelScope.launch {
            repository.importConfigFromJson(json)
                .onSuccess { mutableUiState.update { state -> state.copy(statusMessage = "Configuracoes importadas com sucesso.") } }
                .onFailure { mutableUiState.update { state -> state.copy(statusMessage = "Nao foi possivel importar esse JSON. Revise o conteudo.") } }
        }
    }

    fun forceSync() {
        // Reads the current credentials synchronously. With no credentials, it shows a message and
        // returns without starting a coroutine.
        val credentials = sessionRepository.credentials.value
        if (credentials == null) {
            mutableUiState.update { it.copy(statusMessage = "Nenhuma sessao ativa para sincronizar.") }
            return
        }
        viewModelScope.launch {
            // isSyncing is set before the network call. The success and failure branches both set
            // it back to false.
            mutableUiState.update { it.copy(isSyncing = true, statusMessage = "Sincronizando catalogo com o servidor...") }
            providerClient.syncCatalog(credentials)
                .onSuccess { snapshot ->
                    catalogRepository.update(snapshot)
                    mutableUiState.update { it.copy(isSyncing = false, statusMessage = "Catalogo sincronizado com sucesso.") }
                }
                .onFailure {
                    mutableUiState.update { state -> state.copy(isSyncing = false, statusMessage = "Nao foi possivel sincronizar com o servidor agora.") }
                }
        }
    }

    fun logout() {
        // All three stores are cleared synchronously, in this order. The session collector then
        // resets the connection fields when the session flow emits null.
        sessionRepository.clear()
        catalogRepository.clear()
        userLibraryRepository.clearAll()
        mutableUiState.update { it.copy(statusMessage = "Sessao encerrada. Ao voltar, o app pedira novo servidor e login.") }
    }

    /**
     * Shared by the single-field editors above.
     */
    private fun update(transform: (SettingsUiState) -> SettingsUiState) {
        mutableUiState.update(transform)
    }
}
