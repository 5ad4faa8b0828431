/*
 * Toggles which season is expanded by writing one shared nullable season number, so at most one
 * season is expanded at a time.
 */
package com.oblefen.app.feature.series

import androidx.compose.runtime.MutableState

import com.oblefen.app.core.model.SeasonItem

// Collapses the season when it is already expanded, otherwise expands it.
private class ToggleSeasonExpansion(
    private val season: SeasonItem,
    private val expandedSeasonNumber: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        val currentSeasonNumber =
            expandedSeasonNumber.value
        // With season 2 expanded, invoking this for season 3 stores 3, while invoking it for
        // season 2 stores null.
        expandedSeasonNumber.value =
            if (
                currentSeasonNumber == null ||
                currentSeasonNumber != season.seasonNumber
            ) {
                season.seasonNumber
            } else {
                null
            }
    }
}
