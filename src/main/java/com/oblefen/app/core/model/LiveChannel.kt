/*
 * Describes a live channel with an optional icon URL, category id and guide channel id.
 */
package com.oblefen.app.core.model

data class LiveChannel(
    val id: Long,
    val name: String,
    val iconUrl: String?,
    val categoryId: String?,
    val epgChannelId: String?,
)
