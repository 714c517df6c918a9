/*
 * Stand-ins for the REST services that the app's and the player's jobs call, which can't be had:
 * the version check (avc), parental control and language preference (upa), the contact-form
 * webhook, the help documents (infodocs), the EPG API, the player's playlist, CDN, security and
 * thumbnail APIs, the cookie-consent service, the affiliate lookup, the watch history and the analytics endpoints
 * (Horizon, GA). One server on 127.0.0.1 at a port chosen at start serves them all under their own
 * paths, answering from services.json beside this file and from the content catalog (EPG
 * programmes come from the channels' daily schedules). The webhook and the analytics endpoints
 * record what they receive, and received(path) hands it back.
 *
 * Start: java -cp target/classes standin.rest.RestStandIns [services.json] [catalog.json]
 * Requests may also come as to a proxy (absolute URIs), so http:// hosts reach it through the JVM's
 * http.proxyHost / http.proxyPort settings without any change to the hosts the code names.
 */
package standin.rest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves many HTTP services from one loopback server on a port that the OS picks, answering from
 * two JSON files read in the constructor. The thumbnail links that resources returns hold the base
 * URL set by start. Each request goes through route, which picks a handler by path and method, and
 * a RuntimeException in any handler becomes a 500 carrying the exception text. The language PUT
 * and the watch-history POST write into the services object in memory, so later reads see them.
 * Webhook and analytics calls store the path with the body, or with the query string when the body
 * is empty, and received returns them by path prefix.
 */
public final class RestStandIns {

    public static final String DEFAULT_SERVICES = "stubs/standin/rest/services.json";
    public static final String DEFAULT_CATALOG = "stubs/standin/content/catalog.json";
    private static final long DAY = 24 * 3600;

    private final JsonObject services;
    private final JsonObject catalog;
    private final List<String[]> received = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String baseUrl;

    public RestStandIns(String servicesPath, String catalogPath) throws IOException {
        services = read(servicesPath);
        catalog = read(catalogPath);
    }

