/*
 * Draws the brand image, either the logo with its wordmark or the icon alone, scaled to fit a
 * fixed height and a maximum width.
 */
package com.oblefen.app.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.oblefen.app.R

@Composable
fun PlixBrandMark(
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    showWordmark: Boolean = true,
) {
    Image(
        painter = painterResource(if (showWordmark) R.drawable.plix_logo else R.drawable.plix_icon_asset),
        contentDescription = "Plix",
        modifier = modifier
            .height(if (compact) 52.dp else 72.dp)
            .widthIn(max = if (compact) 180.dp else 260.dp),
        contentScale = ContentScale.Fit,
    )
}
