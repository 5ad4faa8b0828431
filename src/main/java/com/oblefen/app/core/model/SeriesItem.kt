/*
 * Immutable series summary; cover, year and plot may be null, and category ids are strings.
 */
package com.oblefen.app.core.model

data class SeriesItem(
    val id: Long,
    val name: String,
    val coverUrl: String?,
    val year: String?,
    val plot: String?,
    val categoryIds: List<String>,
)
