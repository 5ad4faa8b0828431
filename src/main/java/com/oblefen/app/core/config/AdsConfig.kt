/*
 * Ad switches, placement corner, layout-space reservation and optional ad unit identifiers.
 */
package com.oblefen.app.core.config

data class AdsConfig(
    val enabled: Boolean,
    val bannerEnabled: Boolean,
    val corner: AdCorner,
    val reserveLayoutSpace: Boolean,
    val adMobAppId: String?,
    val appOpenUnitId: String?,
    val bannerUnitId: String?,
)
