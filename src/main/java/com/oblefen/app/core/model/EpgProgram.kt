/*
 * Describes a guide program: a required title, an optional description and optional text start and
 * end labels.
 */
package com.oblefen.app.core.model

data class EpgProgram(
    val title: String,
    val description: String?,
    val startAtLabel: String?,
    val endAtLabel: String?,
)
