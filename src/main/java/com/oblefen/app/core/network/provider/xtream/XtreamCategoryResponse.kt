/*
 * One entry of the get_*_categories lists; category_id arrives as a string and any omitted field
 * decodes as null.
 */
package com.oblefen.app.core.network.provider.xtream

import com.google.gson.annotations.SerializedName

data class XtreamCategoryResponse(
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("parent_id") val parentId: Int?
)
