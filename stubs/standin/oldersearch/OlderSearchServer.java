/*
 * Stand-in for the older version's search server (br.com.alsavel.android.vsp.data.api.search):
 * the search of programs (v3/{product}/search/programs), of movies, shows and episodes
 * (v3/{product}/search/media?kind=movie|show|episode), paged by page and per_page, the
 * autocomplete (v3/{product}/autocomplete) and the did-you-mean suggestions (v3/{product}/suggest:
 * the title words within two letters' edits of the query). A title matches when it holds the
 * query, case and accents aside.
 * It listens on 127.0.0.1 at a port chosen at start and answers from search.json beside this file.
 * Runs and tests point the search manager at it with the system property older.search.url.
 *
 * Start: java -cp target/classes:<gson> standin.oldersearch.OlderSearchServer [search.json]
 */
package standin.oldersearch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.older.OlderApiServer;

/**
 * Answers search HTTP calls from a JSON object held in memory, on a loopback port that the OS
 * picks. Each request goes from handle to answer, which picks the reply by path. The programs and
 * media searches give one page of the titles that hold the folded query (accent marks removed,
 * lower case, trimmed), along with a pager. Autocomplete lists the matching titles of all four
 * lists, and suggest gives the distinct title words that are one or two edits from the query. Any
 * other path, or a media kind not in KINDS, gets a 404 with no body.
 */
public class OlderSearchServer {

    public static final String DEFAULT_DATA = "stubs/standin/oldersearch/search.json";
    private static final String[][] KINDS = {{"programs", "program"}, {"movies", "movie"}, {"shows", "show"}, {"episodes", "episode"}};

    private final JsonObject data;
    private final HttpServer server;

    public OlderSearchServer(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves the given data file (a path from the project's folder). */
    public static OlderSearchServer start(String file) throws IOException {
        return new OlderSearchServer(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = OlderApiServer.parse(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonElement answer = answer(path, params);
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String path, Map<String, String> params) {
        String query = fold(params.getOrDefault("q", ""));
        if (path.matches("/v3/[^/]+/search/programs")) {
            return page("programs", query, params);
        }
        if (path.matches("/v3/[^/]+/search/media")) {
            for (String[] kind : KINDS) {
                if (kind[1].equals(params.get("kind"))) return page(kind[0], query, params);
            }
            return null;
        }
        if (path.matches("/v3/[^/]+/autocomplete")) {
            JsonArray found = new JsonArray();
            for (String[] kind : KINDS) {
                for (JsonElement item : data.getAsJsonArray(kind[0])) {
                    JsonObject media = item.getAsJsonObject();
                    if (!fold(media.get("title").getAsString()).contains(query)) continue;
                    JsonObject entry = new JsonObject();
                    entry.add("title", media.get("title"));
                    entry.addProperty("type", kind[1]);
                    entry.add("globovideos_id", media.get("globovideos_id"));
                    found.add(entry);
                }
            }
            return found;
        }
        if (path.matches("/v3/[^/]+/suggest")) {
            Set<String> words = new LinkedHashSet<>();
            for (String[] kind : KINDS) {
                for (JsonElement item : data.getAsJsonArray(kind[0])) {
                    for (String word : fold(item.getAsJsonObject().get("title").getAsString()).split("[^\\p{L}\\p{N}]+")) {
                        int distance = distance(word, query);
                        if (distance > 0 && distance <= 2) words.add(word);
                    }
                }
            }
            JsonArray suggestions = new JsonArray();
            for (String word : words) {
                JsonObject suggestion = new JsonObject();
                suggestion.addProperty("text", word);
                suggestions.add(suggestion);
            }
            return suggestions;
        }
        return null;
    }

    /** The matching entries of one list, one page of them, with the pager that tells the rest. */
    private JsonObject page(String list, String query, Map<String, String> params) {
        JsonArray matches = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (!query.isEmpty() && fold(item.getAsJsonObject().get("title").getAsString()).contains(query)) matches.add(item);
        }
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "20"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(matches.size(), page * perPage); i++) results.add(matches.get(i));
        int totalPages = (matches.size() + perPage - 1) / perPage;
        JsonObject pager = new JsonObject();
        pager.addProperty("current_page", page);
        pager.addProperty("per_page", perPage);
        pager.addProperty("total_entries", matches.size());
        pager.addProperty("total_pages", totalPages);
        pager.addProperty("offset", (page - 1) * perPage);
        if (page < totalPages) pager.addProperty("next_page", page + 1);
        if (page > 1) pager.addProperty("previous_page", page - 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("type", list);
        answer.add("pager", pager);
        answer.add("results", results);
        return answer;
    }

    private static String fold(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Levenshtein distance: the fewest letters inserted, removed or changed from a to b. */
    private static int distance(String a, String b) {
        int[] previous = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) previous[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            int[] current = new int[b.length() + 1];
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int change = previous[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(change, Math.min(previous[j], current[j - 1]) + 1);
            }
            previous = current;
        }
        return previous[b.length()];
    }

    public static void main(String[] args) throws Exception {
        System.out.println("older.search.url=" + start(args.length > 0 ? args[0] : DEFAULT_DATA).url());
    }
}
