/*
 * Turns a typed server address into a base URL with a scheme and a trailing slash.
 */
package com.oblefen.app.core.network.provider

object UrlNormalizer {
    fun normalize(rawUrl: String): String {
        val trimmed = rawUrl.trim()
        // Only http and https prefixes count as a scheme, so a bare host gets http.
        val withScheme = when {
            trimmed.startsWith("http://") || trimmed.startsWith("https://") -> trimmed
            else -> "http://$trimmed"
        }

        return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
    }
}
