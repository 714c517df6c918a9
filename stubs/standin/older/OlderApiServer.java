/*
 * Stand-in for the older version's sign-in server (br.com.alsavel.android.auth): the device's
 * single sign-on session (sso/check, sso/logout), the trade of a sign-in page's code for the
 * account (token) and the premium channels sold for a client (premiums, premiums/{id}).
 * It listens on 127.0.0.1 at a port chosen at start and answers from accounts.json beside this
 * file: the sessions open on each device id, the accounts, the codes that the page hands out (each traded once, which
 * opens the session of the device that the page was opened for) and the premium channels. The sign-in page
 * (authorize) is a form for the account's login; sent back with one, it sends the browser to the app's redirect
 * with a new code. Signing out ends the device's session until the server is started again.
 * It also stands in for the user-experience server's lists (v1/{product}/watch_history.json,
 * watch_later.json, watch_favorite.json), each kept per access token and paged by page and
 * per_page. Runs and tests point the module at it with the system property older.api.url and the
 * user-experience manager with older.ux.url.
 * It also stands in for the error-report webhook (hooks/catch/{account}/{product}/): each form
 * posted there is kept, in order, and answered with the status "success"; the error report is
 * pointed at it with older.webhook.url. The IP lookup (GET /?format=json) answers the caller's own
 * address; older.ip.url points the lookup at it. It also answers the version check
 * (plataforma/{p}/aplicacao/{a}/versao/{v}: up to date from the "avc" entry's current version on,
 * else the level it names, with the redirect at the end-of-life level, 3; older.avc.url) and the channel list of the metadata API
 * (v1/channels.json; older.metadata.url), and what is on air on each channel (v1/{product}/, the
 * simulcast API; older.simulcast.url), and the explore home's featured items and editorial tracks
 * (featured/{product}, main/{product}, main/{product}/track/{id}; older.tracks.url), each
 * channel's own tracks (main/channel/{id}, main/channel/{id}/track/{id}), and the metadata that the
 * playback screens read: a movie, show or episode (v1/media/{id}.json), a programme
 * (v1/programs/{id}.json) and a programme's episodes (v1/media.json; older.metadata.url).
 * The metadata API's look-ups by id (v1/media.json, v1/programs.json with globovideos_ids)
 * answer from the users' list entries and the tracks' programmes.
 *
 * Start: java -cp target/classes:<gson> standin.older.OlderApiServer [accounts.json]
 */
