package com.oblefen.app.core.library

/**
 * Keeps what replaying needs, so a recent still plays after it leaves the catalog.
 */
data class RecentPlayback(
    val contentKey: String,
    val title: String,
    val subtitle: String?,
    val streamUrl: String,
    val isLive: Boolean,
)
