// Stand-in for the sign-in servers that the sign-in library (com.selvoro.globoid.connect) calls:
// the OpenID Connect server (authorization page, token, user-info and end-session endpoints), the
// devices server (authorization of a service, the GLBID sign-in pages and user info, activation
// pages), the sign-in metrics server, the provider API (an account's TV providers, from
// account/account-data.json, and their logos) and, at /events, the Horizon analytics endpoint.
// It listens on 127.0.0.1 only. Runs and tests point the library's hosts at it with the JVM's proxy
// settings (https.proxyHost / https.proxyPort): it answers CONNECT itself and speaks TLS with a
// certificate for the library's hosts, made with the JDK's keytool into a keystore that the test
// JVM trusts (javax.net.ssl.trustStore). Accounts come from accounts.properties beside this file;
// the account-management and kids endpoints (/api/v1/account, /api/v1/kids) are answered by
// account/AccountServer.
package standin.signin;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import standin.signin.account.AccountServer;

public final class SignInServer {

    /** Hosts that the library names; the certificate covers them. */
    static final String[] HOSTS = {
        "id.identity.example", "devices.sso.example", "ativar.selvoro.com",
        "metrics.globoid.selvoro.com", "attributes.example", "devices.id.example", "login.provider.example",
        "provider-api.example"
    };
    static final String OIDC = "/auth/realms/identity.example/protocol/openid-connect";
    public static final String STORE_PASSWORD = "standin";
    static final long TOKEN_SECONDS = 3600;

    private final Properties accounts = new Properties();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final List<String> activations = Collections.synchronizedList(new ArrayList<>());
    private final AccountServer account;
    private final File keyStore;
    private final KeyManagerFactory keys;
    private SSLContext ssl;
    private ServerSocket server;

    /** A code handed out by the authorization page, waiting for the token request. */
    private static final class Grant {
        final String login;
        final String clientId;
        final String redirectUri;
        final String challenge;

        Grant(String login, String clientId, String redirectUri, String challenge) {
            this.login = login;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.challenge = challenge;
        }
    }

