// Stand-in for media3's HLS module (media3-exoplayer-hls), which the registry does not serve here.
// ExoPlayer loads this factory by name for .m3u8 items; it plays no HLS, but hands the item to a
// progressive source, so a playlist ends in the player's error card instead of a crash.
package androidx.media3.exoplayer.hls

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

/**
 * Unlike media3's class, this one is no MediaSource and cannot be created; only its Factory can be
 * used.
 */
class HlsMediaSource private constructor() {
    class Factory(dataSourceFactory: DataSource.Factory) :
        MediaSource.Factory by ProgressiveMediaSource.Factory(dataSourceFactory)
}
