/*
 * Bundles categories and items for live, movie and series content; every list defaults to empty,
 * so sections may be omitted.
 */
package com.oblefen.app.core.model

data class CatalogSnapshot(
    val liveCategories: List<CatalogCategory> = emptyList(),
    val liveChannels: List<LiveChannel> = emptyList(),
    val movieCategories: List<CatalogCategory> = emptyList(),
    val movies: List<MovieItem> = emptyList(),
    val seriesCategories: List<CatalogCategory> = emptyList(),
    val series: List<SeriesItem> = emptyList(),
)
