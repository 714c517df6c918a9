/*
 * Stand-in for the app's content API (the GraphQL server behind jarvis), which can't be had. It
 * listens on 127.0.0.1 on a port chosen at start and answers each GraphQL operation by resolving
 * its selection set (fields, aliases, arguments, variables, fragments, __typename) against the
 * catalog in catalog.json beside this file: channels with daily schedules, titles with seasons
 * and episodes, videos, pages, offers, highlights, the remote configuration and the user's my list
 * and continue watching. It speaks automatic persisted queries (GET or POST), as the app's client
 * does, and the my-list mutations change the catalog held in memory (the list and the title's favorited).
 *
 * Start: java -cp target/classes standin.content.ContentStandIn [catalog.json] ; it prints its URL.
 */
package standin.content;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentStandIn {

    public static final String DEFAULT_CATALOG = "stubs/standin/content/catalog.json";
    private static final long DAY = 24 * 3600;

    private final JsonObject catalog;
    private final Map<String, String> persistedQueries = new ConcurrentHashMap<>();
    private HttpServer server;

    public ContentStandIn(String catalogPath) throws IOException {
        catalog = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(catalogPath)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1 at a free port; returns the GraphQL endpoint URL. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/graphql", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/graphql";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ContentStandIn standIn = new ContentStandIn(args.length > 0 ? args[0] : DEFAULT_CATALOG);
        String url = standIn.start();
        System.out.println("content stand-in: " + url + " (point the app at it with -Djarvis.serverUrl=" + url + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonObject();
        // Any request that is not a POST is read from the URL's query string, and a mutation sent
        // by GET runs just as one sent by POST in this stub, whereas a server following GraphQL
        // over HTTP refuses to execute a mutation from a GET request.
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                request = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } else if (exchange.getRequestURI().getRawQuery() != null) {
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                request.add(key, "query".equals(key) || "operationName".equals(key) ? new JsonPrimitive(value) : JsonParser.parseString(value));
            }
        }
        byte[] body = new Gson().toJson(answer(request)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The request's operationName is never read here, whereas a GraphQL server uses it to pick
     * which operation of a document holding several to execute.
     */
    JsonObject answer(JsonObject request) {
        JsonObject response = new JsonObject();
        String hash = null;
        if (request.has("extensions") && request.getAsJsonObject("extensions").has("persistedQuery")) {
            hash = request.getAsJsonObject("extensions").getAsJsonObject("persistedQuery").get("sha256Hash").getAsString();
        }
        String query = request.has("query") ? request.get("query").getAsString() : hash == null ? null : persistedQueries.get(hash);
        if (query == null) {
            return error(response, hash == null ? "Must provide query string." : "PersistedQueryNotFound");
        }
        // A query that arrives with a hash is stored under that hash without checking that the
        // hash is the SHA-256 of the query text; Apollo's automatic persisted queries reject a
        // request whose hash does not match its query.
        if (hash != null) {
            persistedQueries.put(hash, query);
        }
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        try {
            GraphQLDocument document = GraphQLDocument.parse(query);
            Map<String, JsonElement> vars = new HashMap<>();
            for (Map.Entry<String, Object> entry : document.variableDefaults.entrySet()) {
                vars.put(entry.getKey(), toJson(entry.getValue(), vars));
            }
            for (Map.Entry<String, JsonElement> entry : variables.entrySet()) {
                vars.put(entry.getKey(), entry.getValue());
            }
            JsonObject root = new JsonObject();
            root.addProperty("__typename", "mutation".equals(document.operationType) ? "Mutation" : "Query");
            synchronized (catalog) {
                response.add("data", new Resolver(document, vars, "mutation".equals(document.operationType)).select(root, document.selections, true));
            }
        } catch (RuntimeException e) {
            // Any RuntimeException while resolving drops the whole data object and answers with
            // the error alone, while GraphQL execution nulls only the failing field and still
            // returns the rest of data beside the error.
            return error(response, e.getMessage());
        }
        return response;
    }

    private static JsonObject error(JsonObject response, String message) {
        JsonArray errors = new JsonArray();
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        errors.add(error);
        response.add("errors", errors);
        return response;
    }

    private static JsonElement toJson(Object value, Map<String, JsonElement> vars) {
        if (value instanceof GraphQLDocument.Variable) {
            JsonElement element = vars.get(((GraphQLDocument.Variable) value).name);
            // A variable the request leaves out and that has no default becomes JSON null here,
            // with no look at its declared type, where a GraphQL server reports an error for a
            // missing non-null variable.
            return element == null ? JsonNull.INSTANCE : element;
        }
        if (value instanceof List) {
            JsonArray array = new JsonArray();
            for (Object item : (List<?>) value) {
                array.add(toJson(item, vars));
            }
            return array;
        }
        if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.add((String) entry.getKey(), toJson(entry.getValue(), vars));
            }
            return object;
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive((String) value);
    }

    // ---------------------------------------------------------------- resolving

    private final class Resolver {
        private final GraphQLDocument document;
        private final Map<String, JsonElement> vars;
        private final boolean mutation;

        Resolver(GraphQLDocument document, Map<String, JsonElement> vars, boolean mutation) {
            this.document = document;
            this.vars = vars;
            this.mutation = mutation;
        }

        JsonObject select(JsonObject source, List<GraphQLDocument.Selection> selections, boolean root) {
            JsonObject out = new JsonObject();
            collect(source, selections, root, out);
            return out;
        }

        private void collect(JsonObject source, List<GraphQLDocument.Selection> selections, boolean root, JsonObject out) {
            for (GraphQLDocument.Selection selection : selections) {
                if (selection.spread != null) {
                    if (matches(source, document.fragmentTypes.get(selection.spread))) {
                        collect(source, document.fragments.get(selection.spread), root, out);
                    }
                } else if (selection.name == null) {
                    if (selection.typeCondition == null || matches(source, selection.typeCondition)) {
                        collect(source, selection.selections, root, out);
                    }
                } else {
                    Map<String, JsonElement> args = new HashMap<>();
                    for (Map.Entry<String, Object> entry : selection.args.entrySet()) {
                        args.put(entry.getKey(), toJson(entry.getValue(), vars));
                    }
                    JsonElement value = root ? rootField(selection.name, args) : field(source, selection.name, args);
                    JsonElement previous = out.get(selection.alias);
                    JsonElement shaped = shape(value, selection, args);
                    if (previous != null && previous.isJsonObject() && shaped.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> entry : shaped.getAsJsonObject().entrySet()) {
                            previous.getAsJsonObject().add(entry.getKey(), entry.getValue());
                        }
                    } else {
                        out.add(selection.alias, shaped);
                    }
                }
            }
        }

        private boolean matches(JsonObject source, String type) {
            String typename = text(source.get("__typename"));
            if (type == null || type.equals(typename)) {
                return true;
            }
            JsonObject possible = catalog.getAsJsonObject("possibleTypes");
            return possible != null && possible.has(type) && possible.getAsJsonArray(type).contains(new JsonPrimitive(typename));
        }

        /** Turns a resolved value into what the selection asks: objects selected, lists paged. */
        private JsonElement shape(JsonElement value, GraphQLDocument.Selection selection, Map<String, JsonElement> args) {
            value = deref(value);
            if (value == null || value.isJsonNull()) {
                return JsonNull.INSTANCE;
            }
            if (selection.selections == null) {
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    String text = value.getAsString();
                    for (Map.Entry<String, JsonElement> arg : args.entrySet()) {
                        text = text.replace("{" + arg.getKey() + "}", arg.getValue().isJsonNull() ? "default" : arg.getValue().getAsString());
                    }
                    return new JsonPrimitive(text.replaceAll("\\{\\w+\\}", "default"));
                }
                return value;
            }
            if (value.isJsonArray()) {
                List<JsonElement> items = new ArrayList<>();
                for (JsonElement item : value.getAsJsonArray()) {
                    items.add(deref(item));
                }
                items = filterByDates(items, args);
                if (asksForPage(selection.selections)) {
                    return select(page(items, args), selection.selections, false);
                }
                JsonArray array = new JsonArray();
                int limit = args.containsKey("limit") && !args.get("limit").isJsonNull() ? args.get("limit").getAsInt() : items.size();
                for (JsonElement item : items.subList(0, Math.min(limit, items.size()))) {
                    array.add(shape(item, selection, new HashMap<>()));
                }
                return array;
            }
            return select(value.getAsJsonObject(), selection.selections, false);
        }

        private boolean asksForPage(List<GraphQLDocument.Selection> selections) {
            for (GraphQLDocument.Selection selection : selections) {
                if ("resources".equals(selection.name) || "hasNextPage".equals(selection.name)) {
                    return true;
                }
                if (selection.name == null && selection.selections != null && asksForPage(selection.selections)) {
                    return true;
                }
            }
            return false;
        }

        private JsonObject page(List<JsonElement> items, Map<String, JsonElement> args) {
            int page = intArg(args, "page", 1);
            int perPage = intArg(args, "perPage", Math.max(items.size(), 1));
            int from = Math.min((page - 1) * perPage, items.size());
            int to = Math.min(from + perPage, items.size());
            JsonArray resources = new JsonArray();
            items.subList(from, to).forEach(resources::add);
            JsonObject connection = new JsonObject();
            connection.addProperty("__typename", "PaginatedResources");
            connection.add("resources", resources);
            connection.addProperty("total", items.size());
            connection.addProperty("page", page);
            connection.addProperty("perPage", perPage);
            connection.addProperty("hasNextPage", to < items.size());
            if (to < items.size()) {
                connection.addProperty("nextPage", page + 1);
            } else {
                connection.add("nextPage", JsonNull.INSTANCE);
            }
            return connection;
        }

        private List<JsonElement> filterByDates(List<JsonElement> items, Map<String, JsonElement> args) {
            Date start = date(args.get("startDate"));
            Date end = date(args.get("endDate"));
            if (start == null && end == null) {
                return items;
            }
            List<JsonElement> kept = new ArrayList<>();
            for (JsonElement item : items) {
                JsonElement video = deref(item.getAsJsonObject().get("video"));
                JsonObject dated = video != null && video.isJsonObject() ? video.getAsJsonObject() : item.getAsJsonObject();
                Date at = date(dated.get("exhibitedAt"));
                if (at != null && (start == null || !at.before(start)) && (end == null || !at.after(end))) {
                    kept.add(item);
                }
            }
            return kept;
        }

        private JsonElement rootField(String name, Map<String, JsonElement> args) {
            switch (name) {
                case "__typename":
                    return new JsonPrimitive(mutation ? "Mutation" : "Query");
                case "user":
                    return catalog.get("user");
                case "search":
                    return search(text(args.get("query")));
                case "addTitleToMyList":
                case "deleteTitleFromMyList":
                    return myList(name.startsWith("add"), text(args.get("titleId")));
                default:
                    break;
            }
            JsonElement collection = catalog.has(name) ? catalog.get(name) : catalog.get(name + "s");
            if (collection == null || !collection.isJsonArray()) {
                return collection == null ? JsonNull.INSTANCE : collection;
            }
            JsonArray found = new JsonArray();
            for (JsonElement item : collection.getAsJsonArray()) {
                if (fits(item.getAsJsonObject(), args)) {
                    found.add(item);
                }
            }
            if (name.endsWith("s")) {
                return found;
            }
            return found.size() == 0 ? JsonNull.INSTANCE : found.get(0);
        }

        /** An item fits when every argument naming one of its fields (or a reference) agrees. */
        private boolean fits(JsonObject item, Map<String, JsonElement> args) {
            for (Map.Entry<String, JsonElement> arg : args.entrySet()) {
                String key = arg.getKey();
                if (arg.getValue().isJsonNull() && (key.equals("id") || key.endsWith("Id"))) {
                    return false;
                }
                if (!arg.getValue().isJsonPrimitive()) {
                    continue;
                }
                String wanted = arg.getValue().getAsString();
                if (item.has(key)) {
                    if (!wanted.equals(text(item.get(key)))) {
                        return false;
                    }
                } else if (key.endsWith("Id") && item.has(key.substring(0, key.length() - 2))) {
                    String reference = text(item.get(key.substring(0, key.length() - 2)));
                    if (reference == null || !reference.endsWith(":" + wanted)) {
                        return false;
                    }
                }
            }
            return true;
        }

        private JsonElement field(JsonObject source, String name, Map<String, JsonElement> args) {
            if ("epgByDate".equals(name)) {
                Date day = date(args.get("date"));
                long start = (day == null ? new Date() : day).getTime() / 1000 / DAY * DAY;
                JsonObject epg = new JsonObject();
                epg.addProperty("__typename", "EPG");
                epg.add("entries", slots(source, start, start + DAY, Integer.MAX_VALUE));
                return epg;
            }
            if ("epgCurrentSlots".equals(name)) {
                long now = System.currentTimeMillis() / 1000;
                return slots(source, now, now + 2 * DAY, intArg(args, "limit", 2));
            }
            if (name.endsWith("ById") && args.containsKey("id")) {
                JsonElement list = source.get(name.substring(0, name.length() - 4) + "s");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement item : list.getAsJsonArray()) {
                        JsonElement resolved = deref(item);
                        if (text(args.get("id")) != null && text(args.get("id")).equals(text(resolved.getAsJsonObject().get("id")))) {
                            return resolved;
                        }
                    }
                }
                return JsonNull.INSTANCE;
            }
            // Any field name the catalog object lacks resolves to null rather than failing, so a
            // misspelled field passes quietly in this stub, while a GraphQL server rejects a
            // selection of a field its schema does not define before executing anything.
            return source.has(name) ? source.get(name) : JsonNull.INSTANCE;
        }

        /** EPG slots of a broadcast's daily schedule that end after {@code from} and start before {@code to}. */
        private JsonArray slots(JsonObject broadcast, long from, long to, int limit) {
            JsonArray out = new JsonArray();
            JsonArray schedule = broadcast.getAsJsonArray("schedule");
            if (schedule == null) {
                return out;
            }
            for (long day = from / DAY * DAY - DAY; day < to && out.size() < limit; day += DAY) {
                for (JsonElement element : schedule) {
                    JsonObject slot = element.getAsJsonObject().deepCopy();
                    String[] hm = slot.remove("start").getAsString().split(":");
                    long start = day + Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L
                            + (hm.length > 2 ? Integer.parseInt(hm[2]) : 0);
                    long end = start + slot.get("durationInMinutes").getAsLong() * 60;
                    if (end > from && start < to && out.size() < limit) {
                        slot.addProperty("__typename", "EPGSlot");
                        slot.addProperty("startTime", start);
                        slot.addProperty("endTime", end);
                        out.add(slot);
                    }
                }
            }
            return out;
        }

        private JsonObject search(String query) {
            JsonObject result = new JsonObject();
            result.addProperty("__typename", "SearchResult");
            for (String kind : new String[] {"videos", "titles"}) {
                JsonArray found = new JsonArray();
                for (JsonElement item : catalog.getAsJsonArray(kind)) {
                    String headline = text(item.getAsJsonObject().get("headline"));
                    if (query != null && headline != null && headline.toLowerCase().contains(query.toLowerCase())) {
                        found.add(item);
                    }
                }
                result.add(kind, found);
            }
            return result;
        }

        private JsonPrimitive myList(boolean add, String titleId) {
            JsonArray list = catalog.getAsJsonObject("user").getAsJsonArray("myListTitles");
            JsonPrimitive reference = new JsonPrimitive("@titles:" + titleId);
            JsonElement title = rootField("title", Map.of("titleId", new JsonPrimitive(titleId)));
            if (title.isJsonObject()) {
                title.getAsJsonObject().addProperty("favorited", add);
            }
            if (add) {
                if (title.isJsonObject() && !list.contains(reference)) {
                    list.add(reference);
                }
                return new JsonPrimitive(title.isJsonObject());
            }
            return new JsonPrimitive(list.remove(reference));
        }

        /** "@collection:id" strings stand for the catalog item of that collection with that id. */
        private JsonElement deref(JsonElement value) {
            if (value == null || !value.isJsonPrimitive() || !value.getAsString().startsWith("@")) {
                return value;
            }
            String[] parts = value.getAsString().substring(1).split(":", 2);
            for (JsonElement item : catalog.getAsJsonArray(parts[0])) {
                JsonObject object = item.getAsJsonObject();
                for (String key : new String[] {"id", "titleId", "mediaId"}) {
                    if (parts[1].equals(text(object.get(key)))) {
                        return object;
                    }
                }
            }
            return JsonNull.INSTANCE;
        }
    }

    private static int intArg(Map<String, JsonElement> args, String name, int fallback) {
        JsonElement value = args.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static Date date(JsonElement element) {
        String value = text(element);
        if (value == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(value.length() > 10 ? "yyyy-MM-dd'T'HH:mm:ss'Z'" : "yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Invalid date: " + value);
        }
    }
}
