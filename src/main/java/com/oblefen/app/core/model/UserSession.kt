/*
 * Immutable account snapshot for one server; status, expiry and connection counts may be null, and
 * expiry is kept as text.
 */
package com.oblefen.app.core.model

data class UserSession(
    val serverUrl: String,
    val username: String,
    val accountStatus: String?,
    val expiresAt: String?,
    val activeConnections: Int?,
    val maxConnections: Int?,
    val outputFormats: List<String>,
)
