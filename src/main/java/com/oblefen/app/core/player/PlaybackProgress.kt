/*
 * Saved playback position and total length, both in milliseconds, for one content key.
 */
package com.oblefen.app.core.player

data class PlaybackProgress(
    val contentKey: String,
    val positionMs: Long,
    val durationMs: Long,
)
