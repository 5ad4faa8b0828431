/*
 * Wraps the EPG listings that Gson reads from the epg_listings key.
 */
package com.oblefen.app.core.network.provider.xtream

import com.google.gson.annotations.SerializedName

data class XtreamShortEpgResponse(
    @SerializedName("epg_listings") val epgListings: List<XtreamEpgListingResponse>?
)
