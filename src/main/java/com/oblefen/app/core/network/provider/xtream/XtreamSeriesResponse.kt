/*
 * Holds one Xtream series entry as Gson parses it; each field is nullable, so a missing JSON key
 * leaves null.
 */
package com.oblefen.app.core.network.provider.xtream

import com.google.gson.annotations.SerializedName

data class XtreamSeriesResponse(
    @SerializedName("series_id") val seriesId: Long?,
    val name: String?,
    val cover: String?,
    val year: String?,
    val plot: String?,
    @SerializedName("category_ids") val categoryIds: List<Int>?
)
