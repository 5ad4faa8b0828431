/*
 * Groups search results under a type and a display title for one section.
 */
package com.oblefen.app.feature.search

data class SearchSection(
    val type: String,
    val title: String,
    val results: List<SearchResult>
)
