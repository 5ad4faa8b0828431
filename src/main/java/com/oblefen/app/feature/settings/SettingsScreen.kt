/*
 * Renders the settings page as one vertically scrolling column whose content all comes from the
 * SettingsViewModel's uiState flow. That flow is collected with lifecycle awareness, so collection
 * pauses while the screen is below the started state. User input never changes local state. Each
 * field, switch, chip and button forwards to a view-model method, and the screen redraws from
 * whatever uiState that method produces. The private helpers keep rows uniform, and cornerLabel
 * gives each AdCorner its chip text.
 */
package com.oblefen.app.feature.settings

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.config.AdCorner
import com.oblefen.app.core.ui.components.DetailSummaryCard
import com.oblefen.app.core.ui.components.InfoPillRow
import com.oblefen.app.core.ui.components.PlixTextField

/**
 * The view model defaults to the Hilt-provided instance for the current navigation scope; callers
 * may pass another instance instead.
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val uriHandler = LocalUriHandler.current
    // remember keyed on uriHandler keeps the same lambda across recompositions, so
    // DetailSummaryCard gets a stable onClick; a new handler from the composition local builds a
    // new lambda.
    val onOpenInstagram: () -> Unit = remember(uriHandler) {
        { uriHandler.openUri("https://instagram.com/canal.exemplo") }
    }
    val onOpenSupport: () -> Unit = remember(uriHandler) {
        { uriHandler.openUri("https://instagram.com/canal.exemplo") }
    }

    // verticalScroll comes before padding, so the 20dp inset sits inside the scrolling content and
    // scrolls with it rather than staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
        ) {
            Row(
                modifier = Modifier.padding(18.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                ) {
                    Icon(
                        Icons.Default.Settings,
                        contentDescription = "Ajustes",
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.padding(13.dp),
                    )
                }
                // weight(1f) gives the text column all width left after the icon, so a long
                // subtitle wraps instead of pushing the icon off the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        "Ajustes e suporte",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        "Apenas servidor XUITV ONE se conecta ao app.",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        DetailSummaryCard(
            eyebrow = "Desenvolvimento",
            title = "Desenvolvido por @canal.exemplo — toque para abrir o Instagram",
            onClick = onOpenInstagram,
        )

        SectionTitle("Sessao atual")
        // A session counts as active only when both server and username are non-null; if either is
        // null, the placeholder card is shown even if the other is set.
        if (uiState.connectedServer != null && uiState.connectedUsername != null) {
            // With server "a", user "b", status "Ativo" and no connection summary, this yields
            // three lines: "Servidor: a", "Usuario: b", "Status: Ativo". A blank status is
            // dropped, while a connection summary is appended as is, with no prefix.
            val summary = buildString {
                append("Servidor: ${uiState.connectedServer}")
                append("\nUsuario: ${uiState.connectedUsername}")
                uiState.accountStatus?.takeIf { it.isNotBlank() }?.let { append("\nStatus: $it") }
                uiState.connectionSummary?.let { append("\n$it") }
            }
            DetailSummaryCard(
                eyebrow = "Conexao ativa",
                title = summary,
            )
            // An empty format list hides the pill row entirely instead of drawing an empty row.
            if (uiState.outputFormats.isNotEmpty()) {
                // Formats are upper-cased only for display, so "m3u8" shows as "M3U8" while
                // uiState keeps the original text.
                InfoPillRow(items = uiState.outputFormats.map { it.uppercase() })
            }
        } else {
            DetailSummaryCard(
                eyebrow = "Nenhuma sessao ativa",
                title = "Este aparelho ainda nao esta conectado a um servidor.",
            )
        }

        SectionTitle("Suporte")
        DetailSummaryCard(
            eyebrow = "Canal oficial",
            title = "@canal.exemplo no Instagram — toque para abrir",
            onClick = onOpenSupport,
        )
        Text(
            "Use sincronizar para atualizar o catalogo deste servidor ou logout para conectar outro servidor neste aparelho.",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
            style = MaterialTheme.typography.bodyMedium,
        )

        // Sync needs loaded state, no sync already running and a non-null server. While isSyncing
        // is true, the label reads "Sincronizando..." and both this button and logout are
        // disabled.
        Button(
            onClick = viewModel::forceSync,
            modifier = Modifier.fillMaxWidth(),
            enabled = uiState.isLoaded && !uiState.isSyncing && uiState.connectedServer != null,
        ) {
            Text(if (uiState.isSyncing) "Sincronizando..." else "Sincronizar servidor")
        }
        // Unlike sync, logout stays enabled without a connected server; it is blocked only before
        // loading and during a sync.
        Button(
            onClick = viewModel::logout,
            modifier = Modifier.fillMaxWidth(),
            enabled = uiState.isLoaded && !uiState.isSyncing,
        ) {
            // The icon carries no description because the button text already names the action.
            Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null)
            Text("Logout deste servidor")
        }

        // The form edits only the view-model's copy; nothing is stored until "Salvar".
        SectionTitle("Aparencia")
        SettingsField(uiState.appName, viewModel::updateAppName, "Nome do app")
        SettingsField(uiState.supportLabel, viewModel::updateSupportLabel, "Rotulo de suporte")
        SettingsField(uiState.accentColorHex, viewModel::updateAccentColorHex, "Cor de destaque (hex)")

        SectionTitle("Contato")
        SettingsField(uiState.supportEmail, viewModel::updateSupportEmail, "E-mail de suporte")
        SettingsField(uiState.supportWebsite, viewModel::updateSupportWebsite, "Site de suporte")
        SettingsField(uiState.supportWhatsapp, viewModel::updateSupportWhatsapp, "WhatsApp de suporte")

        SectionTitle("Anuncios")
        SettingsSwitch("Anuncios ativos", uiState.adsEnabled, viewModel::updateAdsEnabled)
        SettingsSwitch("Banner ativo", uiState.bannerEnabled, viewModel::updateBannerEnabled)
        SettingsSwitch("Reservar espaco do banner", uiState.reserveLayoutSpace, viewModel::updateReserveLayoutSpace)
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One chip is drawn per AdCorner entry, in declaration order. The chip equal to
            // uiState.adCorner is shown as selected, and the horizontal scroll keeps all four
            // reachable on narrow screens.
            AdCorner.entries.forEach { corner ->
                FilterChip(
                    selected = uiState.adCorner == corner,
                    onClick = { viewModel.updateAdCorner(corner) },
                    label = { Text(cornerLabel(corner)) },
                )
            }
        }
        SettingsField(uiState.adMobAppId, viewModel::updateAdMobAppId, "AdMob app id")
        SettingsField(uiState.bannerUnitId, viewModel::updateBannerUnitId, "Banner unit id")

        // Salvar stays disabled until uiState reports isLoaded. The buttons for reset, export and
        // import below have no such condition.
        Button(
            onClick = viewModel::save,
            modifier = Modifier.fillMaxWidth(),
            enabled = uiState.isLoaded,
        ) {
            Text("Salvar")
        }
        Button(onClick = viewModel::resetToDefaults, modifier = Modifier.fillMaxWidth()) {
            Text("Restaurar padrao")
        }

        SectionTitle("Importar e exportar")
        // singleLine = false lets the field hold multi-line JSON. The field only shows and edits
        // importExportJson; the export and import buttons act through the view model.
        PlixTextField(
            value = uiState.importExportJson,
            onValueChange = viewModel::updateImportExportJson,
            label = "JSON de configuracao",
            modifier = Modifier.fillMaxWidth(),
            singleLine = false,
        )
        Button(onClick = viewModel::exportJson, modifier = Modifier.fillMaxWidth()) {
            Text("Exportar JSON")
        }
        Button(onClick = viewModel::importJson, modifier = Modifier.fillMaxWidth()) {
            Text("Importar JSON")
        }

        // The message is shown only while statusMessage is non-null.
        uiState.statusMessage?.let { message ->
            Text(
                message,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * A 999dp radius exceeds half of any realistic header height, and RoundedCornerShape clamps it, so
 * the header always renders as a full pill.
 */
