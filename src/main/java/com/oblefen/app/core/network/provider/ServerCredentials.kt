/*
 * Bundles the server address and login pair that both ProviderClient methods take.
 */
package com.oblefen.app.core.network.provider

data class ServerCredentials(
    val serverUrl: String,
    val username: String,
    val password: String
)
