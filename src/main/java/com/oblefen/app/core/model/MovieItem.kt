/*
 * Describes a movie with an optional poster, year text and extension, plus a list of category ids.
 */
package com.oblefen.app.core.model

data class MovieItem(
    val id: Long,
    val name: String,
    val posterUrl: String?,
    val year: String?,
    val categoryIds: List<String>,
    val containerExtension: String?,
)
