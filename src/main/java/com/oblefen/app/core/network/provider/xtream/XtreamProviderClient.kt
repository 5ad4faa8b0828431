/*
 * Talks to an Xtream-style server: it checks an account, downloads the whole catalog, loads a
 * series' seasons and a channel's current and next programs, and builds playback URLs. Each
 * network method first builds a fresh Retrofit service from the normalized server URL and the
 * shared OkHttpClient, then sends the username and password with every request. Server DTOs become
 * app models, and entries that lack an id or a name are dropped. The playback builders make no
 * request; they join the base URL, the escaped credentials, the item id and an extension. The live
 * builder also needs the UserSession that authenticate returns, because it reads the session's
 * output formats.
 */
package com.oblefen.app.core.network.provider.xtream

import android.net.Uri
import android.util.Base64

import com.oblefen.app.core.model.CatalogCategory
import com.oblefen.app.core.model.CatalogSnapshot
import com.oblefen.app.core.model.ChannelGuide
import com.oblefen.app.core.model.EpgProgram
import com.oblefen.app.core.model.EpisodeItem
import com.oblefen.app.core.model.LiveChannel
import com.oblefen.app.core.model.MovieItem
import com.oblefen.app.core.model.PlaybackItem
import com.oblefen.app.core.model.SeasonItem
import com.oblefen.app.core.model.SeriesDetails
import com.oblefen.app.core.model.SeriesItem
import com.oblefen.app.core.model.UserSession
import com.oblefen.app.core.network.provider.ProviderAuthResult
import com.oblefen.app.core.network.provider.ProviderClient
import com.oblefen.app.core.network.provider.ServerCredentials
import com.oblefen.app.core.network.provider.UrlNormalizer

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The only state is the injected OkHttpClient, so one instance can serve every server; a new
 * service object is built on each call.
 */
