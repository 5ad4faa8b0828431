/*
 * App name, support label and accent colour kept as a hex string.
 */
package com.oblefen.app.core.config

data class BrandingConfig(
    val appName: String,
    val supportLabel: String,
    val accentColorHex: String,
)
