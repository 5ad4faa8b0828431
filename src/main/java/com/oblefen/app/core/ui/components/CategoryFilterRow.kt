/*
 * Renders a horizontally scrollable row of filter chips: a leading chip that stands for no
 * category and reports null, then one chip per category that reports its id. The caller owns the
 * selection. The row only compares selectedCategoryId against each chip and forwards clicks
 * through onSelected. Each chip tracks its own focus state and uses it to restyle the border,
 * container and label. A chip can also show a circular count badge.
 */
package com.oblefen.app.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.oblefen.app.core.model.CatalogCategory

/**
 * Stateless, so the caller must pass the new id back after onSelected for the highlight to move. A
 * null id selects the leading chip. Categories absent from badgeCounts get 0, so no badge is drawn
 * for them.
 */
@Composable
fun CategoryFilterRow(
    categories: List<CatalogCategory>,
    selectedCategoryId: String?,
    onSelected: (String?) -> Unit,
    allLabel: String = "Todos",
    badgeCounts: Map<String, Int> = emptyMap(),
) {
    // horizontalScroll lets the chips run past the screen width instead of wrapping, and
    // rememberScrollState keeps the offset across recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // This is the only chip that reports null, so it is how the caller clears a category
        // filter.
        CategoryChip(
            label = allLabel,
            selected = selectedCategoryId == null,
            onClick = { onSelected(null) },
        )
        // Chips follow the list order. If two categories share an id, both appear selected at
        // once.
        categories.forEach { category ->
            CategoryChip(
                label = category.name,
                selected = selectedCategoryId == category.id,
                onClick = { onSelected(category.id) },
                badgeCount = badgeCounts[category.id] ?: 0,
            )
        }
    }
}

@Composable
private fun CategoryChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    badgeCount: Int = 0,
) {
    // Held per chip and fed by onFocusChanged below, so it follows keyboard or D-pad focus rather
    // than touch.
    var focused by remember { mutableStateOf(false) }

    FilterChip(
        selected = selected,
        onClick = onClick,
        label = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = label,
                    color = when {
                        // Focus is checked before selection, so a focused chip shows a white label
                        // whether or not it is selected.
                        focused -> Color.White
                        selected -> MaterialTheme.colorScheme.onSurface
                        else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.82f)
                    },
                )
                // A count of zero or below draws no badge at all.
                if (badgeCount > 0) {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .background(
                                if (selected) Color(0xFF2F86FF)
                                else Color(0xFF2F86FF).copy(alpha = 0.75f),
                                CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Caps the text so it fits the 20dp circle. For example, 150 shows as 99+
                        // while 99 shows as 99.
                        Text(
                            text = if (badgeCount > 99) "99+" else badgeCount.toString(),
                            color = Color.White,
                            fontSize = 10.sp,
                            lineHeight = 10.sp,
                        )
                    }
                }
            }
        },
        modifier = Modifier
            .onFocusChanged { focused = it.isFocused }
            .border(
                width = if (focused) 2.dp else 1.dp,
                color = when {
                    // The same priority applies here: focus wins over selection. The border also
                    // thickens from 1dp to 2dp while focused.
                    focused -> Color(0xFF2F86FF)
                    selected -> MaterialTheme.colorScheme.primary.copy(alpha = 0.45f)
                    else -> Color.White.copy(alpha = 0.08f)
                },
                shape = RoundedCornerShape(999.dp),
            ),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = if (focused) {
                // containerColor only affects unselected chips. Selected chips use
                // selectedContainerColor, whose alpha rises from 0.18 to 0.32 on focus.
                Color(0x331E68FF)
            } else {
                MaterialTheme.colorScheme.surface.copy(alpha = 0.82f)
            },
            labelColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.82f),
            selectedContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = if (focused) 0.32f else 0.18f),
            selectedLabelColor = if (focused) Color.White else MaterialTheme.colorScheme.onSurface,
        ),
    )
}
