/*
 * Xtream server address details; both ports are typed as strings, not numbers.
 */
package com.oblefen.app.core.network.provider.xtream

data class XtreamServerInfo(
    val url: String?,
    val httpsPort: String?,
    val port: String?,
    val protocol: String?
)
