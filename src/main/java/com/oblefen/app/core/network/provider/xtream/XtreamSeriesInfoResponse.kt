/*
 * Gson shape of the get_series_info reply: an info block with name and plot, the season list, and
 * the episode map, each null when the server omits it.
 */
package com.oblefen.app.core.network.provider.xtream

import com.google.gson.annotations.SerializedName

/**
 * episodes is keyed by the season number as a string, as the protocol sends it.
 */
data class XtreamSeriesInfoResponse(
    val info: XtreamSeriesInfo?,
    val seasons: List<XtreamSeasonResponse>?,
    val episodes: Map<String, List<XtreamEpisodeResponse>>?
)

data class XtreamSeriesInfo(
    val name: String?,
    val plot: String?
)

data class XtreamSeasonResponse(
    @SerializedName("season_number") val seasonNumber: Int?,
    val name: String?,
    val cover: String?
)

/**
 * An episode states its season as an Int, while the episodes map above keys it by a String, so
 * matching the two needs a conversion.
 */
data class XtreamEpisodeResponse(
    val id: Long?,
    val title: String?,
    @SerializedName("episode_num") val episodeNumber: Int?,
    @SerializedName("season") val seasonNumber: Int?,
    @SerializedName("container_extension") val containerExtension: String?
)
