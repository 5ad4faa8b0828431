/*
 * Groups the branding, support and ad settings into one configuration.
 */
package com.oblefen.app.core.config

data class AppConfig(
    val branding: BrandingConfig,
    val support: SupportConfig,
    val ads: AdsConfig,
)
