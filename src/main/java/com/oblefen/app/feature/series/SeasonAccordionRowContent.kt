/*
 * Draws a season's header row with its name, an episode count and an arrow icon that points up
 * when expanded and down when collapsed. The expanded flag is fixed for each instance. The focus
 * flag is read from shared state each time the row composes, so the count's color follows focus
 * without rebuilding this object.
 */
package com.oblefen.app.feature.series

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.oblefen.app.core.model.SeasonItem

private class SeasonAccordionRowContent(
    private val expanded: Boolean,
    private val season: SeasonItem,
    private val focused: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        row: RowScope,
    ) {
        // SpaceBetween pushes the text column to the start and the icon to the far end of the
        // full-width row.
        Row(
            modifier =
                Modifier.fillMaxWidth(),
            horizontalArrangement =
                Arrangement.SpaceBetween,
            verticalAlignment =
                Alignment.CenterVertically,
        ) {
            Column(
                verticalArrangement =
                    Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = season.name,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text =
                        "${season.episodes.size} episodios",
                    color =
                        if (focused.value) {
                            Color.White.copy(alpha = 0.82f)
                        } else {
                            MaterialTheme.colorScheme.secondary
                        },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // A null content description makes accessibility services skip the icon; its arrow
            // reflects only the expanded flag.
            Icon(
                imageVector =
                    if (expanded) Icons.Outlined.ExpandLess
                    else Icons.Outlined.ExpandMore,
                contentDescription = null,
            )
        }
    }
}
