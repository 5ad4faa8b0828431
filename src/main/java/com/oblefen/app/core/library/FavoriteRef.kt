package com.oblefen.app.core.library

/**
 * type is "live", "movie" or "series"; the same id under two types names two favorites.
 */
data class FavoriteRef(
    val type: String,
    val id: Long,
)
