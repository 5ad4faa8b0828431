/*
 * Describes an episode; only id and title are required, other fields are nullable.
 */
package com.oblefen.app.core.model

data class EpisodeItem(
    val id: Long,
    val title: String,
    val episodeNumber: Int?,
    val seasonNumber: Int?,
    val containerExtension: String?,
)