package standin.older;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OlderApiServer {

    private final JsonObject data;
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final HttpServer server;

    public OlderApiServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static final String DEFAULT_ACCOUNTS = "stubs/standin/older/accounts.json";

    /** Serves the given accounts file (a path from the project's folder). */
    public static OlderApiServer start(String file) throws IOException {
        return new OlderApiServer(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The forms posted to the webhook so far. */
    public List<Map<String, String>> reports() {
        synchronized (data) {
            return new ArrayList<>(reports);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            params.putAll(parse(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
        }
        String path = exchange.getRequestURI().getPath();
        JsonElement answer;
        if (path.equals("/authorize")) {
            signInPage(exchange, params);
            return;
        }
        if (path.equals("/") && "json".equals(params.get("format"))) {
            JsonObject ip = new JsonObject();
            ip.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
            answer = ip;
        } else {
            synchronized (data) {
                answer = answer(path, params);
            }
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, Map<String, String> params) {
        JsonObject sessions = data.getAsJsonObject("sessions");
        JsonObject accounts = data.getAsJsonObject("accounts");
        switch (path) {
            case "/sso/check": {
                JsonElement login = sessions.get(params.get("duid"));
                return login == null ? null : accounts.get(login.getAsString());
            }
            case "/sso/logout": {
                JsonObject ended = new JsonObject();
                ended.addProperty("logged_out", sessions.remove(params.get("duid")) != null);
                return ended;
            }
            case "/token": {
                JsonElement code = data.getAsJsonObject("codes").remove(params.get("code"));
                if (code == null) return null;
                JsonElement login = code.getAsJsonObject().get("account");
                sessions.add(code.getAsJsonObject().get("duid").getAsString(), login);
                return accounts.get(login.getAsString());
            }
            case "/premiums": {
                JsonObject premiums = new JsonObject();
                premiums.add("premiums", data.getAsJsonObject("premiums").get(params.get("client_id")));
                return premiums.get("premiums") == null ? null : premiums;
            }
            default:
                if (path.matches("/v1/[^/]+/watch_(history|later|favorite)\\.json")) {
                    return page(data.getAsJsonObject(path.substring(path.lastIndexOf('/') + 1, path.length() - 5))
                            .getAsJsonArray(params.get("token")), params);
                }
                if (path.matches("/hooks/catch/[^/]+/[^/]+/")) {
                    reports.add(params);
                    JsonObject received = new JsonObject();
                    received.addProperty("status", "success");
                    return received;
                }
                if (path.matches("/plataforma/\\d+/aplicacao/\\d+/versao/\\d+")) {
                    return versionCheck(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
                }
                if (path.matches("/v1/[^/.]+/")) {
                    return simulcasts();
                }
                if (path.matches("/featured/[^/]+")) {
                    return data.get("featured");
                }
                if (path.matches("/main/[^/]+")) {
                    JsonArray tracks = new JsonArray();
                    for (JsonElement e : data.getAsJsonArray("tracks")) {
                        JsonObject track = e.getAsJsonObject().deepCopy();
                        track.remove("items");
                        tracks.add(track);
                    }
                    return tracks;
                }
                if (path.matches("/main/[^/]+/track/[^/]+")) {
                    return trackPage(data.getAsJsonArray("tracks"), path.substring(path.lastIndexOf('/') + 1), params);
                }
                if (params.containsKey("globovideos_ids")) {
                    return byIds(path, params);
                }
                if (path.equals("/v1/channels.json")) {
                    JsonObject channels = new JsonObject();
                    channels.add("results", data.getAsJsonArray("channels"));
                    return channels;
                }
                if (path.startsWith("/premiums/")) {
                    return data.getAsJsonObject("products").get(path.substring("/premiums/".length()));
                }
                // A channel's own tracks, and the metadata of what the playback screens open.
                JsonElement playback = playbackAnswer(path, params);
                if (playback != null) {
                    return playback;
                }
                return null;
        }
    }

    /** The version check: a version below the current one is told the level of the update it needs. */
    private JsonElement versionCheck(int version) {
        JsonObject avc = data.getAsJsonObject("avc");
        JsonObject answer = new JsonObject();
        boolean updated = version >= avc.get("current").getAsInt();
        answer.addProperty("atualizado", updated);
        if (!updated) {
            answer.add("level", avc.get("level"));
            answer.add("mensagem", avc.get("mensagem"));
            if (avc.get("level").getAsInt() == 3) answer.add("redirect", avc.get("redirect"));
        }
        return answer;
    }

    /**
     * The sign-in page: a form that the browser sends back with the login; with an account's login it
     * hands out a code for that account and the device that opened the page, and redirects to the app.
     */
    private void signInPage(HttpExchange exchange, Map<String, String> params) throws IOException {
        String login = params.remove("login");
        if (login != null && data.getAsJsonObject("accounts").has(login)) {
            String code = "code-" + java.util.UUID.randomUUID();
            JsonObject grant = new JsonObject();
            grant.addProperty("account", login);
            grant.addProperty("duid", params.get("duid"));
            synchronized (data) {
                data.getAsJsonObject("codes").add(code, grant);
            }
            exchange.getResponseHeaders().set("Location", params.get("redirect_uri") + "?code=" + code);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        StringBuilder form = new StringBuilder("<html><body><form action=\"authorize\">");
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"").append(e.getValue()).append("\"/>");
        }
        byte[] page = form.append("<input name=\"login\"/></form></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    /** What is on air now on each channel: each broadcast started its "started_minutes_ago" before now. */
    private JsonElement simulcasts() {
        JsonArray onAir = new JsonArray();
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        for (JsonElement e : data.getAsJsonArray("simulcasts")) {
            JsonObject simulcast = e.getAsJsonObject().deepCopy();
            long started = System.currentTimeMillis() - simulcast.remove("started_minutes_ago").getAsLong() * 60_000;
            simulcast.addProperty("starts_at", iso.format(new java.util.Date(started)));
            onAir.add(simulcast);
        }
        return onAir;
    }

    /** One page of an editorial track's items, ten a page. */
    private JsonElement trackPage(JsonArray tracks, String id, Map<String, String> params) {
        for (JsonElement e : tracks) {
            JsonObject track = e.getAsJsonObject();
            if (!id.equals(track.get("id").getAsString())) continue;
            JsonArray items = track.getAsJsonArray("items");
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            JsonArray slice = new JsonArray();
            for (int i = (page - 1) * 10; i < Math.min(items.size(), page * 10); i++) slice.add(items.get(i));
            JsonObject answer = new JsonObject();
            answer.add("name", track.get("name"));
            answer.add("slug", track.get("slug"));
            answer.add("image_type", track.get("image_type"));
            answer.addProperty("kind", "editorial");
            answer.addProperty("count", items.size());
            answer.add("items", slice);
            // The last page carries no "next" (the first no "previous"): the app reads any "next",
            // even an empty one, as one more page.
            if (page * 10 < items.size()) answer.addProperty("next", String.valueOf(page + 1));
            if (page > 1) answer.addProperty("previous", String.valueOf(page - 1));
            return answer;
        }
        return null;
    }

    // ---- A channel's own tracks (main/channel/{id}, main/channel/{id}/track/{id}) and the
    // metadata that the playback screens read (v1/media/{id}.json, v1/programs/{id}.json and a
    // programme's episodes, v1/media.json?program_id=&season=&order_by=&page=). ----

    private JsonElement playbackAnswer(String path, Map<String, String> params) {
        if (path.matches("/main/channel/\\d+")) {
            JsonArray tracks = new JsonArray();
            for (JsonElement e : channelTracks(path.substring(path.lastIndexOf('/') + 1))) {
                JsonObject track = e.getAsJsonObject().deepCopy();
                track.remove("items");
                tracks.add(track);
            }
            return tracks;
        }
        if (path.matches("/main/channel/\\d+/track/[^/]+")) {
            String[] parts = path.split("/");
            return trackPage(channelTracks(parts[3]), parts[5], params);
        }
        if (path.matches("/v1/media/\\d+\\.json")) {
            return byId("media", path.substring("/v1/media/".length(), path.length() - 5));
        }
        if (path.matches("/v1/programs/\\d+\\.json")) {
            return byId("programs", path.substring("/v1/programs/".length(), path.length() - 5));
        }
        if (path.equals("/v1/media.json") && params.containsKey("program_id")) {
            return episodes(params);
        }
        return null;
    }

    /** The tracks of "channel_tracks" whose channel_id is the given one. */
    private JsonArray channelTracks(String channelId) {
        JsonArray tracks = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("channel_tracks")) {
            if (channelId.equals(e.getAsJsonObject().get("channel_id").getAsString())) tracks.add(e);
        }
        return tracks;
    }

    private JsonElement byId(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (id.equals(e.getAsJsonObject().get("globovideos_id").getAsString())) return e;
        }
        return null;
    }

    /**
     * A programme's media of one season (all seasons without one), sorted as order_by says
     * ("episode.asc", "exhibited_at.desc" ...), ten a page with the metadata API's pager.
     */
    private JsonElement episodes(Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("media")) {
            JsonObject media = e.getAsJsonObject();
            if (!media.has("program_id") || !params.get("program_id").equals(media.get("program_id").getAsString())) continue;
            if (params.containsKey("season") && !params.get("season").equals(media.get("season").getAsString())) continue;
            found.add(media);
        }
        String[] order = params.getOrDefault("order_by", "episode.asc").split("\\.");
        java.util.Comparator<JsonObject> byField = java.util.Comparator.comparing(
                m -> m.has(order[0]) ? m.get(order[0]).getAsString() : "");
        if (order[0].equals("episode")) byField = java.util.Comparator.comparingInt(m -> m.get("episode").getAsInt());
        found.sort(order.length > 1 && order[1].equals("desc") ? byField.reversed() : byField);
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) results.add(found.get(i));
        JsonObject pager = new JsonObject();
        pager.addProperty("current_page", page);
        pager.addProperty("per_page", 10);
        pager.addProperty("total_entries", found.size());
        pager.addProperty("total_pages", (found.size() + 9) / 10);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.add("pager", pager);
        return answer;
    }

    /** One page of a list, with an empty "next" on the last one; an unknown token gets no list. */
    private static JsonElement page(JsonArray items, Map<String, String> params) {
        if (items == null) return null;
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "10"));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(items.size(), page * perPage); i++) slice.add(items.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("count", items.size());
        answer.addProperty("next", page * perPage < items.size() ? "?page=" + (page + 1) : "");
        answer.add("data", slice);
        return answer;
    }

    // ---- The metadata API's look-ups by id (GetMedias: v1/media.json, paged, then v1/programs.json
    // for their programmes, both with globovideos_ids): a media is an entry of the users' lists, a
    // programme one of the editorial tracks' programmes; unknown ids are left out. ----

    private JsonElement byIds(String path, Map<String, String> params) {
        List<String> ids = java.util.Arrays.asList(params.get("globovideos_ids").split("\\|"));
        JsonArray found = new JsonArray();
        java.util.Set<String> added = new java.util.HashSet<>();
        if (path.equals("/v1/media.json")) {
            for (String id : ids) {
                JsonObject media = listedMedia(id);
                if (media != null) found.add(media);
            }
        } else if (path.equals("/v1/programs.json")) {
            for (JsonElement t : data.getAsJsonArray("tracks")) {
                for (JsonElement e : t.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    String id = item.get("program_globovideos_id").getAsString();
                    if (!ids.contains(id) || !added.add(id)) continue;
                    JsonObject program = new JsonObject();
                    program.addProperty("globovideos_id", id);
                    program.add("title", item.get("program_name"));
                    program.add("slug", item.get("program_slug"));
                    program.addProperty("channel_id", item.get("channel_id").getAsString());
                    found.add(program);
                }
            }
        } else {
            return null;
        }
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) slice.add(found.get(i));
        JsonObject pager = new JsonObject();
        pager.addProperty("current_page", page);
        pager.addProperty("per_page", 10);
        pager.addProperty("total_entries", found.size());
        JsonObject answer = new JsonObject();
        answer.add("results", slice);
        answer.add("pager", pager);
        return answer;
    }

    /** The media with this id as the users' lists hold it (history, watch later, favourites): its title, kind and programme. */
    private JsonObject listedMedia(String id) {
        for (String list : new String[] {"watch_history", "watch_later", "watch_favorite"}) {
            for (Map.Entry<String, JsonElement> user : data.getAsJsonObject(list).entrySet()) {
                for (JsonElement e : user.getValue().getAsJsonArray()) {
                    JsonObject entry = e.getAsJsonObject();
                    if (!id.equals(entry.get("id").getAsString())) continue;
                    JsonObject media = new JsonObject();
                    media.addProperty("globovideos_id", id);
                    for (String key : new String[] {"title", "kind", "program_id"}) {
                        if (entry.has(key)) media.addProperty(key, entry.get(key).getAsString());
                    }
                    return media;
                }
            }
        }
        return null;
    }

    /** A URL query's parameters, decoded (the older search stand-in reads its queries with it too). */
    public static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("older.api.url=" + start(args.length > 0 ? args[0] : DEFAULT_ACCOUNTS).url());
    }
}
