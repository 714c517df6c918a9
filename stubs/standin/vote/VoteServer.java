/*
 * Stand-in for the subscriber club's vote service (its host is not in the sources), for runs and
 * tests on this machine. A JDK HTTP server on 127.0.0.1 at a port chosen at start answers the
 * paths of the SDK's TeamRegistrationService from vote.json beside this file: availability,
 * states and their cities, teams, and each user's vote (kept in memory per Authorization header).
 * A vote or vote change is refused with the data's refusal status when its team is among the
 * data's refused teams or its city is unknown; a request without Authorization gets 401.
 *
 * Start: java -cp target/classes standin.vote.VoteServer [vote.json]
 * The SDK is pointed at it by the system property subscriberclub.url (the base URL printed).
 */
package standin.vote;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VoteServer {

    public static final String DEFAULT_DATA = "stubs/standin/vote/vote.json";
    private static final Pattern CITIES = Pattern.compile("/v2/states/(\\d+)/cities/");

    private final JsonObject data;
    /** Each user's vote by Authorization header: team id (or null for no team) and city id. */
    private final Map<String, int[]> votes = new ConcurrentHashMap<>();
    private HttpServer server;

    public VoteServer(String dataPath) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts on 127.0.0.1 at a free port; returns the base URL. */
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
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String url = new VoteServer(args.length > 0 ? args[0] : DEFAULT_DATA).start();
        System.out.println("vote stand-in: " + url + " (run with -Dsubscriberclub.url=" + url + ")");
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Matcher cities = CITIES.matcher(path);
        if (path.equals("/v2/availability/")) {
            send(exchange, 200, data.get("availability").toString());
        } else if (path.equals("/v2/states/")) {
            JsonArray states = new JsonArray();
            for (JsonElement state : data.getAsJsonArray("states")) {
                JsonObject copy = state.getAsJsonObject().deepCopy();
                copy.remove("cities");
                states.add(copy);
            }
            send(exchange, 200, states.toString());
        } else if (cities.matches()) {
            JsonObject state = state(Integer.parseInt(cities.group(1)));
            if (state == null) send(exchange, 404, "[]");
            else send(exchange, 200, state.getAsJsonArray("cities").toString());
        } else if (path.equals("/v2/teams/")) {
            JsonArray teams = data.getAsJsonArray("teams");
            JsonObject page = new JsonObject();
            page.addProperty("count", teams.size());
            page.add("next", JsonNull.INSTANCE);
            page.add("previous", JsonNull.INSTANCE);
            page.add("results", teams);
            send(exchange, 200, page.toString());
        } else if (path.equals("/v2/vote/check/") || path.equals("/v2/vote/")) {
            String user = exchange.getRequestHeaders().getFirst("Authorization");
            if (user == null || user.isEmpty()) {
                send(exchange, 401, "{\"detail\":\"Authorization required\"}");
            } else if (method.equals("GET")) {
                send(exchange, 200, check(votes.get(user)).toString());
            } else if (method.equals("POST") || method.equals("PUT")) {
                vote(exchange, user, method.equals("PUT"));
            } else {
                send(exchange, 405, "{}");
            }
        } else {
            send(exchange, 404, "{}");
        }
    }

    private void vote(HttpExchange exchange, String user, boolean update) throws IOException {
        JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        Integer team = body.get("team_id") == null || body.get("team_id").isJsonNull() ? null : body.get("team_id").getAsInt();
        int city = body.get("city_id") == null || body.get("city_id").isJsonNull() ? -1 : body.get("city_id").getAsInt();
        boolean refused = city(city) == null
                || (team != null && (team(team) == null || contains(data.getAsJsonArray("refusedTeams"), team)));
        if (refused) {
            send(exchange, data.get("refusalStatus").getAsInt(), "{\"detail\":\"Voto recusado\"}");
        } else if (update && !votes.containsKey(user)) {
            send(exchange, 404, "{\"detail\":\"Nenhum voto para alterar\"}");
        } else {
            votes.put(user, new int[]{team == null ? -1 : team, city});
            send(exchange, update ? 200 : 201, "");
        }
    }

    private JsonObject check(int[] vote) {
        JsonObject response = new JsonObject();
        JsonObject team = vote == null || vote[0] == -1 ? null : team(vote[0]);
        JsonObject[] city = vote == null ? null : city(vote[1]);
        response.addProperty("team", vote != null);
        response.addProperty("city", city != null);
        if (team != null) {
            JsonObject selected = new JsonObject();
            selected.addProperty("id", team.get("id").getAsInt());
            selected.add("logo", team.get("escudo_grande"));
            selected.addProperty("name", team.get("nome").getAsString());
            response.add("selected_team", selected);
        } else if (vote != null) {
            JsonObject selected = new JsonObject();
            selected.add("id", JsonNull.INSTANCE);
            selected.add("logo", JsonNull.INSTANCE);
            selected.addProperty("name", "Outros");
            response.add("selected_team", selected);
        } else {
            response.add("selected_team", JsonNull.INSTANCE);
        }
        if (city != null) {
            JsonObject selected = new JsonObject();
            selected.addProperty("id", city[1].get("id").getAsInt());
            selected.addProperty("name", city[1].get("name").getAsString());
            selected.addProperty("state_name", city[0].get("name").getAsString());
            selected.addProperty("state_uf", city[0].get("uf").getAsString());
            response.add("selected_city", selected);
        } else {
            response.add("selected_city", JsonNull.INSTANCE);
        }
        return response;
    }

    private JsonObject state(int id) {
        for (JsonElement state : data.getAsJsonArray("states")) {
            if (state.getAsJsonObject().get("id").getAsInt() == id) return state.getAsJsonObject();
        }
        return null;
    }

    /** The city with its state: {state, city}, or null. */
    private JsonObject[] city(int id) {
        for (JsonElement state : data.getAsJsonArray("states")) {
            for (JsonElement city : state.getAsJsonObject().getAsJsonArray("cities")) {
                if (city.getAsJsonObject().get("id").getAsInt() == id) {
                    return new JsonObject[]{state.getAsJsonObject(), city.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private JsonObject team(int id) {
        for (JsonElement team : data.getAsJsonArray("teams")) {
            if (team.getAsJsonObject().get("id").getAsInt() == id) return team.getAsJsonObject();
        }
        return null;
    }

    private static boolean contains(JsonArray array, int value) {
        for (JsonElement element : array) {
            if (element.getAsInt() == value) return true;
        }
        return false;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (bytes.length == 0) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
