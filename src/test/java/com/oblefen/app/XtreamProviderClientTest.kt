/*
 * Runs XtreamProviderClient against a local JDK HttpServer, whose /player_api.php answers from the
 * bodies map by the request's action parameter. Each test sets only the replies it needs, and
 * every other action gets an empty array. The tests cover which entries a sync keeps, how stream
 * URLs pick their extension, how guide titles and times are parsed, and how seasons are built from
 * series info. The default time zone is pinned to UTC around each test, so guide times format the
 * same on any machine.
 */
package com.oblefen.app

import com.oblefen.app.core.model.EpisodeItem
import com.oblefen.app.core.model.LiveChannel
import com.oblefen.app.core.model.MovieItem
import com.oblefen.app.core.model.SeriesItem
import com.oblefen.app.core.model.UserSession
import com.oblefen.app.core.network.provider.ServerCredentials
import com.oblefen.app.core.network.provider.xtream.XtreamProviderClient
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The client's mapping rules, against a provider whose answers each test sets. */
@RunWith(RobolectricTestRunner::class)
class XtreamProviderClientTest {
    /**
     * Keyed by action name; the test fills it before the client call, and the server's handler
     * reads it.
     */
    private val bodies = mutableMapOf<String, String>()
    /**
     * Bound to loopback on port 0, so the system picks a free port, which is read back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/player_api.php") { exchange ->
            val action = Regex("action=([a-z_]+)").find(exchange.requestURI.query)?.groupValues?.get(1)
            // Actions left unset answer [], and the sync test still succeeds with vod and series
            // categories empty.
            val body = bodies[action]?.toByteArray() ?: "[]".toByteArray()
            // The length counts bytes, not characters, so a non-ASCII body is sent whole.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val credentials get() = ServerCredentials("127.0.0.1:${server.address.port}", "u", "p")
    private val client = XtreamProviderClient(OkHttpClient())
    /**
     * Holds the machine's zone between utc and stop, so it is restored after each test.
     */
    private var timeZone: TimeZone? = null

    @Before
    fun utc() {
        timeZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun stop() {
        TimeZone.setDefault(timeZone)
        server.stop(0)
    }

    @Test
    fun entriesWithoutIdOrNameAreDropped() = runBlocking {
        bodies["get_live_categories"] = """[{"category_id":"1","category_name":"A"},{"category_name":"B"},{"category_id":"3"}]"""
        bodies["get_live_streams"] = """[{"stream_id":1,"name":"Um"},{"name":"Sem id"},{"stream_id":3}]"""
        // A string stream_id is accepted, and numeric category_ids come back as the strings "7"
        // and "8".
        bodies["get_vod_streams"] = """[{"stream_id":"5","name":"Filme","category_ids":[7,8]},{"stream_id":6}]"""
        bodies["get_series"] = """[{"name":"Sem id"},{"series_id":9,"name":"Serie"}]"""
        val catalog = client.syncCatalog(credentials).getOrThrow()
        // Only category 1 has both an id and a name; "B" lacks an id and 3 lacks a name, and the
        // other lists drop entries the same way.
        assertEquals(listOf("1"), catalog.liveCategories.map { it.id })
        assertEquals(listOf(1L), catalog.liveChannels.map { it.id })
        assertEquals(listOf(listOf("7", "8")), catalog.movies.map { it.categoryIds })
        assertEquals(listOf(9L), catalog.series.map { it.id })
    }

    @Test
    fun streamUrlsPickTheFormatAndFallBackToMp4() {
        // Only the allowed output formats vary; the other session fields are empty or null.
        val session = { formats: List<String> -> UserSession("", "u", null, null, null, null, formats) }
        val channel = LiveChannel(4, "Canal", null, null, null)
        val live = { formats: List<String> -> client.buildLivePlaybackItem(credentials, session(formats), channel).streamUrl }
        val base = "http://127.0.0.1:${server.address.port}"
        // m3u8 is chosen whenever it is allowed, even when it is listed after ts.
        assertEquals("$base/live/u/p/4.m3u8", live(listOf("ts", "m3u8")))
        // Without m3u8, ts is chosen; rtmp never is.
        assertEquals("$base/live/u/p/4.ts", live(listOf("ts", "rtmp")))
        // An empty list falls back to m3u8.
        assertEquals("$base/live/u/p/4.m3u8", live(emptyList()))
        val movie = MovieItem(5, "Filme", null, null, emptyList(), null)
        // The movie's container extension is null, so the URL ends in mp4, and the episode's does
        // too.
        assertEquals("$base/movie/u/p/5.mp4", client.buildMoviePlaybackItem(credentials, movie).streamUrl)
        val episode = EpisodeItem(6, "Ep", 1, 1, null)
        assertEquals("$base/series/u/p/6.mp4", client.buildEpisodePlaybackItem(credentials, "Serie", episode).streamUrl)
    }

    @Test
    fun guideDecodesBase64AndReadsTheThreeTimeFormats() = runBlocking {
        // "Tm90aWNpYXM=" is "Noticias"; "Filme!" is not Base64 and comes back as sent, and so does
        // "Jornal Nacional", which the lenient decoder would take without its space.
        bodies["get_short_epg"] = """{"epg_listings":[
            {"title":"Tm90aWNpYXM=","description":"Jornal Nacional","start":"2026-01-01 10:00:00","end":"2026-01-01 11:30:00 +0100"},
            {"title":"  Filme! ","start":"2026-01-01 11:30:00+02:00","stop_timestamp":"45000"}]}"""
        val guide = client.fetchLiveGuide(credentials, 1).getOrThrow()
        assertEquals("Noticias" to "Jornal Nacional", guide.current?.title to guide.current?.description)
        // A start without an offset is read in the default zone, UTC here, so it stays 10:00; an
        // end of 11:30 at +0100 is 10:30 in UTC.
        assertEquals("10:00" to "10:30", guide.current?.startAtLabel to guide.current?.endAtLabel)
        // The spaces around the title are trimmed.
        assertEquals("Filme!", guide.next?.title)
        // The timestamp wins over the text date.
        assertEquals("09:30" to "12:30", guide.next?.startAtLabel to guide.next?.endAtLabel)
    }

    @Test
    fun seasonsNamedOnlyByTheEpisodesAreKept() = runBlocking {
        // A listed season without a number reads key "0", so that key adds no season of its own.
        bodies["get_series_info"] = """{"seasons":[{"season_number":2},{"name":"Extras"}],
            "episodes":{"0":[{"id":1}],"1":[{"id":11,"episode_num":1}],"2":[{"id":21,"episode_num":1}]}}"""
        val details = client.fetchSeriesDetails(credentials, SeriesItem(9, "Serie", null, null, null, emptyList())).getOrThrow()
        // Season 1, which only the episodes map names, is kept, and the seasons come in the order
        // 1, 2, then the numberless 0.
        assertEquals(listOf(1 to listOf(11L), 2 to listOf(21L), 0 to listOf(1L)), details.seasons.map { season -> season.seasonNumber to season.episodes.map { it.id } })
    }
}
