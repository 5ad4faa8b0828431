/*
 * Shows a full-screen video player for the view model's current item, or a short message with a
 * back button when no item is selected. One ExoPlayer is kept per context. A keyed effect loads
 * the item's stream and seeks to any saved position; when the item changes or the screen goes
 * away, it saves duration and position through the view model and clears playback. A player
 * listener sets the buffering and error state, which chooses between the loading card and the
 * retry card, and a separate effect releases the player. Remote and keyboard presses are caught in
 * Compose and inside the PlayerView, so the title and progress overlay reappears together with the
 * media3 controller.
 */
package com.oblefen.app.feature.player

import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.oblefen.app.core.ui.components.EmptyStateCard
import com.oblefen.app.core.ui.components.LoadingStateCard

@Composable
fun PlayerScreen(
    onBack: () -> Unit,
    viewModel: PlayerViewModel = hiltViewModel(),
) {
    // Both flows are collected with lifecycle awareness, and saved progress is looked up in the
    // map by the item's contentKey.
    val currentItem by viewModel.currentItem.collectAsStateWithLifecycle()
    val progress by viewModel.progress.collectAsStateWithLifecycle()
    val context = LocalContext.current
    var playbackError by remember { mutableStateOf<String?>(null) }
    // Starts true so the loading card shows until the listener first reports a state other than
    // buffering.
    var isBuffering by remember { mutableStateOf(true) }
    var areControlsVisible by remember { mutableStateOf(true) }
    // Holds the view built in the AndroidView factory so showControls can reach it. It stays null
    // until the factory has run.
    var playerView by remember { mutableStateOf<PlayerView?>(null) }
    val focusRequester = remember { FocusRequester() }
    // Null when there is no item or no saved entry for its key.
    val currentProgress = currentItem?.let { item -> progress[item.contentKey] }

    // Sets the flag at once so the overlay appears even before the controller's visibility
    // listener fires. If playerView is still null, only the flag changes.
    fun showControls() {
        areControlsVisible = true
        playerView?.showController()
    }

    if (currentItem == null) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text("Nenhum conteudo selecionado", style = MaterialTheme.typography.headlineMedium)
            Button(onClick = onBack) {
                Text("Voltar")
            }
        }
        return
    }

    // Keyed on the context only, so switching items reuses the same player through setMediaItem
    // instead of building a new one.
    val player =
        remember(context) {
            ExoPlayer
                .Builder(context)
                .build()
        }

    // Keyed on contentKey and player, so a new item first disposes the previous run, which saves
    // its progress, and then loads the new stream.
    DisposableEffect(currentItem?.contentKey, player) {
        // The item is captured here so onDispose saves under this run's key even after currentItem
        // has moved on to another item.
        val item = currentItem
        if (item != null) {
            playbackError = null
            isBuffering = true
            player.setMediaItem(MediaItem.fromUri(item.streamUrl))
            player.prepare()
            // Seeks only when a saved position is above zero. A missing entry or a saved 0 starts
            // playback from the beginning.
            progress[item.contentKey]
                ?.positionMs
                ?.takeIf { position -> position > 0L }
                ?.let { position -> player.seekTo(position) }
            player.playWhenReady = true
        }

        // Non-positive readings, such as an unknown duration, are stored as 0 rather than passed
        // on as negative values.
        onDispose {
            item?.let { current ->
                viewModel.saveProgress(
                    contentKey = current.contentKey,
                    durationMs = player.duration.takeIf { it > 0L } ?: 0L,
                    positionMs = player.currentPosition.takeIf { it > 0L } ?: 0L,
                )
                viewModel.clearPlayback()
            }
        }
    }

    // The listener is added and removed in step with the player it observes.
    DisposableEffect(player) {
        val listener =
            object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Only STATE_BUFFERING counts as buffering, so IDLE, READY and ENDED all hide
                    // the loading card. READY or ENDED also clears an earlier error.
                    isBuffering = playbackState == Player.STATE_BUFFERING
                    if (playbackState == Player.STATE_READY || playbackState == Player.STATE_ENDED) {
                        playbackError = null
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    isBuffering = false
                    // Falls back to a fixed message when the exception carries none, so the error
                    // card always has text.
                    playbackError = error.message ?: "Falha ao iniciar o player."
                }
            }

        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
        }
    }

    // Release is kept in its own effect, keyed on the player instance.
    DisposableEffect(player) {
        onDispose {
            player.release()
        }
    }

    // Runs once per item. On the first run playerView is usually still null, so the post in the
    // factory is what focuses the view.
    LaunchedEffect(currentItem?.contentKey) {
        focusRequester.requestFocus()
        playerView?.requestFocus()
    }

    // The Box is focusable so preview key events reach it. Returning false lets each key continue
    // to the controller and focus handling.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                .focusRequester(focusRequester)
                .focusable()
                .onPreviewKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown && shouldRevealPlayerControls(event.key)) {
                        showControls()
                    }
                    false
                },
    ) {
        // Key presses can reach showControls by three routes: the Compose preview,
        // dispatchKeyEvent and the OnKeyListener. showControls only sets state, so several calls
        // for one press do no harm.
        AndroidView(
            factory = { viewContext ->
                // Key presses reaching the view itself also bring the controls back.
                object : PlayerView(viewContext) {
                    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                        // Only ACTION_DOWN is checked, so a press counts once and not again on key
                        // up.
                        if (event.action == KeyEvent.ACTION_DOWN && shouldRevealPlayerControls(event.keyCode)) {
                            showControls()
                        }
                        return super.dispatchKeyEvent(event)
                    }
                }.apply {
                    playerView = this
                    this.player = player
                    isFocusable = true
                    isFocusableInTouchMode = true
                    defaultFocusHighlightEnabled = true
                    useController = true
                    controllerAutoShow = true
                    controllerHideOnTouch = true
                    // After 7_000 ms the controller hides itself, and the visibility listener then
                    // hides the Compose overlay as well.
                    controllerShowTimeoutMs = 7_000
                    // Ties areControlsVisible to the controller's real visibility, so the overlay
                    // shows and hides together with the media3 controls.
                    setControllerVisibilityListener(
                        PlayerControlView.VisibilityListener { visibility ->
                            areControlsVisible = visibility == View.VISIBLE
                        },
                    )
                    setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_DOWN && shouldRevealPlayerControls(keyCode)) {
                            showControls()
                        }
                        false
                    }
                    // Posting defers the focus request until the view is attached and can take
                    // focus.
                    post {
                        requestFocus()
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                playerView = view
                view.player = player
                view.setControllerVisibilityListener(
                    PlayerControlView.VisibilityListener { visibility ->
                        areControlsVisible = visibility == View.VISIBLE
                    },
                )
            },
        )

        // The top and bottom overlays exist only while the controller is visible.
        if (areControlsVisible) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Black.copy(alpha = 0.78f),
                                    Color.Transparent,
                                ),
                            ),
                        ).statusBarsPadding()
                        .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Safe because of the early return when currentItem is null.
                val nonNullCurrentItem = currentItem!!
                // The resume hint is shown only for on-demand content that has a positive saved
                // position.
                val resumeProgress =
                    currentProgress
                        ?.takeIf { saved ->
                            !nonNullCurrentItem.isLive && saved.positionMs > 0L
                        }

                Surface(
                    shape = RoundedCornerShape(22.dp),
                    color = Color.Black.copy(alpha = 0.36f),
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(
                            text = nonNullCurrentItem.title,
                            style = MaterialTheme.typography.titleLarge,
                            color = Color.White,
                        )
                        nonNullCurrentItem.subtitle?.let { subtitle ->
                            Text(
                                text = subtitle,
                                style = MaterialTheme.typography.bodyMedium,
                                color = Color.White,
                            )
                        }
                        Text(
                            text = if (nonNullCurrentItem.isLive) "Canal ao vivo" else "Reproducao sob demanda",
                            style = MaterialTheme.typography.labelLarge,
                            color = Color.White.copy(alpha = 0.85f),
                        )
                        // Integer division gives whole minutes. For example, 150_000 ms shows "2
                        // min" and 50_000 ms shows "0 min".
                        resumeProgress?.let { saved ->
                            Text(
                                text = "Retomando em ${saved.positionMs / 60_000} min",
                                style = MaterialTheme.typography.bodySmall,
                                color = Color.White.copy(alpha = 0.8f),
                            )
                        }
                    }
                }

                Button(onClick = onBack) {
                    Text("Voltar")
                }

                // The error also appears in the top overlay, next to the back button.
                playbackError?.let { error ->
                    Text(
                        text = error,
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color(0xFFFFB4AB),
                    )
                }
            }

            val nonNullCurrentItem = currentItem!!
            // Requiring durationMs above zero keeps the percentage below from dividing by zero,
            // and live content never shows it.
            val durationProgress =
                currentProgress?.takeIf { saved ->
                    !nonNullCurrentItem.isLive && saved.durationMs > 0L
                }
            Column(
                modifier =
                    Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.76f),
                                ),
                            ),
                        ).navigationBarsPadding()
                        .padding(16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = "Plix Player",
                    style = MaterialTheme.typography.labelLarge,
                    color = Color.White.copy(alpha = 0.72f),
                )
                Spacer(modifier = Modifier.padding(top = 4.dp))
                Text(
                    text = "Use os controles do player para pausar, retomar e navegar.",
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.White.copy(alpha = 0.78f),
                )
                durationProgress?.let { saved ->
                    val percent = ((saved.positionMs.toFloat() / saved.durationMs) * 100f).toInt().coerceIn(0, 100)
                    Text(
                        text = "Progresso salvo: $percent%",
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White.copy(alpha = 0.7f),
                    )
                }
            }
        }

        // The loading card wins only while there is no error. Otherwise the error card, if any,
        // offers a retry.
        if (isBuffering && playbackError == null) {
            LoadingStateCard(
                title = "Preparando reproducao",
                message = "Conectando ao stream e carregando o conteudo selecionado.",
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(20.dp),
            )
        } else {
            // Retry clears the error and shows loading again, then prepares the item already set
            // on the player. The listener then decides the next state.
            playbackError?.let { error ->
                EmptyStateCard(
                    title = "Falha na reproducao",
                    message = error,
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .padding(20.dp),
                    actionLabel = "Tentar novamente",
                    onAction = {
                        playbackError = null
                        isBuffering = true
                        player.prepare()
                        player.playWhenReady = true
                    },
                )
            }
        }
    }
}

