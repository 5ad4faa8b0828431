// Stand-in for the Google Mobile Ads SDK (see MobileAds.kt): callbacks of a full-screen ad.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() = Unit
    open fun onAdFailedToShowFullScreenContent(error: AdError) = Unit
    open fun onAdShowedFullScreenContent() = Unit
}
