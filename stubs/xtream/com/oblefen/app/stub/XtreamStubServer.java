// Stand-in for the IPTV provider this app talks to, which can't be had here: a small server of the
// Xtream "player_api.php" protocol on 127.0.0.1, serving the catalog in xtream-catalog.json, and its
// streams as silent audio: each VOD item's length, and one length for every live channel.
package com.oblefen.app.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class XtreamStubServer implements AutoCloseable {
    /** Listings that get_short_epg returns at most, as the protocol's default limit. */
    private static final int SHORT_EPG_LIMIT = 4;

    private final JsonObject catalog;
    private final HttpServer server;

    public XtreamStubServer(int port) throws IOException {
        try (InputStream in = XtreamStubServer.class.getResourceAsStream("/xtream-catalog.json")) {
            catalog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/player_api.php", this::handle);
        server.createContext("/live/", this::handleStream);
        server.createContext("/movie/", this::handleStream);
        server.createContext("/series/", this::handleStream);
        // A stream write blocks while the player's buffer is full, so each request gets a thread.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String username() {
        return catalog.getAsJsonObject("user_info").get("username").getAsString();
    }

    public String password() {
        return catalog.getAsJsonObject("user_info").get("password").getAsString();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        boolean authorized = username().equals(query.get("username")) && password().equals(query.get("password"));
        String action = query.get("action");
        if (action == null) {
            send(exchange, 200, authorized ? authResponse() : rejected());
            return;
        }
        if (!authorized) {
            send(exchange, 401, rejected());
            return;
        }
        switch (action) {
            case "get_live_categories": send(exchange, 200, catalog.get("live_categories")); break;
            case "get_vod_categories": send(exchange, 200, catalog.get("vod_categories")); break;
            case "get_series_categories": send(exchange, 200, catalog.get("series_categories")); break;
            case "get_live_streams": send(exchange, 200, catalog.get("live_streams")); break;
            case "get_vod_streams": send(exchange, 200, catalog.get("vod_streams")); break;
            case "get_series": send(exchange, 200, catalog.get("series")); break;
            case "get_series_info": {
                JsonElement info = catalog.getAsJsonObject("series_info").get(String.valueOf(query.get("series_id")));
                if (info == null) send(exchange, 404, new JsonObject()); else send(exchange, 200, info);
                break;
            }
            case "get_short_epg": send(exchange, 200, epg(query.get("stream_id"), true)); break;
            case "get_simple_data_table": send(exchange, 200, epg(query.get("stream_id"), false)); break;
            default: send(exchange, 400, new JsonObject());
        }
    }

    /**
     * /live|movie|series/{username}/{password}/{id}.{ext}: a stream as silent PCM WAV audio lasting
     * the VOD item's duration_secs, or live_duration_secs for a channel of live_streams.
     */
    private void handleStream(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        Long seconds = null;
        if (parts.length == 5 && username().equals(parts[2]) && password().equals(parts[3])) {
            // The extension is cut off and never read, so .ts, .m3u8 and .mkv all get the same WAV
            // body, whereas an Xtream provider serves the format that the extension names.
            String id = parts[4].replaceAll("\\..*$", "");
            if ("live".equals(parts[1])) seconds = liveDuration(id);
            else seconds = "movie".equals(parts[1]) ? durationOf(catalog.getAsJsonArray("vod_streams"), "stream_id", id) : episodeDuration(id);
        }
        if (seconds == null) {
            send(exchange, 404, new JsonObject());
            return;
        }
        int sampleRate = 8000;
        int dataSize = (int) (seconds * sampleRate);
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        header.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
            .putInt(sampleRate).putInt(sampleRate).putShort((short) 1).putShort((short) 8);
        header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, 44L + dataSize);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(header.array());
            byte[] silence = new byte[sampleRate];
            java.util.Arrays.fill(silence, (byte) 0x80);
            for (long second = 0; second < seconds; second++) out.write(silence);
        } catch (IOException playerStoppedReading) {
            // The player closes the connection once it leaves or seeks.
        }
    }

    private static JsonObject byId(JsonArray items, String idKey, String id) {
        if (items == null) return null;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(idKey) && item.get(idKey).getAsString().equals(id)) return item;
        }
        return null;
    }

    private static Long durationOf(JsonArray items, String idKey, String id) {
        JsonObject item = byId(items, idKey, id);
        return item != null && item.has("duration_secs") ? item.get("duration_secs").getAsLong() : null;
    }

    private Long liveDuration(String id) {
        return byId(catalog.getAsJsonArray("live_streams"), "stream_id", id) == null ? null : catalog.get("live_duration_secs").getAsLong();
    }

    private Long episodeDuration(String id) {
        for (Map.Entry<String, JsonElement> series : catalog.getAsJsonObject("series_info").entrySet()) {
            for (Map.Entry<String, JsonElement> season : series.getValue().getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
                Long seconds = durationOf(season.getValue().getAsJsonArray(), "id", id);
                if (seconds != null) return seconds;
            }
        }
        return null;
    }

    private JsonObject authResponse() {
        JsonObject userInfo = catalog.getAsJsonObject("user_info").deepCopy();
        userInfo.addProperty("auth", 1);
        JsonObject serverInfo = catalog.getAsJsonObject("server_info").deepCopy();
        serverInfo.addProperty("url", "127.0.0.1");
        serverInfo.addProperty("port", String.valueOf(server.getAddress().getPort()));
        JsonObject body = new JsonObject();
        body.add("user_info", userInfo);
        body.add("server_info", serverInfo);
        return body;
    }

    private static JsonObject rejected() {
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("auth", 0);
        JsonObject body = new JsonObject();
        body.add("user_info", userInfo);
        return body;
    }

    /**
     * The short EPG holds only listings that have not ended yet, at most SHORT_EPG_LIMIT of them;
     * the simple data table holds every listing of the stream.
     */
    private JsonObject epg(String streamId, boolean shortEpg) {
        JsonArray all = catalog.getAsJsonObject("epg").getAsJsonArray(String.valueOf(streamId));
        JsonArray listings = new JsonArray();
        long now = System.currentTimeMillis() / 1000L;
        if (all != null) {
            for (JsonElement element : all) {
                long stop = element.getAsJsonObject().get("stop_timestamp").getAsLong();
                if (shortEpg && (stop <= now || listings.size() >= SHORT_EPG_LIMIT)) continue;
                listings.add(element);
            }
        }
        JsonObject body = new JsonObject();
        body.add("epg_listings", listings);
        return body;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
