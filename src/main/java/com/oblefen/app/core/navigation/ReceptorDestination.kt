package com.oblefen.app.core.navigation

/**
 * Represents all navigation destinations in the app.
 * Sealed class ensures type safety and exhaustive when expressions.
 */
sealed class ReceptorDestination(
    val route: String,
    val label: String
) {
    /**
     * Route strings identify destinations and must stay unique; label is only display text.
     */
    data object Startup : ReceptorDestination("startup", "Startup")
    data object Login : ReceptorDestination("login", "Login")
    data object Home : ReceptorDestination("home", "Home")
    data object Live : ReceptorDestination("live", "Canais")
    data object Movies : ReceptorDestination("movies", "Filmes")
    data object Series : ReceptorDestination("series", "Series")
    data object Search : ReceptorDestination("search", "Busca")
    data object Settings : ReceptorDestination("settings", "Config")

    // Detail screens with arguments
    data object MovieDetails : ReceptorDestination("movieDetails/{movieId}", "Filme")
    
    /**
     * The {seriesId} placeholder is a pattern, so navigate with the id substituted into it.
     */
    data object SeriesDetails : ReceptorDestination("seriesDetails/{seriesId}", "Detalhes")

    /**
     * Player's route carries no arguments.
     */
    data object Player : ReceptorDestination("player", "Player")
    
}