/**
 * Used by the View-side key paths with raw Android key codes. The list must match the Compose Key
 * version below, or the two routes would disagree about which keys reveal the controls.
 */
internal fun shouldRevealPlayerControls(keyCode: Int): Boolean =
    when (keyCode) {
        KeyEvent.KEYCODE_DPAD_CENTER,
        KeyEvent.KEYCODE_ENTER,
        KeyEvent.KEYCODE_NUMPAD_ENTER,
        KeyEvent.KEYCODE_DPAD_UP,
        KeyEvent.KEYCODE_DPAD_DOWN,
        KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT,
        KeyEvent.KEYCODE_MEDIA_PLAY,
        KeyEvent.KEYCODE_MEDIA_PAUSE,
        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
        KeyEvent.KEYCODE_MEDIA_REWIND,
        KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
        KeyEvent.KEYCODE_MENU,
        KeyEvent.KEYCODE_INFO,
        -> true
        else -> false
    }

/**
 * Compose counterpart of the key-code check, used by onPreviewKeyEvent. It covers the D-pad, both
 * Enter keys, media transport keys, Menu and Info.
 */
private fun shouldRevealPlayerControls(key: Key): Boolean =
    key == Key.DirectionCenter ||
        key == Key.Enter ||
        key == Key.NumPadEnter ||
        key == Key.DirectionUp ||
        key == Key.DirectionDown ||
        key == Key.DirectionLeft ||
        key == Key.DirectionRight ||
        key == Key.MediaPlay ||
        key == Key.MediaPause ||
        key == Key.MediaPlayPause ||
        key == Key.MediaRewind ||
        key == Key.MediaFastForward ||
        key == Key.Menu ||
        key == Key.Info
