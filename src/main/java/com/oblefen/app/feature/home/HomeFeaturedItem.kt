package com.oblefen.app.feature.home

/**
 * Card em destaque da hero da home.
 */
internal data class HomeFeaturedItem(
    val title: String,
    val description: String,
    val imageUrl: String?,
    val badge: String,
    val onClick: (() -> Unit)?,
)
