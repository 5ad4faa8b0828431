// Stand-in for the Google Mobile Ads SDK (see MobileAds.kt): the errors its callbacks hand over.
package com.google.android.gms.ads

/**
 * Code, message and domain are not kept here, unlike the SDK's AdError, whose getCode, getMessage
 * and getDomain return them.
 */
open class AdError(code: Int, message: String, domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
