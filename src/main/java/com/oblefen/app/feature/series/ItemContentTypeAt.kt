/*
 * Maps a list position to its item's content type through the given function.
 */
package com.oblefen.app.feature.series

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(
        index: Int,
    ): Any? {
        return contentType(items[index])
    }
}
