/*
 * Retrofit interface for a server's player_api.php endpoint. Every method is a suspending GET that
 * sends the username and password as query parameters. The action fixed in each path stays in the
 * query string and Retrofit appends the @Query arguments to it, so one endpoint answers
 * authentication, category lists, stream lists, series details and EPG lookups. Each reply is
 * decoded into its own response type, and a call returns only once the whole body is parsed.
 */
package com.oblefen.app.core.network.provider.xtream

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Xtream "player_api.php": the call without action authenticates, every other call names one.
 */
interface XtreamApiService {
    @GET("player_api.php")
    suspend fun authenticate(
        @Query("username") username: String,
        @Query("password") password: String
    ): XtreamAuthResponse

    @GET("player_api.php?action=get_live_categories")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): List<XtreamCategoryResponse>

    @GET("player_api.php?action=get_vod_categories")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): List<XtreamCategoryResponse>

    @GET("player_api.php?action=get_series_categories")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): List<XtreamCategoryResponse>

    @GET("player_api.php?action=get_live_streams")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String
    ): List<XtreamLiveStreamResponse>

    @GET("player_api.php?action=get_vod_streams")
    suspend fun getVodStreams(
        @Query("username") username: String,
        @Query("password") password: String
    ): List<XtreamVodStreamResponse>

    @GET("player_api.php?action=get_series")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String
    ): List<XtreamSeriesResponse>

    /**
     * series_id picks one series; its seasons and its episodes grouped by season arrive together
     * in XtreamSeriesInfoResponse.
     */
    @GET("player_api.php?action=get_series_info")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Long
    ): XtreamSeriesInfoResponse

    /**
     * stream_id carries the channel id; this call and get_simple_data_table below both decode into
     * the same XtreamShortEpgResponse type.
     */
    @GET("player_api.php?action=get_short_epg")
    suspend fun getShortEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") channelId: Long
    ): XtreamShortEpgResponse

    @GET("player_api.php?action=get_simple_data_table")
    suspend fun getSimpleDataTable(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") channelId: Long
    ): XtreamShortEpgResponse
}