@Composable
private fun SectionTitle(text: String) {
    Surface(
        shape = RoundedCornerShape(999.dp),
        color = MaterialTheme.colorScheme.primary.copy(alpha = 0.14f),
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        )
    }
}

/**
 * Binds a full-width text field to a uiState string and its view-model updater. The field keeps no
 * state of its own, so each keystroke goes through onValueChange and comes back as the new value.
 */
@Composable
private fun SettingsField(value: String, onValueChange: (String) -> Unit, label: String) {
    PlixTextField(value = value, onValueChange = onValueChange, label = label, modifier = Modifier.fillMaxWidth())
}

/** The whole row toggles, so the label and the switch read as one control. */
@Composable
private fun SettingsSwitch(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, role = Role.Switch, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.weight(1f),
        )
        // Passing null for onCheckedChange makes the switch not clickable on its own, so taps
        // reach the row's toggleable and accessibility announces a single control.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/**
 * The when has no else branch, so adding an AdCorner entry breaks compilation until that entry
 * gets a label here.
 */
private fun cornerLabel(corner: AdCorner): String = when (corner) {
    AdCorner.TOP_START -> "Superior esquerdo"
    AdCorner.TOP_END -> "Superior direito"
    AdCorner.BOTTOM_START -> "Inferior esquerdo"
    AdCorner.BOTTOM_END -> "Inferior direito"
}
