// Stand-in for the Google Mobile Ads SDK (see MobileAds.kt): a banner view that stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

/**
 * Width and height are not kept here, unlike the SDK's AdSize, whose getWidth and getHeight return
 * them.
 */
class AdSize(width: Int, height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adSize: AdSize? = null

    // No fill: nothing is ever drawn in the banner.
    fun loadAd(request: AdRequest) = Unit
}
