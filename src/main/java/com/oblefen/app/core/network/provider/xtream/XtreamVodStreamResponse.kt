/*
 * One video-on-demand stream entry from an Xtream list, parsed by Gson.
 */
package com.oblefen.app.core.network.provider.xtream

import com.google.gson.annotations.SerializedName

/**
 * Any field, streamId included, may be null when its key is missing.
 */
data class XtreamVodStreamResponse(
    @SerializedName("stream_id") val streamId: Long?,
    val name: String?,
    @SerializedName("stream_icon") val streamIcon: String?,
    val year: String?,
    @SerializedName("category_ids") val categoryIds: List<Int>?,
    @SerializedName("container_extension") val containerExtension: String?
)
