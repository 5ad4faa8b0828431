/*
 * One channel of get_live_streams: stream_id decodes to a Long, category_id and epg_channel_id
 * stay strings, and Gson leaves any omitted key null.
 */
package com.oblefen.app.core.network.provider.xtream

import com.google.gson.annotations.SerializedName

data class XtreamLiveStreamResponse(
    @SerializedName("stream_id") val streamId: Long?,
    val name: String?,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("epg_channel_id") val epgChannelId: String?
)
