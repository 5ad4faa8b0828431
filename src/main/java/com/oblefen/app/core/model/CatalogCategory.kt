/*
 * Holds a catalog category's string id, name and optional integer parent id.
 */
package com.oblefen.app.core.model

data class CatalogCategory(
    val id: String,
    val name: String,
    val parentId: Int?,
)
