// Stand-in for the Google Mobile Ads SDK, which the registry does not serve here: only the members
// this app calls. It never fills an ad.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /**
     * Does nothing here, while the SDK's initialize starts the ads SDK's setup.
     */
    @JvmStatic
    fun initialize(context: Context) = Unit
}
