/*
 * Signs in and fetches a catalog snapshot using one set of server credentials.
 */
package com.oblefen.app.core.network.provider

import com.oblefen.app.core.model.CatalogSnapshot

interface ProviderClient {
    suspend fun authenticate(credentials: ServerCredentials): ProviderAuthResult
    suspend fun syncCatalog(credentials: ServerCredentials): Result<CatalogSnapshot>
}
