/*
 * Renders the details screen for one movie from three view models: the details model supplies the
 * movie and its category names, the playback model starts the stream, and the library model holds
 * favorites and toggles them. If the movie is null, the screen shows only a not-found message and
 * a back button. Otherwise a scrolling column shows the artwork, the title, info pills, a summary
 * built from the movie's fields, and an action card. The actions either play the movie and then
 * navigate to the player, or toggle the movie as a favorite. DetailActionButton draws focus with
 * its border and colors, so the current focus is visible without touch.
 */
package com.oblefen.app.feature.movies

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.oblefen.app.core.ui.components.DetailHeroArt
import com.oblefen.app.core.ui.components.DetailSummaryCard
import com.oblefen.app.core.ui.components.InfoPillRow

@Composable
fun MovieDetailsScreen(
    onBack: () -> Unit,
    onOpenPlayer: () -> Unit,
    viewModel: MovieDetailsViewModel = hiltViewModel(),
    playbackViewModel: MoviePlaybackViewModel = hiltViewModel(),
    libraryViewModel: MovieLibraryViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness, so each new favorites list recomposes the screen and
    // updates the favorite button's label.
    val favorites by libraryViewModel.favorites.collectAsStateWithLifecycle()
    val movie = viewModel.movie
    val categoryNames = viewModel.categoryNames

    // Early return: everything below runs only with a non-null movie, so the local val is
    // smart-cast and its fields are read directly.
    if (movie == null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("Filme nao encontrado", style = MaterialTheme.typography.headlineMedium)
            Button(onClick = onBack) {
                Text("Voltar")
            }
        }
        return
    }

    // The background comes before verticalScroll, so the gradient covers the viewport while the
    // content scrolls over it. The padding comes after, so it pads the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colorScheme.background,
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f),
                        MaterialTheme.colorScheme.background
                    )
                )
            )
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Button(onClick = onBack) {
            Text("Voltar")
        }
        DetailHeroArt(
            imageUrl = movie.posterUrl,
            title = movie.name
        )
        Text(
            movie.name,
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onBackground
        )
        InfoPillRow(
            items = buildList {
                // The year becomes a pill only when it is non-null and non-blank. For example,
                // year "2019" with categories [A, B, C, D] gives the pills 2019, A, B, C, because
                // only the first three categories are kept.
                movie.year?.takeIf { it.isNotBlank() }?.let(::add)
                addAll(categoryNames.take(3))
            }
        )
        DetailSummaryCard(
            title = "Sobre este titulo",
            body = buildString {
                // The base sentence is always present, and each later clause is added only when
                // its data exists. For example, categories [Acao, Drama], extension "mkv" and no
                // poster give "... Categorias: Acao, Drama. Formato preferido do stream: MKV. O
                // provedor nao enviou poster para este item."
                append("Este detalhe usa os dados ja sincronizados do catalogo.")
                if (categoryNames.isNotEmpty()) {
                    append(" Categorias: ")
                    append(categoryNames.joinToString())
                    append('.')
                }
                movie.containerExtension?.takeIf { it.isNotBlank() }?.let { extension ->
                    append(" Formato preferido do stream: ")
                    append(extension.uppercase())
                    append('.')
                }
                if (movie.posterUrl.isNullOrBlank()) {
                    append(" O provedor nao enviou poster para este item.")
                }
            }
        )
        Surface(
            shape = RoundedCornerShape(24.dp),
            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.88f),
            tonalElevation = 0.dp,
            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.08f))
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(
                    text = "Acoes rapidas",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Text(
                    text = "Abra o player instantaneamente ou guarde este titulo para ver depois.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.78f)
                )
                // The click lambda is remembered with playbackViewModel, movie and onOpenPlayer as
                // keys, so it is rebuilt only when one of these changes. Navigation to the player
                // happens only when play returns true.
                DetailActionButton(
                    text = "Assistir agora",
                    onClick = remember(playbackViewModel, movie, onOpenPlayer) {
                        {
                            if (playbackViewModel.play(movie)) {
                                onOpenPlayer()
                            }
                        }
                    }
                )
                // A favorite matches only when both the type is "movie" and the id is equal, so a
                // favorite of another type with the same id does not count.
                val isFavorite = favorites.any { it.type == "movie" && it.id == movie.id }
                DetailActionButton(
                    text = if (isFavorite) "Remover dos favoritos" else "Adicionar aos favoritos",
                    onClick = remember(libraryViewModel, movie) { { libraryViewModel.toggleFavorite(movie.id) } }
                )
            }
        }
        DetailSummaryCard(
            title = "Experiencia Plix",
            body = "Filmes ficam salvos em recentes conforme voce reproduz, e favoritos ajudam a montar uma biblioteca mais pessoal dentro do app."
        )
    }
}

@Composable
private fun DetailActionButton(
    text: String,
    onClick: () -> Unit
) {
    // Each button keeps its own focus state, which onFocusChanged sets. When focused, the border
    // is 3 dp white and the fill is primary; otherwise the border is 1 dp tinted and the fill is
    // translucent surfaceVariant.
    var focused by remember { mutableStateOf(false) }
    // The border and the button use this same shape, so the outline follows the rounded corners.
    val shape = RoundedCornerShape(14.dp)
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focused = it.isFocused }
            .border(
                width = if (focused) 3.dp else 1.dp,
                color = if (focused) Color.White else MaterialTheme.colorScheme.primary.copy(alpha = 0.36f),
                shape = shape
            ),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (focused) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.78f),
            contentColor = if (focused) Color.White else MaterialTheme.colorScheme.onSurface
        )
    ) {
        Text(text)
    }
}
