/*
 * Immutable series value whose seasons each carry their own episode lists; plot may be null.
 */
package com.oblefen.app.core.model

data class SeriesDetails(
    val seriesId: Long,
    val title: String,
    val plot: String?,
    val seasons: List<SeasonItem>,
)
