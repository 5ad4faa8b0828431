/*
 * Shows one app-open ad from a composable. It walks the context wrappers to find the hosting
 * Activity. When ads are enabled and the unit id is not blank, it initializes the ads SDK and
 * passes loading and showing to AppOpenAdState.
 */
package com.oblefen.app.core.ui.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.ads.MobileAds
import com.oblefen.app.core.config.AdsConfig

@Composable
fun AppOpenAdEffect(adsConfig: AdsConfig) {
    val context = LocalContext.current
    val activity = remember(context) { context.findActivity() }
    val state = remember { AppOpenAdState() }
    val adUnitId = adsConfig.appOpenUnitId

    LaunchedEffect(adsConfig.enabled, adUnitId, activity) {
        if (!adsConfig.enabled || adUnitId.isNullOrBlank() || activity == null) return@LaunchedEffect
        // The remembered state outlives changes to the effect keys, so a restarted effect after
        // the first request stops here without loading again.
        if (!state.shouldLoadForThisSession()) return@LaunchedEffect
        MobileAds.initialize(context)
        state.loadAndShow(
            context = context.applicationContext,
            activity = activity,
            adUnitId = adUnitId,
        )
    }
}

private fun Context.findActivity(): Activity? {
    var currentContext: Context = this
    while (currentContext !is Activity) {
        // A chain that ends at a context that is not a wrapper, such as the application context,
        // gives null.
        if (currentContext !is ContextWrapper) return null
        currentContext = currentContext.baseContext
    }
    return currentContext
}
