/*
 * Lists the four screen corners where an ad can be placed.
 */
package com.oblefen.app.core.config

enum class AdCorner {
    TOP_START,
    TOP_END,
    BOTTOM_START,
    BOTTOM_END,
}
