package com.oblefen.app.feature.home

/** Item de uma secao horizontal: label, imagem, badge de tipo e acao de toque/clique. */
internal data class HomeRailItem(
    val label: String,
    val subtitle: String? = null,
    val imageUrl: String?,
    val badge: String,
    /** Progresso 0f..1f (progress bar de continuar assistindo). */
    val progressFraction: Float? = null,
    val onClick: (() -> Unit)? = null,
)