    public SignInServer(File accountsFile) throws Exception {
        try (InputStream in = new FileInputStream(accountsFile)) {
            accounts.load(in);
        }
        account = new AccountServer(accounts, new File(accountsFile.getParentFile(), "account/account-data.json"));
        keyStore = makeKeyStore();
        KeyStore store = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyStore)) {
            store.load(in, STORE_PASSWORD.toCharArray());
        }
        keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(store, STORE_PASSWORD.toCharArray());
    }

    /**
     * Made at the first connection, with the TLS provider that the JVM prefers then (a test
     * runtime may install its own provider after this server was built).
     */
    private synchronized SSLContext ssl() throws Exception {
        if (ssl == null) {
            ssl = SSLContext.getInstance("TLS");
            // No trust managers are passed, so the JVM default is used, and the server never asks
            // the client for a certificate. The context uses the generated keystore, whose
            // certificate keytool self-signs and makes valid for two days.
            ssl.init(keys.getKeyManagers(), null, null);
        }
        return ssl;
    }

    /** The keystore holding the server's certificate; a JVM that trusts it talks to this server. */
    public File keyStore() {
        return keyStore;
    }

    /** Starts listening on 127.0.0.1 and returns the port. */
    public int start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread worker = new Thread(() -> serve(socket));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "signin-standin");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    public int port() {
        return server.getLocalPort();
    }

    private static SignInServer shared;

    /**
     * The one server of this JVM, which reads its trust store only once: made and started at the
     * first call, with the JVM's proxy and trust store pointed at it.
     */
    public static synchronized SignInServer shared(File accountsFile) throws Exception {
        if (shared == null) {
            shared = new SignInServer(accountsFile);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(shared.start()));
            System.setProperty("javax.net.ssl.trustStore", shared.keyStore().getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // the JVM's default TLS context and HttpsURLConnection's socket factory are made once, at
            // their first use: if anything used them before this call, they are made again here
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init((KeyStore) null);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trust.getTrustManagers(), null);
            SSLContext.setDefault(context);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        }
        return shared;
    }

    /** The analytics events received at /events, in order (their JSON bodies). */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** The device codes activated on the activation pages, in order. */
    public List<String> activations() {
        synchronized (activations) {
            return new ArrayList<>(activations);
        }
    }

    /** Runs as a command: prints the port and the keystore, then serves until killed. */
    public static void main(String[] args) throws Exception {
        SignInServer s = new SignInServer(new File(args.length > 0 ? args[0] : "stubs/standin/signin/accounts.properties"));
        System.out.println("port " + s.start() + " keystore " + s.keyStore());
        Thread.currentThread().join();
    }

    private static File makeKeyStore() throws Exception {
        File dir = Files.createTempDirectory("signin-standin").toFile();
        File file = new File(dir, "standin.p12");
        StringBuilder san = new StringBuilder("SAN=");
        for (int i = 0; i < HOSTS.length; i++) {
            san.append(i == 0 ? "" : ",").append("dns:").append(HOSTS[i]);
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        // The certificate names every host in HOSTS as a DNS subject alternative name and the
        // first one as CN. A host the library reaches that is missing from HOSTS fails TLS name
        // checks, even though CONNECT is accepted for any host.
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12",
            "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD, "-alias", "standin", "-keyalg", "RSA",
            "-keysize", "2048", "-validity", "2", "-dname", "CN=" + HOSTS[0], "-ext", san.toString())
            .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        return file;
    }

    // ---- HTTP ----

    private static final class HttpRequest {
        String method;
        String path;
        String host;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, String> headers = new LinkedHashMap<>();
        byte[] body = new byte[0];

        Map<String, String> form() {
            return parseQuery(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            HttpRequest first = read(in);
            if (first == null) {
                return;
            }
            if ("CONNECT".equals(first.method)) {
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = first.path.split(":")[0];
                SSLSocket tls = (SSLSocket) ssl().getSocketFactory().createSocket(s, host, s.getPort(), true);
                tls.setUseClientMode(false);
                InputStream tin = new BufferedInputStream(tls.getInputStream());
                OutputStream tout = tls.getOutputStream();
                HttpRequest request;
                while ((request = read(tin)) != null) {
                    if (request.host == null) {
                        request.host = host;
                    }
                    respond(tout, handle(request));
                }
                return;
            }
            // A plain (non-CONNECT) connection answers one request and then closes without sending
            // a Connection: close header. HTTP/1.1 servers otherwise keep the connection open for
            // further requests, as the TLS loop above does.
            respond(out, handle(first));
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static HttpRequest read(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        HttpRequest r = new HttpRequest();
        r.method = parts[0];
        String target = parts[1];
        if (target.startsWith("http://") || target.startsWith("https://")) {
            String rest = target.substring(target.indexOf("//") + 2);
            int slash = rest.indexOf('/');
            r.host = (slash < 0 ? rest : rest.substring(0, slash)).split(":")[0];
            target = slash < 0 ? "/" : rest.substring(slash);
        }
        int q = target.indexOf('?');
        r.path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) {
            r.query = parseQuery(target.substring(q + 1));
        }
        String header;
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            r.headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
        }
        if (r.host == null && r.headers.containsKey("host")) {
            r.host = r.headers.get("host").split(":")[0];
        }
        String length = r.headers.get("content-length");
        if (length != null) {
            // Only a body sized by Content-Length is read; a chunked request body
            // (Transfer-Encoding: chunked), which HTTP/1.1 servers must accept, is left unread
            // here, so the handlers see an empty body.
            r.body = in.readNBytes(Integer.parseInt(length));
        }
        return r;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
    }

    private static final class HttpResponse {
        int status = 200;
        String type = "application/json";
        String location;
        String body = "";
        byte[] bytes;

        static HttpResponse of(int status, String type, String body) {
            HttpResponse r = new HttpResponse();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }

        static HttpResponse json(int status, String body) {
            return of(status, "application/json", body);
        }

        static HttpResponse redirect(String location) {
            HttpResponse r = of(302, "text/html", "");
            r.location = location;
            return r;
        }
    }

    private static void respond(OutputStream out, HttpResponse r) throws IOException {
        byte[] body = r.bytes != null ? r.bytes : r.body.getBytes(StandardCharsets.UTF_8);
        // Every status below 400, 302 included, gets the reason phrase OK, and every status from
        // 400 up gets Error. HTTP gives each status its own phrase, but clients go by the number.
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(r.status).append(r.status < 400 ? " OK" : " Error")
            .append("\r\nContent-Type: ").append(r.type).append(r.bytes != null ? "" : "; charset=utf-8")
            .append("\r\nContent-Length: ").append(body.length);
        if (r.location != null) {
            head.append("\r\nLocation: ").append(r.location);
        }
        head.append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    // ---- handlers ----

    private HttpResponse handle(HttpRequest r) {
        String host = r.host == null ? "" : r.host;
        String path = r.path;
        if (path.equals("/events")) {
            events.add(new String(r.body, StandardCharsets.UTF_8));
            return HttpResponse.json(200, "{}");
        }
        if (host.equals("id.identity.example") && path.startsWith(OIDC)) {
            switch (path.substring(OIDC.length())) {
                case "/auth":
                case "/registrations":
                    return loginPage(OIDC + "/auth/login", r.query);
                case "/auth/login":
                    return authorize(r.query);
                case "/token":
                    return token(r.form());
                case "/userinfo":
                    return userInfo(bearer(r));
                case "/logout":
                    return logout(r.form());
                default:
                    return HttpResponse.json(404, "{\"error\":\"not_found\"}");
            }
        }
        if (host.equals("devices.sso.example")) {
            if (path.startsWith("/auth/sign-in/") || path.startsWith("/auth/sign-up/")) {
                return loginPage("/auth/glbid/login", r.query);
            }
            if (path.equals("/auth/glbid/login")) {
                return glbIdLogin(r.query);
            }
            if (path.startsWith("/api/v1/authorize/")) {
                return authorizeService(r, path.substring("/api/v1/authorize/".length()));
            }
            if (path.equals("/api/v1/glbid/userinfo")) {
                return userInfo(bearer(r));
            }
            if (path.equals("/api/v1/glbid/logout")) {
                String login = accessTokens.remove(bearer(r));
                return login == null ? HttpResponse.json(401, "{\"error\":\"invalid_token\"}") : HttpResponse.json(200, "{}");
            }
            if (path.startsWith("/api/v1/account/") || path.equals("/api/v1/kids")) {
                String login = accessTokens.get(bearer(r));
                if (login == null) {
                    return HttpResponse.json(401, "{\"error\":\"invalid_token\"}");
                }
                AccountServer.Reply reply = account.handle(login, r.method, path.substring("/api/v1".length()),
                    new String(r.body, StandardCharsets.UTF_8));
                return HttpResponse.json(reply.status, reply.body);
            }
            if (path.equals("/external")) {
                return sessionPage(r.query.get("url"), r.query.get("return_url"));
            }
        }
        if (host.equals("ativar.selvoro.com") && (path.equals("/device") || path.equals("/auto-activate"))) {
            // Each request that carries a code is recorded, duplicates included, and no code is
            // checked against any device, so every code counts as activated.
            if (r.query.containsKey("code")) {
                activations.add(r.query.get("code"));
            }
            return sessionPage("activation of code " + r.query.getOrDefault("code", "typed on the device"), r.query.get("redirect_uri"));
        }
        if (host.equals("metrics.globoid.selvoro.com") && path.startsWith("/track")) {
            // POST /track creates a session id. Any other path under /track, such as GET
            // /track/{id}/events, is answered with an empty event list when the id is known and
            // 404 otherwise; events sent to a session are not stored.
            if (path.equals("/track") && r.method.equals("POST")) {
                String id = UUID.randomUUID().toString();
                sessions.put(id, "");
                return HttpResponse.json(200, "{\"session\":\"" + id + "\"}");
            }
            String id = path.replace("/track/", "").replace("/events", "");
            return sessions.containsKey(id) ? HttpResponse.json(200, "{\"events\":[]}") : HttpResponse.json(404, "{}");
        }
        if (host.equals("provider-api.example") && path.startsWith("/apis/user/")) {
            AccountServer.Reply reply = account.providers(loginOf(path.substring("/apis/user/".length()).replace("/", "")));
            return HttpResponse.json(reply.status, reply.body);
        }
        if (host.equals("provider-api.example") && path.startsWith("/logos/")) {
            return logo();
        }
        return HttpResponse.json(404, "{\"error\":\"not_found\"}");
    }

    /** The login of the account with [glbId], or null. */
    private String loginOf(String glbId) {
        for (String key : accounts.stringPropertyNames()) {
            if (key.endsWith(".glbId") && accounts.getProperty(key).equals(glbId)) {
                return key.substring("account.".length(), key.length() - ".glbId".length());
            }
        }
        return null;
    }

    /** A provider's logo: a plain placeholder, one white bar on a clear ground (the app tints it). */
    private static HttpResponse logo() {
        BufferedImage image = new BufferedImage(96, 32, BufferedImage.TYPE_INT_ARGB);
        for (int x = 8; x < 88; x++) {
            for (int y = 8; y < 24; y++) {
                image.setRGB(x, y, 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        HttpResponse r = HttpResponse.of(200, "image/png", "");
        r.bytes = png.toByteArray();
        return r;
    }

    /** The sign-in page: a form that the browser sends back with the login and password. */
    private HttpResponse loginPage(String action, Map<String, String> query) {
        StringBuilder html = new StringBuilder("<html><body><form method=\"get\" action=\"").append(action).append("\">");
        for (Map.Entry<String, String> e : query.entrySet()) {
            html.append("<input type=\"hidden\" name=\"").append(e.getKey()).append("\" value=\"").append(e.getValue()).append("\"/>");
        }
        html.append("<input name=\"username\"/><input name=\"password\" type=\"password\"/></form></body></html>");
        return HttpResponse.of(200, "text/html", html.toString());
    }

    private boolean validLogin(Map<String, String> q) {
        String login = q.get("username");
        return login != null && q.get("password") != null
            && q.get("password").equals(accounts.getProperty("account." + login + ".password"));
    }

    /** Checks the credentials and sends the browser back to the app with a code, or shows a refusal. */
    private HttpResponse authorize(Map<String, String> q) {
        String redirect = q.get("redirect_uri");
        if (redirect == null || q.get("client_id") == null) {
            return HttpResponse.of(400, "text/html", "<html><body>invalid request</body></html>");
        }
        if (!validLogin(q)) {
            String cancel = redirect + "?error=access_denied&state=" + encode(q.getOrDefault("state", ""));
            return HttpResponse.of(401, "text/html",
                "<html><body>Wrong login or password. <a href=\"" + cancel + "\">Cancel</a></body></html>");
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, new Grant(q.get("username"), q.get("client_id"), redirect, q.get("code_challenge")));
        return HttpResponse.redirect(redirect + "?code=" + code + "&state=" + encode(q.getOrDefault("state", "")));
    }

    private HttpResponse token(Map<String, String> f) {
        String grant = f.getOrDefault("grant_type", "");
        String login;
        if (grant.equals("authorization_code")) {
            Grant g = codes.remove(f.getOrDefault("code", ""));
            // The code_challenge is always compared with the S256 form of the verifier, and
            // code_challenge_method is never read. PKCE (RFC 7636) treats a challenge sent without
            // a method as plain, where the verifier must equal the challenge as it stands. Codes
            // here are used once but never expire, while OAuth 2.0 asks for short-lived codes.
            if (g == null || !g.clientId.equals(f.get("client_id")) || !g.redirectUri.equals(f.get("redirect_uri"))
                || (g.challenge != null && !g.challenge.equals(s256(f.getOrDefault("code_verifier", ""))))) {
                return HttpResponse.json(400, "{\"error\":\"invalid_grant\"}");
            }
            login = g.login;
        } else if (grant.equals("refresh_token")) {
            // The refresh token is removed and a new one is issued by tokens(), so each refresh
            // token works once. The client_id sent with it is not compared with the client the
            // token was issued to, a check that OAuth 2.0 requires of the server.
            login = refreshTokens.remove(f.getOrDefault("refresh_token", ""));
            if (login == null) {
                return HttpResponse.json(400, "{\"error\":\"invalid_grant\"}");
            }
        } else {
            return HttpResponse.json(400, "{\"error\":\"unsupported_grant_type\"}");
        }
        return HttpResponse.json(200, tokens(login, f.get("client_id")));
    }

    private String tokens(String login, String clientId) {
        String access = issue(login, clientId);
        String refresh = UUID.randomUUID().toString();
        // Access tokens stay in this map until logout or until the process ends. The expires_in of
        // 3600 seconds is reported but never enforced, so a token keeps working past that time,
        // unlike on an OAuth server that refuses expired tokens.
        accessTokens.put(access, login);
        refreshTokens.put(refresh, login);
        return "{\"access_token\":\"" + access + "\",\"token_type\":\"Bearer\",\"expires_in\":" + TOKEN_SECONDS
            + ",\"refresh_token\":\"" + refresh + "\",\"id_token\":\"" + issue(login, clientId) + "\"}";
    }

    /** An unsigned JWT with the account's claims; each is new, so tokens differ per grant. */
    private String issue(String login, String clientId) {
        long now = System.currentTimeMillis() / 1000;
        String claims = "{\"iss\":\"https://id.identity.example/auth/realms/identity.example\",\"sub\":\"" + login
            + "\",\"aud\":\"" + (clientId == null ? "" : clientId) + "\",\"iat\":" + now + ",\"exp\":" + (now + TOKEN_SECONDS)
            + ",\"jti\":\"" + UUID.randomUUID() + "\"," + profile(login) + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // Both the access token and the id_token are unsigned: the header says alg none and the
        // signature part after the last dot is empty. OpenID Connect servers sign ID tokens (RS256
        // by default), so a client that checks JWT signatures would refuse these.
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private String profile(String login) {
        String p = "account." + login + ".";
        return "\"globo_id\":\"" + accounts.getProperty(p + "globoId") + "\",\"glbid\":\"" + accounts.getProperty(p + "glbId")
            + "\",\"name\":\"" + accounts.getProperty(p + "name") + "\",\"email\":\"" + accounts.getProperty(p + "email")
            + "\",\"email_verified\":true";
    }

    private static String bearer(HttpRequest r) {
        String auth = r.headers.getOrDefault("authorization", "");
        int space = auth.indexOf(' ');
        return space < 0 ? "" : auth.substring(space + 1);
    }

    private HttpResponse userInfo(String accessToken) {
        String login = accessTokens.get(accessToken);
        if (login == null) {
            return HttpResponse.json(401, "{\"error\":\"invalid_token\"}");
        }
        return HttpResponse.json(200, "{" + profile(login) + "}");
    }

    private HttpResponse logout(Map<String, String> f) {
        String login = refreshTokens.remove(f.getOrDefault("refresh_token", ""));
        if (login == null) {
            return HttpResponse.json(400, "{\"error\":\"invalid_grant\"}");
        }
        // Ending the session removes every access token of that login, including tokens issued to
        // other clients or by the GLBID page, not only those tied to the refresh token sent.
        accessTokens.values().removeIf(login::equals);
        return HttpResponse.json(200, "{}");
    }

    /** 200 when the account holds the service, 403 when it does not, 401 without a valid token. */
    private HttpResponse authorizeService(HttpRequest r, String serviceId) {
        String login = accessTokens.get(bearer(r));
        if (login == null || r.headers.get("x-device-token") == null) {
            return HttpResponse.json(401, "{\"error\":\"invalid_token\"}");
        }
        String services = "," + accounts.getProperty("account." + login + ".services", "") + ",";
        return services.contains("," + serviceId + ",") ? HttpResponse.json(200, "{\"authorized\":true}")
            : HttpResponse.json(403, "{\"authorized\":false}");
    }

    /** GLBID mode: the page sends the browser back to return_url with the tokens in the query. */
    private HttpResponse glbIdLogin(Map<String, String> q) {
        String back = q.get("return_url");
        if (back == null || !validLogin(q)) {
            return HttpResponse.of(401, "text/html", "<html><body>Wrong login or password.</body></html>");
        }
        // The id_token here is issued separately from the access token, so the two carry different
        // jti values and times. Neither has a matching refresh token, so a GLBID sign-in cannot be
        // renewed through the token endpoint.
        String access = issue(q.get("username"), q.get("app_id"));
        accessTokens.put(access, q.get("username"));
        return HttpResponse.redirect(back + "?access_token=" + access + "&id_token=" + issue(q.get("username"), q.get("app_id")));
    }

    /** A page of the browser session (activation, provisioning, data); done, it goes to return_url. */
    private static HttpResponse sessionPage(String what, String back) {
        if (back == null) {
            return HttpResponse.of(400, "text/html", "<html><body>missing return url</body></html>");
        }
        return HttpResponse.of(200, "text/html", "<html><body>" + what + " <a href=\"" + back + "\">Done</a></body></html>");
    }

    private static String s256(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
