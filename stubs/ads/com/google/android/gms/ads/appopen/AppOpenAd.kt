// Stand-in for the Google Mobile Ads SDK (see MobileAds.kt): every load answers no fill.
// requestedUnitIds is the record of the loads asked for, which the tests read.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) = Unit
        open fun onAdFailedToLoad(error: LoadAdError) = Unit
    }

    companion object {
        /** Ad unit ids asked for so far in this process, oldest first. */
        @JvmStatic
        val requestedUnitIds = mutableListOf<String>()

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            requestedUnitIds += adUnitId
            // The callback runs before load returns, whereas the SDK calls it back later, once its
            // ad request has finished.
            callback.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "stub"))
        }
    }
}
