package com.oblefen.app.core.network.provider.xtream

import com.google.gson.annotations.SerializedName

/**
 * title and description usually arrive Base64-encoded; the timestamps are epoch seconds as strings.
 */
data class XtreamEpgListingResponse(
    val title: String?,
    val description: String?,
    val start: String?,
    val end: String?,
    @SerializedName("start_timestamp") val startTimestamp: String?,
    @SerializedName("stop_timestamp") val stopTimestamp: String?
)
