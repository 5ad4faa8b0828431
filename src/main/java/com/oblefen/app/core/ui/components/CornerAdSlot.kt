/*
 * Compose wrapper that hosts a platform banner AdView inside a full-width box and pushes it to the
 * start or end edge named by the configured corner. The AdView gets its size, unit id and first
 * load request inside the AndroidView factory. That factory runs only when the view is first
 * created, so recomposition never triggers a new load.
 */
package com.oblefen.app.core.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.oblefen.app.core.config.AdCorner
import com.oblefen.app.core.config.AdsConfig

/**
 * Banner slot at the start or end side that config.corner names; it keeps the banner's size even
 * while no ad fills it.
 */
@Composable
fun CornerAdSlot(config: AdsConfig, modifier: Modifier = Modifier) {
    // Only the horizontal half of the corner is read: TOP_START and BOTTOM_START align to the
    // start, any other value aligns to the end, and vertical placement depends on where the caller
    // puts the slot.
    val atStart = config.corner == AdCorner.TOP_START || config.corner == AdCorner.BOTTOM_START
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = if (atStart) Alignment.CenterStart else Alignment.CenterEnd,
    ) {
        AndroidView(
            factory = { context ->
                AdView(context).apply {
                    adSize = AdSize.BANNER
                    adUnitId = config.bannerUnitId.orEmpty()
                    loadAd(AdRequest.Builder().build())
                }
            },
            modifier = Modifier
                .size(320.dp, 50.dp)
                .semantics { contentDescription = "Anuncio" },
        )
    }
}
