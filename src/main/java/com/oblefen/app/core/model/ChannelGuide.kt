/*
 * Pairs current and next guide programs; either may be null.
 */
package com.oblefen.app.core.model

data class ChannelGuide(
    val current: EpgProgram?,
    val next: EpgProgram?,
)
