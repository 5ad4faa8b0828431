/*
 * Immutable season value holding its episode list; the cover address may be null.
 */
package com.oblefen.app.core.model

data class SeasonItem(
    val seasonNumber: Int,
    val name: String,
    val coverUrl: String?,
    val episodes: List<EpisodeItem>,
)
