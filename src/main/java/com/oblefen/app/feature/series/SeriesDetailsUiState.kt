/*
 * Holds the series details screen's state; the defaults describe a loading screen with no content.
 */
package com.oblefen.app.feature.series

import com.oblefen.app.core.model.SeasonItem

data class SeriesDetailsUiState(
    val title: String = "",
    val plot: String? = null,
    val seasons: List<SeasonItem> = emptyList(),
    val isLoading: Boolean = true,
    val errorMessage: String? = null
)
