/*
 * Holds one search hit: its type, id, title and optional subtitle.
 */
package com.oblefen.app.feature.search

data class SearchResult(
    val type: String,
    val id: Long,
    val title: String,
    val subtitle: String?
)