@Singleton
class XtreamProviderClient @Inject constructor(
    private val okHttpClient: OkHttpClient
) : ProviderClient {
    /**
     * Any thrown exception, such as a network failure, a parse failure or a base URL Retrofit
     * rejects, becomes the generic connection error. A reply that arrives but is not authorized
     * gives the more specific message instead.
     */
    override suspend fun authenticate(credentials: ServerCredentials): ProviderAuthResult = runCatching {
        val service = createService(credentials.serverUrl)
        val response = service.authenticate(credentials.username, credentials.password)
        // A null userInfo and any auth value other than 1 both fail here, so userInfo is non-null
        // from this point on.
        if (response.userInfo?.auth != 1) {
            return@runCatching ProviderAuthResult.Error("Nao foi possivel autenticar com esse servidor. Verifique endereco, usuario e senha.")
        }

        // The connection counts arrive as text; non-numeric values become null. Missing formats
        // become an empty list, which makes buildLivePlaybackItem fall back to m3u8.
        ProviderAuthResult.Success(
            UserSession(
                serverUrl = UrlNormalizer.normalize(credentials.serverUrl),
                username = response.userInfo.username ?: credentials.username,
                accountStatus = response.userInfo.status,
                expiresAt = response.userInfo.expDate,
                activeConnections = response.userInfo.activeConnections?.toIntOrNull(),
                maxConnections = response.userInfo.maxConnections?.toIntOrNull(),
                outputFormats = response.userInfo.allowedOutputFormats ?: emptyList()
            )
        )
    }.getOrElse {
        ProviderAuthResult.Error("Falha ao conectar ao servidor. Confira a URL e tente novamente.")
    }

    /**
     * The six requests run one after another in this order. If any of them throws, the whole
     * Result fails, and no partial snapshot is returned.
     */
    override suspend fun syncCatalog(credentials: ServerCredentials): Result<CatalogSnapshot> = runCatching {
        val service = createService(credentials.serverUrl)
        val username = credentials.username
        val password = credentials.password

        // Returning null from inside the constructor arguments drops the entry, so a category
        // without an id or a name never reaches the snapshot.
        val liveCategories = service.getLiveCategories(username, password).mapNotNull { dto ->
            CatalogCategory(
                id = dto.categoryId ?: return@mapNotNull null,
                name = dto.categoryName ?: return@mapNotNull null,
                parentId = dto.parentId
            )
        }
        val movieCategories = service.getVodCategories(username, password).mapNotNull { dto ->
            CatalogCategory(
                id = dto.categoryId ?: return@mapNotNull null,
                name = dto.categoryName ?: return@mapNotNull null,
                parentId = dto.parentId
            )
        }
        val seriesCategories = service.getSeriesCategories(username, password).mapNotNull { dto ->
            CatalogCategory(
                id = dto.categoryId ?: return@mapNotNull null,
                name = dto.categoryName ?: return@mapNotNull null,
                parentId = dto.parentId
            )
        }
        val channels = service.getLiveStreams(username, password).mapNotNull { dto ->
            LiveChannel(
                id = dto.streamId ?: return@mapNotNull null,
                name = dto.name ?: return@mapNotNull null,
                iconUrl = dto.streamIcon,
                categoryId = dto.categoryId,
                epgChannelId = dto.epgChannelId
            )
        }
        // Each category id is turned into text with toString, and a missing list gives an empty
        // one.
        val movies = service.getVodStreams(username, password).mapNotNull { dto ->
            MovieItem(
                id = dto.streamId ?: return@mapNotNull null,
                name = dto.name ?: return@mapNotNull null,
                posterUrl = dto.streamIcon,
                year = dto.year,
                categoryIds = dto.categoryIds.orEmpty().map { it.toString() },
                containerExtension = dto.containerExtension
            )
        }
        val series = service.getSeries(username, password).mapNotNull { dto ->
            SeriesItem(
                id = dto.seriesId ?: return@mapNotNull null,
                name = dto.name ?: return@mapNotNull null,
                coverUrl = dto.cover,
                year = dto.year,
                plot = dto.plot,
                categoryIds = dto.categoryIds.orEmpty().map { it.toString() }
            )
        }

        CatalogSnapshot(
            liveCategories = liveCategories,
            liveChannels = channels,
            movieCategories = movieCategories,
            movies = movies,
            seriesCategories = seriesCategories,
            series = series
        )
    }

    /**
     * Retrofit.Builder.baseUrl throws for a URL it cannot parse; the runCatching in each caller
     * turns that into a failure.
     */
    private fun createService(serverUrl: String): XtreamApiService = Retrofit.Builder()
        .baseUrl(UrlNormalizer.normalize(serverUrl))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(XtreamApiService::class.java)

    fun buildLivePlaybackItem(
        credentials: ServerCredentials,
        session: UserSession,
        channel: LiveChannel
    ): PlaybackItem {
        // m3u8 wins when both formats are allowed. For example, ["ts"] gives ts, ["ts","m3u8"]
        // gives m3u8 and an empty list gives m3u8.
        val extension = when {
            session.outputFormats.contains("m3u8") -> "m3u8"
            session.outputFormats.contains("ts") -> "ts"
            else -> "m3u8"
        }
        val baseUrl = UrlNormalizer.normalize(credentials.serverUrl).removeSuffix("/")
        // The URL carries the username and password in plain text in its path, each escaped as
        // one path segment.
        val url =
            "$baseUrl/live/${Uri.encode(credentials.username)}/${Uri.encode(credentials.password)}/${channel.id}.$extension"
        // The type prefix keeps a live channel, a movie and an episode that share a numeric id
        // apart.
        return PlaybackItem(
            contentKey = "live:${channel.id}",
            title = channel.name,
            streamUrl = url,
            isLive = true
        )
    }

    fun buildMoviePlaybackItem(
        credentials: ServerCredentials,
        movie: MovieItem
    ): PlaybackItem {
        // When the catalog gave no container extension, mp4 is assumed.
        val extension = movie.containerExtension ?: "mp4"
        val baseUrl = UrlNormalizer.normalize(credentials.serverUrl).removeSuffix("/")
        val url =
            "$baseUrl/movie/${Uri.encode(credentials.username)}/${Uri.encode(credentials.password)}/${movie.id}.$extension"
        return PlaybackItem(
            contentKey = "movie:${movie.id}",
            title = movie.name,
            streamUrl = url,
            isLive = false
        )
    }

    /**
     * The season list and the episode map are merged. Episodes inside a season are ordered by
     * number, with unnumbered ones last.
     */
    suspend fun fetchSeriesDetails(
        credentials: ServerCredentials,
        series: SeriesItem
    ): Result<SeriesDetails> = runCatching {
        val service = createService(credentials.serverUrl)
        val response = service.getSeriesInfo(
            username = credentials.username,
            password = credentials.password,
            seriesId = series.id
        )

        // The episode map is keyed by season number as text. Example: listed seasons [1] with keys
        // "1" and "2" add a nameless season 2, labeled "Temporada 2". A non-numeric key is dropped
        // along with its episodes.
        val episodesBySeason = response.episodes.orEmpty()
        val listedSeasons = response.seasons.orEmpty()
        // Seasons without a number sort last but are labeled 0. Episodes are looked up by the
        // season number as a string, so a season that only the episodes map names is added here.
        val seasons = (listedSeasons + episodesBySeason.keys
            .filter { key -> listedSeasons.none { (it.seasonNumber ?: 0).toString() == key } }
            .mapNotNull { key -> key.toIntOrNull()?.let { XtreamSeasonResponse(seasonNumber = it, name = null, cover = null) } })
            .sortedBy { it.seasonNumber ?: Int.MAX_VALUE }
            .map { seasonDto ->
                val seasonNumber = seasonDto.seasonNumber ?: 0
                // A listed season without a number reads the key "0".
                val seasonEpisodes = episodesBySeason[seasonNumber.toString()]
                    .orEmpty()
                    .mapNotNull { episodeDto ->
                        EpisodeItem(
                            id = episodeDto.id ?: return@mapNotNull null,
                            title = episodeDto.title ?: "Episodio ${episodeDto.episodeNumber ?: ""}".trim(),
                            episodeNumber = episodeDto.episodeNumber,
                            seasonNumber = episodeDto.seasonNumber ?: seasonNumber,
                            containerExtension = episodeDto.containerExtension
                        )
                    }
                    .sortedBy { it.episodeNumber ?: Int.MAX_VALUE }

                // An episode with no title becomes "Episodio 3", or just "Episodio" when its
                // number is missing too, because trim removes the trailing space.
                SeasonItem(
                    seasonNumber = seasonNumber,
                    name = seasonDto.name ?: "Temporada $seasonNumber",
                    coverUrl = seasonDto.cover,
                    episodes = seasonEpisodes
                )
            }

        // The detail reply's name and plot win; the catalog item fills in when they are missing.
        SeriesDetails(
            seriesId = series.id,
            title = response.info?.name ?: series.name,
            plot = response.info?.plot ?: series.plot,
            seasons = seasons
        )
    }.recoverCatching { throwable ->
        if (throwable is HttpException && throwable.code() == 404) {
            // A 404 still gives a usable result: the catalog name and plot with no seasons.
            SeriesDetails(
                seriesId = series.id,
                title = series.name,
                plot = series.plot,
                seasons = emptyList()
            )
        } else {
            // Rethrowing inside recoverCatching keeps every other error as the Result's failure.
            throw throwable
        }
    }

    fun buildEpisodePlaybackItem(
        credentials: ServerCredentials,
        seriesTitle: String,
        episode: EpisodeItem
    ): PlaybackItem {
        // Like movies, episodes default to mp4. The series title goes into subtitle, and the
        // episode title into title.
        val extension = episode.containerExtension ?: "mp4"
        val baseUrl = UrlNormalizer.normalize(credentials.serverUrl).removeSuffix("/")
        val url =
            "$baseUrl/series/${Uri.encode(credentials.username)}/${Uri.encode(credentials.password)}/${episode.id}.$extension"
        return PlaybackItem(
            contentKey = "series:${episode.id}",
            title = episode.title,
            streamUrl = url,
            isLive = false,
            subtitle = seriesTitle
        )
    }

    /**
     * The short EPG is tried first, and the full data table is used only as a fallback. Failures
     * of the individual requests are swallowed, so a server with no guide yields a ChannelGuide
     * with both programs null rather than a failure.
     */
    suspend fun fetchLiveGuide(
        credentials: ServerCredentials,
        channelId: Long
    ): Result<ChannelGuide> = runCatching {
        val service = createService(credentials.serverUrl)

        // A failure here becomes null, so the fallback below still runs.
        val shortEpg = runCatching {
            service.getShortEpg(
                username = credentials.username,
                password = credentials.password,
                channelId = channelId
            )
        }.getOrNull()

        val shortListings = shortEpg?.epgListings.orEmpty()

        // The second request is made only when the short listing is empty or failed.
        val listings = if (shortListings.isNotEmpty()) {
            shortListings
        } else {
            // If the fallback also fails, the list is empty and no error is raised.
            runCatching {
                service.getSimpleDataTable(
                    username = credentials.username,
                    password = credentials.password,
                    channelId = channelId
                ).epgListings.orEmpty()
            }.getOrDefault(emptyList())
        }

        // Listings keep the server's order and are not sorted by time. The first kept entry
        // becomes current and the second next, after dropping entries whose title is missing or
        // blank.
        val programs = listings
            .mapNotNull { listing ->
                val title = decodeMaybeBase64(listing.title)?.ifBlank { null } ?: return@mapNotNull null
                val description = decodeMaybeBase64(listing.description)?.ifBlank { null }
                // A numeric Unix timestamp is preferred over the text time.
                val startLabel = formatEpgTime(listing.start, listing.startTimestamp)
                val endLabel = formatEpgTime(listing.end, listing.stopTimestamp)
                EpgProgram(
                    title = title,
                    description = description,
                    startAtLabel = startLabel,
                    endAtLabel = endLabel
                )
            }

        ChannelGuide(
            current = programs.getOrNull(0),
            next = programs.getOrNull(1)
        )
    }

    /**
     * Text that is Base64 of UTF-8 text is returned decoded. Anything else, such as plain text that
     * the lenient Base64.decode also takes, comes back trimmed but otherwise unchanged. Null or
     * blank input gives null.
     */
    private fun decodeMaybeBase64(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        val normalized = raw.trim()

        // Texto que nao e Base64 valido volta como veio
        return runCatching {
            // Base64.decode throws IllegalArgumentException on bad padding, which sends the text
            // back unchanged. For example, "SGVsbG8=" decodes to "Hello", while "TV Show" fails
            // the round trip below because of its space.
            val bytes = Base64.decode(normalized, Base64.DEFAULT)
            // Base64.decode skips spaces and other characters outside the alphabet, so the text must
            // encode back to itself, and its bytes must be valid UTF-8.
            check(Base64.encodeToString(bytes, Base64.NO_WRAP).trimEnd('=') == normalized.trimEnd('='))
            // A fresh CharsetDecoder reports malformed bytes by throwing instead of replacing
            // them, so invalid UTF-8 falls back to the original text.
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString()
        }.getOrDefault(normalized)
    }

    /**
     * The timestamp is in seconds, so it is multiplied by 1000 for milliseconds and shown in the
     * device's time zone; in UTC, 3600 gives "01:00". A non-numeric timestamp falls through to the
     * text parse.
     */
    private fun formatEpgTime(start: String?, startTimestamp: String?): String? {
        startTimestamp?.toLongOrNull()?.let { ts ->
            return SimpleDateFormat("HH:mm", Locale.getDefault()).format(ts * 1000L)
        }
        // The return inside let leaves the whole function, so blank text gives a null label.
        return start?.trim()?.let { raw ->
            if (raw.isBlank()) return null
            // Patterns are tried in this order and the first successful parse wins; the zoned ones
            // go first, since the plain one also parses their prefix and drops the offset. Text no
            // pattern can parse gives a null label, not an error.
            val formats = listOf("yyyy-MM-dd HH:mm:ss Z", "yyyy-MM-dd HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss")
            for (pattern in formats) {
                val result = runCatching {
                    // Parsing uses Locale.US so the digits and separators read the same on every
                    // device. A zoned pattern applies its offset, while the plain one reads the
                    // text in the device's time zone.
                    SimpleDateFormat(pattern, Locale.US).parse(raw)?.let {
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(it)
                    }
                }.getOrNull()
                // The first pattern that parses supplies the label.
                if (result != null) return result
            }
            // Reached when no pattern parses the text.
            null
        }
    }
}
