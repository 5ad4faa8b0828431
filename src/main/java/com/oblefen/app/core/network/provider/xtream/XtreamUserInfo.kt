/*
 * Xtream account details as Gson parses them.
 */
package com.oblefen.app.core.network.provider.xtream

import com.google.gson.annotations.SerializedName

/**
 * Expiry and connection counts are kept as strings; only auth is numeric, and any field may be
 * null.
 */
data class XtreamUserInfo(
    val auth: Int?,
    val status: String?,
    val username: String?,
    val password: String?,
    @SerializedName("exp_date") val expDate: String?,
    @SerializedName("active_cons") val activeConnections: String?,
    @SerializedName("max_connections") val maxConnections: String?,
    @SerializedName("allowed_output_formats") val allowedOutputFormats: List<String>?
)
