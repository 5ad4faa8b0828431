/*
 * Immutable value pairing a stream address with display text and a live flag; subtitle defaults to
 * null.
 */
package com.oblefen.app.core.model

data class PlaybackItem(
    val contentKey: String,
    val title: String,
    val streamUrl: String,
    val isLive: Boolean,
    val subtitle: String? = null,
)