    private static JsonObject read(String path) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1 at a free port; returns the base URL that every service answers under. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "{\"message\":\"" + e + "\"}");
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** Bodies (or query strings) received so far on paths starting with the given prefix. */
    public List<String> received(String pathPrefix) {
        List<String> bodies = new ArrayList<>();
        for (String[] entry : received) {
            if (entry[0].startsWith(pathPrefix)) {
                bodies.add(entry[1]);
            }
        }
        return bodies;
    }

    public static void main(String[] args) throws IOException {
        RestStandIns standIns = new RestStandIns(args.length > 0 ? args[0] : DEFAULT_SERVICES, args.length > 1 ? args[1] : DEFAULT_CATALOG);
        String url = standIns.start();
        System.out.println("REST stand-ins: " + url + " (http:// hosts reach it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
                + url.substring(url.lastIndexOf(':') + 1) + "; Horizon with -Dhorizonclient.endpoint=" + url + "/horizon)");
    }

    // ---------------------------------------------------------------- routing

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m;
        if ((m = match("/plataforma/(\\d+)/aplicacao/(\\d+)/versao/(\\d+)", path)) != null) {
            versionCheck(exchange, m.group(1), m.group(2), Integer.parseInt(m.group(3)));
        } else if (path.equals("/family/members")) {
            JsonElement family = services.getAsJsonObject("upa").getAsJsonObject("families").get(query.get("token"));
            send(exchange, family == null ? 401 : 200, family == null ? "{}" : family.toString());
        } else if (path.equals("/preferences/language") && "PUT".equals(method)) {
            JsonObject languages = services.getAsJsonObject("upa").getAsJsonObject("languages");
            languages.add(String.valueOf(query.get("token")), JsonParser.parseString(body));
            send(exchange, 204, null);
        } else if (path.startsWith("/hooks/catch/") && "POST".equals(method)) {
            received.add(new String[] {path, body});
            send(exchange, 200, "{\"status\":\"success\"}");
        } else if ((m = match("/api/v2/infodocs-(faq|terms)/([^/]+)(?:/(termos|politica))?", path)) != null) {
            helpDocuments(exchange, m.group(1), m.group(2), m.group(3), query);
        } else if (path.startsWith("/v2/programs")) {
            programs(exchange, query);
        } else if ((m = match("/videos/(\\d+)/playlist", path)) != null) {
            JsonObject video = video(m.group(1));
            send(exchange, video == null ? 404 : 200, video == null ? "{}" : "{\"videos\":[" + video + "]}");
        } else if (path.equals("/resources")) {
            resources(exchange, query);
        } else if ((m = match("/videos/(\\d+)/hash", path)) != null) {
            security(exchange, m.group(1), query, body);
        } else if ((m = match("/thumbs/(\\d+)/x(\\d+)/tile/(\\d+)\\.jpg", path)) != null) {
            image(exchange, Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } else if (path.startsWith("/consent")) {
            send(exchange, 200, services.get("consent").toString());
        } else if (path.startsWith("/affiliates/info")) {
            affiliate(exchange, Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("long")));
        } else if (path.startsWith("/watch_history") || path.startsWith("/v2/history/")) {
            watchHistory(exchange, path, method, query);
        } else if (path.startsWith("/collect") || path.startsWith("/horizon")) {
            received.add(new String[] {path, body.isEmpty() ? String.valueOf(exchange.getRequestURI().getRawQuery()) : body});
            send(exchange, 204, null);
        } else {
            send(exchange, 404, "{\"message\":\"no stand-in for " + path + "\"}");
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher matcher = Pattern.compile(regex).matcher(path);
        return matcher.matches() ? matcher : null;
    }

    // ---------------------------------------------------------------- services

    /** The version check: up to date at or above the latest version, else the level of the first rule it falls below. */
    private void versionCheck(HttpExchange exchange, String platform, String application, int version) throws IOException {
        JsonObject platforms = services.getAsJsonObject("avc");
        JsonObject app = platforms.has(platform) && platforms.getAsJsonObject(platform).has(application)
                ? platforms.getAsJsonObject(platform).getAsJsonObject(application) : null;
        if (app == null) {
            send(exchange, 404, "{}");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("atualizado", version >= app.get("latest").getAsInt());
        if (version < app.get("latest").getAsInt()) {
            for (JsonElement rule : app.getAsJsonArray("rules")) {
                if (version < rule.getAsJsonObject().get("below").getAsInt()) {
                    answer.add("level", rule.getAsJsonObject().get("level"));
                    answer.add("mensagem", rule.getAsJsonObject().get("message"));
                    answer.add("redirect", app.get("redirect"));
                    break;
                }
            }
        }
        send(exchange, 200, answer.toString());
    }

    private void helpDocuments(HttpExchange exchange, String kind, String tenant, String document, Map<String, String> query) throws IOException {
        if (!exchange.getRequestHeaders().containsKey("Authorization")) {
            send(exchange, 401, "{\"message\":\"missing authorization\"}");
            return;
        }
        JsonObject docs = services.getAsJsonObject("infodocs").getAsJsonObject(tenant);
        if (docs == null) {
            send(exchange, 404, "{}");
            return;
        }
        if ("terms".equals(kind)) {
            JsonObject terms = docs.getAsJsonObject(document);
            String platform = query.get("filter[platform]");
            JsonElement text = terms == null ? null : terms.has(String.valueOf(platform)) ? terms.get(platform) : terms.get("default");
            send(exchange, text == null ? 404 : 200, text == null ? "{}" : "{\"text\":" + text + "}");
            return;
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : docs.getAsJsonArray("faq")) {
            JsonObject faq = item.getAsJsonObject();
            if (fitsFilter(faq, "platform", query.get("filter[where][platform]")) && fitsFilter(faq, "type", query.get("filter[where][type]"))) {
                items.add(faq);
            }
        }
        String[] order = String.valueOf(query.getOrDefault("filter[order]", "position ASC")).split(" ");
        Comparator<JsonObject> byField = Comparator.comparing(faq -> faq.has(order[0]) ? faq.get(order[0]).getAsString() : "");
        items.sort(order.length > 1 && "DESC".equalsIgnoreCase(order[1]) ? byField.reversed() : byField);
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject answer = new JsonObject();
        answer.add("items", array);
        send(exchange, 200, answer.toString());
    }

    private static boolean fitsFilter(JsonObject item, String field, String wanted) {
        return wanted == null || !item.has(field) || item.get(field).toString().contains("\"" + wanted + "\"");
    }

    /** The programmes of a transmission between two times, from its channel's daily schedule. */
    private void programs(HttpExchange exchange, Map<String, String> query) throws IOException {
        long from = Long.parseLong(query.get("start_time"));
        long to = Long.parseLong(query.get("end_time"));
        JsonArray programs = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("broadcasts")) {
            JsonObject broadcast = element.getAsJsonObject();
            if (!broadcast.get("transmissionId").getAsString().equals(query.get("transmission_id"))) {
                continue;
            }
            String channelId = broadcast.get("channel").getAsString().replaceAll(".*:", "");
            String channelName = "";
            for (JsonElement channel : catalog.getAsJsonArray("broadcastChannels")) {
                if (channel.getAsJsonObject().get("id").getAsString().equals(channelId)) {
                    channelName = channel.getAsJsonObject().get("name").getAsString();
                }
            }
            for (long day = from / DAY * DAY - DAY; day < to; day += DAY) {
                for (JsonElement slotElement : broadcast.getAsJsonArray("schedule")) {
                    JsonObject slot = slotElement.getAsJsonObject();
                    String[] hm = slot.get("start").getAsString().split(":");
                    long start = day + Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L;
                    long end = start + slot.get("durationInMinutes").getAsLong() * 60;
                    if (end > from && start < to) {
                        JsonObject program = new JsonObject();
                        program.addProperty("program_id", slot.get("programId").getAsInt());
                        program.addProperty("program", slot.get("name").getAsString());
                        program.addProperty("channel_id", Integer.parseInt(channelId));
                        program.addProperty("channel", channelName);
                        program.addProperty("start_time", start);
                        program.addProperty("end_time", end);
                        programs.add(program);
                    }
                }
            }
        }
        send(exchange, 200, "{\"programs\":" + programs + "}");
    }

    private JsonObject video(String id) {
        JsonObject videos = services.getAsJsonObject("videos");
        // The older version's videos (its own ids) are a block of their own.
        JsonObject older = services.getAsJsonObject("olderVideos");
        return videos.has(id) ? videos.getAsJsonObject(id) : older.has(id) ? older.getAsJsonObject(id) : null;
    }

    /** The CDN resource of a video: its source for the asked quality, and thumbnails served here. */
    private void resources(HttpExchange exchange, Map<String, String> query) throws IOException {
        String id = query.get("video_id");
        JsonObject video = video(String.valueOf(id));
        if (video == null) {
            send(exchange, 404, "{}");
            return;
        }
        JsonObject resource = video.getAsJsonObject("resource").deepCopy();
        JsonArray sources = resource.getAsJsonArray("sources");
        JsonArray chosen = new JsonArray();
        for (JsonElement source : sources) {
            String quality = source.getAsJsonObject().has("quality") ? source.getAsJsonObject().get("quality").getAsString() : null;
            if (query.get("quality") == null || query.get("quality").equals(quality)) {
                chosen.add(source);
            }
        }
        resource.add("sources", chosen.size() > 0 ? chosen : sources);
        JsonObject answer = new JsonObject();
        answer.add("resource", resource);
        answer.addProperty("thumbs_preview_base_url", baseUrl + "/thumbs/" + id);
        send(exchange, 200, answer.toString());
    }

    /** The playback hash, refused as the security API refuses: stale timestamp, geoblock, sign-in, location. */
    private void security(HttpExchange exchange, String id, Map<String, String> query, String body) throws IOException {
        JsonObject video = video(id);
        long ts = Long.parseLong(query.getOrDefault("ts", "0"));
        boolean signedIn = false;
        boolean subscriber = false;
        JsonObject users = services.getAsJsonObject("users");
        for (List<String> values : exchange.getRequestHeaders().values()) {
            for (String value : values) {
                for (String token : users.keySet()) {
                    if (value.contains(token)) {
                        signedIn = true;
                        subscriber |= users.getAsJsonObject(token).get("subscriber").getAsBoolean();
                    }
                }
            }
        }
        Map<String, String> form = query(body);
        if (video == null) {
            refuse(exchange, 404, "NF", "video not found");
        } else if (Math.abs(System.currentTimeMillis() / 1000 - ts) > 3600) {
            refuse(exchange, 400, "TER", "timestamp out of range");
        } else if (video.has("geoblocked") && video.get("geoblocked").getAsBoolean()) {
            refuse(exchange, 403, "GB", "geoblocked");
        } else if (video.get("subscriber_only").getAsBoolean() && !subscriber) {
            refuse(exchange, 403, "AUT", signedIn ? "not a subscriber" : "not signed in");
        } else if (video.get("geofencing").getAsBoolean() && (form.get("lat") == null || form.get("long") == null)) {
            refuse(exchange, 415, "DNS", "location required");
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("hash", sha256(id + ":" + query.get("udid") + ":" + ts));
            answer.addProperty("token", sha256(id + ":" + ts));
            send(exchange, 200, answer.toString());
        }
    }

    private void refuse(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("http_status_code", status);
        error.addProperty("code", code);
        error.addProperty("message", message);
        send(exchange, status, error.toString());
    }

    /** A thumbnail tile: a plain image of the asked height, its shade telling the tiles apart. */
    private void image(HttpExchange exchange, int height, int tile) throws IOException {
        BufferedImage image = new BufferedImage(height * 16 / 9, height, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((tile % 12) / 12f, 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    /** The affiliate whose area is nearest the given coordinates. */
    private void affiliate(HttpExchange exchange, double latitude, double longitude) throws IOException {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : services.getAsJsonArray("affiliates")) {
            JsonObject affiliate = element.getAsJsonObject();
            double dLat = affiliate.get("lat").getAsDouble() - latitude;
            double dLong = affiliate.get("long").getAsDouble() - longitude;
            if (dLat * dLat + dLong * dLong < best) {
                best = dLat * dLat + dLong * dLong;
                nearest = affiliate;
            }
        }
        send(exchange, 200, new Gson().toJson(Map.of("code", nearest.get("code").getAsString(), "name", nearest.get("name").getAsString())));
    }

    /** Progress kept per user: posted with the user's cookie, read back by video ids or by title. */
    private void watchHistory(HttpExchange exchange, String path, String method, Map<String, String> query) throws IOException {
        JsonObject histories = services.getAsJsonObject("watchHistory");
        if ("POST".equals(method)) {
            String user = null;
            for (String cookie : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String token : services.getAsJsonObject("users").keySet()) {
                    user = cookie.contains(token) ? token : user;
                }
            }
            if (user == null) {
                send(exchange, 401, "{}");
                return;
            }
            if (!histories.has(user)) {
                histories.add(user, new JsonObject());
            }
            JsonObject progress = new JsonObject();
            progress.addProperty("milliseconds_watched", Long.parseLong(query.getOrDefault("milliseconds_watched", "0")));
            progress.addProperty("fully_watched", Boolean.parseBoolean(query.get("fully_watched")));
            histories.getAsJsonObject(user).add(query.get("resource_id"), progress);
            send(exchange, 204, null);
            return;
        }
        JsonObject history = histories.has(String.valueOf(query.get("token"))) ? histories.getAsJsonObject(query.get("token")) : new JsonObject();
        List<String> ids = new ArrayList<>();
        if (path.startsWith("/v2/history/")) {
            String titleId = path.substring("/v2/history/".length());
            for (Map.Entry<String, JsonElement> video : services.getAsJsonObject("videos").entrySet()) {
                if (video.getValue().getAsJsonObject().has("title_id") && titleId.equals(video.getValue().getAsJsonObject().get("title_id").getAsString())) {
                    ids.add(video.getKey());
                }
            }
        } else {
            ids.addAll(List.of(String.valueOf(query.get("resource_id")).split(",")));
        }
        JsonArray found = new JsonArray();
        for (String id : ids) {
            if (history.has(id)) {
                JsonObject entry = history.getAsJsonObject(id).deepCopy();
                entry.addProperty(path.startsWith("/v2/history/") ? "video_id" : "resource_id", Long.parseLong(id));
                found.add(entry);
            }
        }
        int perPage = Integer.parseInt(query.getOrDefault("per_page", String.valueOf(Math.max(found.size(), 1))));
        int from = Math.min((Integer.parseInt(query.getOrDefault("page", "1")) - 1) * perPage, found.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + perPage, found.size()); i++) {
            page.add(found.get(i));
        }
        send(exchange, 200, path.startsWith("/v2/history/") ? page.toString() : "{\"data\":" + page + "}");
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
