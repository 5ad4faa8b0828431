/*
 * Fixed 240 dp rounded panel, used by the home featured card. It shows a cropped poster when a URL
 * is given, and otherwise the title text centered on a translucent dark background.
 */
package com.oblefen.app.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * The poster when there is one; otherwise the title stands in its place.
 */
@Composable
fun DetailHeroArt(
    imageUrl: String?,
    title: String,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0xCC0E1525)),
        contentAlignment = Alignment.Center,
    ) {
        // isNullOrBlank treats null, empty and whitespace-only URLs alike, so a value such as a
        // single space falls back to the title text and never reaches AsyncImage.
        if (imageUrl.isNullOrBlank()) {
            Text(
                text = title,
                style = MaterialTheme.typography.headlineSmall,
                color = Color.White,
                modifier = Modifier.padding(20.dp),
            )
        } else {
            // Crop fills the whole panel and trims the overflow, so posters of any aspect ratio
            // share the same 240 dp height; the title serves as the image's accessibility
            // description.
            AsyncImage(
                model = imageUrl,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
