/*
 * Tracks one app-open ad per state instance: one load request, then a show only if nothing is
 * already showing, the activity is not finishing and four hours have passed since the last show.
 * The load and full-screen callbacks set the flags, so callers check shouldLoadForThisSession
 * before calling loadAndShow.
 */
package com.oblefen.app.core.ui.components

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

internal class AppOpenAdState {
    private var hasRequestedThisSession = false
    private var isLoading = false
    private var isShowing = false
    // One interval before zero, so the first ad may show even soon after the device boots.
    private var lastShownElapsedMs = -MIN_INTERVAL_MS

    fun shouldLoadForThisSession(): Boolean {
        // The single request is used up here: once this returns true, every later call returns
        // false, even if that load fails.
        if (hasRequestedThisSession || isLoading || isShowing) return false
        hasRequestedThisSession = true
        return true
    }

    fun loadAndShow(context: Context, activity: Activity, adUnitId: String) {
        isLoading = true
        AppOpenAd.load(
            context,
            adUnitId,
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    isLoading = false
                    showIfAllowed(activity = activity, ad = ad)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                }
            },
        )
    }

    private fun showIfAllowed(activity: Activity, ad: AppOpenAd) {
        val now = SystemClock.elapsedRealtime()
        // MIN_INTERVAL_MS is 14,400,000, so a show at elapsed 1,000,000 blocks any other show
        // until elapsed 15,400,000.
        if (isShowing || activity.isFinishing || now - lastShownElapsedMs < MIN_INTERVAL_MS) return

        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                isShowing = false
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                isShowing = false
            }

            override fun onAdShowedFullScreenContent() {
                isShowing = true
                // The time is recorded when the ad actually appears, not when it finished loading.
                lastShownElapsedMs = SystemClock.elapsedRealtime()
            }
        }
        ad.show(activity)
    }

    private companion object {
        const val MIN_INTERVAL_MS = 4 * 60 * 60 * 1000L
    }
}
