/*
 * Rounded text card with an optional eyebrow, a title and an optional body, drawn as either a
 * clickable Surface or a plain one. The column content, shape, fill and border are built once per
 * composition and passed to whichever Surface is chosen. A remembered focus flag switches the fill
 * and border between the resting and focused looks.
 */
package com.oblefen.app.core.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * With onClick the card is a clickable, focusable row (e.g. a link); without it, plain text.
 */
@Composable
fun DetailSummaryCard(
    title: String,
    body: String? = null,
    eyebrow: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Only the clickable branch attaches onFocusChanged, so a card without onClick keeps this flag
    // false and always shows the resting look.
    var focused by remember { mutableStateOf(false) }
    // Held in a lambda so both Surface calls draw the same column; the eyebrow and body lines are
    // skipped when null.
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            eyebrow?.let {
                Text(it, style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.secondary)
            }
            Text(title, style = MaterialTheme.typography.titleMedium, color = Color.White)
            body?.let {
                Text(it, style = MaterialTheme.typography.bodyMedium, color = Color.White.copy(alpha = 0.78f))
            }
        }
    }
    val shape = RoundedCornerShape(24.dp)
    // Focus thickens the border from 1 dp translucent white to 2 dp in the focus blue and swaps
    // the fill color, giving a D-pad user a visible cue.
    val color = if (focused) Color(0xCC13213B) else Color(0xCC0E1525)
    val border = BorderStroke(
        width = if (focused) 2.dp else 1.dp,
        color = if (focused) Color(0xFF2F86FF) else Color.White.copy(alpha = 0.08f),
    )
    if (onClick != null) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focused = it.isFocused },
            shape = shape,
            color = color,
            border = border,
            content = content,
        )
    } else {
        Surface(modifier = Modifier.fillMaxWidth(), shape = shape, color = color, border = border, content = content)
    }
}
