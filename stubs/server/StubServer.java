/*
 * Stand-in for the app's cloud services (discovery, sign-in, consents, one-time codes, push
 * registration, periodic / snapshot / diagnostic / analytics uploads, public EULA and instruction
 * files). A small working HTTP server, JDK only, bound to 127.0.0.1.
 *
 * Start:  java stubs/server/StubServer.java PORT DATA_DIR [KEY_DIR]     (PORT 0 = any free port)
 *         e.g. java stubs/server/StubServer.java 8089 target/stub-data stubs/server/keys
 *         (KEY_DIR: a fixed discovery signing key; stubs/server/keys holds the one whose public
 *         half src/main/assets/server-config.json names, with baseSyvaDorEntryPoint
 *         http://127.0.0.1:8089)
 * In-process (tests): stubserver.StubServer.start(0, dataDir), then getBaseUrl() and stop().
 * It prints "STUB-SERVER http://127.0.0.1:PORT" once it listens, writes that base URL to
 * DATA_DIR/base-url.txt and the public key that signs discovery answers (Base64 X.509) to
 * DATA_DIR/discovery-signature-key.txt, for the app's test parameters (server-config.json:
 * baseSyvaDorEntryPoint, discoverySignatureKey).
 *
 * DATA_DIR holds what the server serves and stores:
 *   public/...            files served under /public/ (eula/EULA.zip, ifu_v3/NAME.zip, ifu_v3/*.json);
 *                         a file can also be given with PUT /_stub/public/PATH
 *   regions.txt           regions the discovery answer lists, one a line (default US)
 *   countries.txt         countries the discovery answer lists, one a line (default US)
 *   consents.json         the consent texts (served at /syvador-api/consents; default: data
 *                         processing, required, and app analytics)
 *   config/CAT/VAR.json   device configurations (/connect/v2/client/config/blengp/CAT/VAR)
 *   user.json             the user the identity provider signs in (default: a generated one; the
 *                         registration page writes the account it creates here)
 *   uploads/KIND/N.json   what the app uploaded (KIND: periodic, snapshot, diagnostic-log,
 *                         diagnostic-code, push-registration, ...), with N.meta (method, path, user)
 *   answers/USER.json     the user's consent answers, as the consent page stores them
 * Account pages the app opens in its web view (under /syvador): the country selection, and the
 * pages a one-time code opens (/patient/otc?redirect=...&code=...&return=...): re-consent, account
 * delete, data sharing; and the registration (/app/registration). Each returns to its return URL.
 * Read back: GET /_stub/uploads/KIND (list of N), GET /_stub/uploads/KIND/N (the body).
 * End every issued session (the next protected request gets 401): DELETE /_stub/sessions.
 *   fota/...              the firmware package server and the update metadata: see PackageServer below.
 * The package-server SDK's secure sessions (/fota-snapshot/sessions) and certificate enrollment
 * (/fota-certs/enrollment) are answered from memory: see secureSessions and enrollment below.
 *
 * Requests under the protected prefixes need "Authorization: Bearer TOKEN" with a token this
 * server issued at /auth/oauth/v2/token; otherwise 401.
 *
 * More services: add a handler for a path prefix in main() (one handler per prefix).
 */

package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class StubServer {

    /** Header that carries the discovery answer's signature. */
    static final String SIGNATURE_HEADER = "X-CUM-SIGNATURE";

    final Path dataDir;
    final HttpServer server;
    final String baseUrl;
    private final PrivateKey signingKey;
    /** Issued access token -> user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Issued authorization code -> user id. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Issued one-time code (the account pages') -> user id. */
    private final Map<String, String> oneTimeCodes = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stub-data");
        if (args.length > 2) {
            // A fixed signing key (KEY_DIR), so the key in the app's test parameters matches.
            copyKeys(Paths.get(args[2]), dataDir);
        }
        StubServer stub = start(port, dataDir);
        System.out.println("STUB-SERVER " + stub.baseUrl);
    }

    private static void copyKeys(Path keyDir, Path dataDir) throws IOException {
        Files.createDirectories(dataDir);
        for (String name : new String[] {"discovery-signing-key.pk8", "discovery-signature-key.txt"}) {
            Files.copy(keyDir.resolve(name), dataDir.resolve(name), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) serving and storing under dataDir. */
    public static StubServer start(int port, Path dataDir) throws Exception {
        // A fixed port may still be held by another run on this host: wait for it (up to 3 min).
        for (long end = System.currentTimeMillis() + 180_000; ; Thread.sleep(500)) {
            try {
                return new StubServer(port, dataDir);
            } catch (java.net.BindException e) {
                if (port == 0 || System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
    }

    StubServer(int port, Path dataDir) throws Exception {
        this.dataDir = dataDir;
        Files.createDirectories(dataDir);
        this.signingKey = loadOrCreateSigningKey();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Files.write(dataDir.resolve("base-url.txt"), baseUrl.getBytes(StandardCharsets.UTF_8));

        handle("/connect/v3/discover", this::discover);
        handle("/connect/v2/client/config/blengp/", this::deviceConfiguration);
        handle("/auth/", this::auth);
        handle("/syvador-api/", this::syvadorApi);
        handle("/syvador/", this::syvadorPages);
        handle("/cumulus/", this::cumulus);
        handle("/pde/", this::pde);
        handle("/public/", this::publicFiles);
        handle("/fota/", new PackageServer(this)::handle);
        handle("/fota-snapshot/sessions", this::secureSessions);
        handle("/fota-certs/enrollment", this::enrollment);
        handle("/_stub/", this::stubControl);

        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** One handler per path prefix; a handler's IOException becomes a 500. */
    public void handle(String prefix, Handler handler) {
        server.createContext(prefix, exchange -> {
            try {
                handler.handle(new Request(exchange));
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    public interface Handler {
        void handle(Request request) throws Exception;
    }

    /** One request: its method, path below the prefix, query, body and bearer token. */
    public final class Request {
        public final HttpExchange exchange;
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.body = readAll(exchange.getRequestBody());
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The user that the request's bearer token was issued to, or null. */
        public String user() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                return null;
            }
            return tokens.get(auth.substring("Bearer ".length()).trim());
        }

        /** The user, or null after answering 401 when the request lacks an issued token. */
        public String requireUser() throws IOException {
            String user = user();
            if (user == null) {
                reply(401, "application/json", "{\"error\":\"invalid_token\"}");
            }
            return user;
        }

        public void reply(int code, String contentType, String text) throws IOException {
            reply(code, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public void reply(int code, String contentType, byte[] bytes) throws IOException {
            send(exchange, code, contentType, bytes);
        }

        /** Stores the request body as the next upload of the kind; returns its number. */
        public int store(String kind, String user) throws IOException {
            return StubServer.this.store(kind, user, this);
        }
    }

    // ---- discovery -------------------------------------------------------------------------

    private void discover(Request r) throws Exception {
        String body = discoveryJson();
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The app verifies SHA256withRSA over the SHA-256 digest of the body.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(signingKey);
        signature.update(digest);
        r.exchange.getResponseHeaders().add(SIGNATURE_HEADER, Base64.getEncoder().encodeToString(signature.sign()));
        r.reply(200, "application/json", bytes);
    }

    /** The discovery answer: every region the server holds, each pointing at this server. */
    String discoveryJson() throws IOException {
        List<String> regions = lines("regions.txt", "US");
        List<String> countries = lines("countries.txt", "US");
        StringBuilder countryConfig = new StringBuilder();
        for (String country : countries) {
            if (countryConfig.length() > 0) countryConfig.append(',');
            countryConfig.append(q(country)).append(":{\"EnableFOTA\":true}");
        }
        List<String> entries = new ArrayList<>();
        for (String region : regions) {
            entries.add("{"
                    + "\"region\":" + q(region) + ","
                    + "\"AppVersion\":[\"default\"],"
                    + "\"OS\":[\"Android\"],"
                    + "\"SSOConfiguration\":" + q(baseUrl + "/auth/msso_config.json") + ","
                    + "\"baseUrlSyvaDor\":" + q(baseUrl + "/syvador") + ","
                    + "\"baseUrlSyvaDorApi\":" + q(baseUrl + "/syvador-api") + ","
                    + "\"baseUrlCumulus\":" + q(baseUrl + "/cumulus") + ","
                    + "\"baseUrlCumulusSnp\":" + q(baseUrl + "/cumulus") + ","
                    + "\"baseUrlBridarexCerts\":" + q(baseUrl + "/fota-certs") + ","
                    + "\"baseUrlBridarexSnp\":" + q(baseUrl + "/fota-snapshot") + ","
                    + "\"baseUrlBridarexFota\":" + q(baseUrl + "/fota") + ","
                    + "\"baseUrlInstructions\":" + q(baseUrl + "/public") + ","
                    + "\"baseUrlPde\":" + q(baseUrl + "/pde") + ","
                    + "\"appConfigPerCountry\":{" + countryConfig + "},"
                    + "\"appConfigPerRegion\":{\"EnableFOTA\":true}"
                    + "}");
        }
        String supported = countries.stream().map(StubServer::q).collect(Collectors.joining(","));
        return "{\"BLE\":[" + String.join(",", entries) + "],"
                + "\"supportedCountries\":{" + regions.stream()
                        .map(region -> q(region) + ":[" + supported + "]").collect(Collectors.joining(",")) + "},"
                + "\"certificates\":[]}";
    }

    /** SHA256withRSA over the SHA-256 digest of the bytes, with the key that signs discovery answers. */
    String sign(byte[] bytes) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(signingKey);
        signature.update(MessageDigest.getInstance("SHA-256").digest(bytes));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    private void deviceConfiguration(Request r) throws IOException {
        String rest = r.path.substring("/connect/v2/client/config/blengp/".length());
        serveFile(r, dataDir.resolve("config").resolve(rest + ".json"), "application/json");
    }

    // ---- identity provider -----------------------------------------------------------------

    private void auth(Request r) throws Exception {
        switch (r.path) {
            case "/auth/msso_config.json":
                // The client SDK's configuration: where this identity provider answers.
                r.reply(200, "application/json", "{\"server\":{\"hostname\":\"127.0.0.1\",\"port\":"
                        + server.getAddress().getPort() + ",\"prefix\":\"\"},"
                        + "\"oauth\":{\"oauth_protected_endpoints\":{"
                        + "\"authorization_endpoint_path\":\"/auth/oauth/v2/authorize\","
                        + "\"token_endpoint_path\":\"/auth/oauth/v2/token\","
                        + "\"userinfo_endpoint_path\":\"/auth/userinfo\","
                        + "\"usersession_logout_endpoint_path\":\"/auth/logout\"}}}");
                return;
            case "/auth/oauth/v2/authorize": {
                // Signs in the user this server holds and sends the browser back with a code.
                String redirect = r.query.getOrDefault("redirect_uri", "");
                String code = UUID.randomUUID().toString();
                codes.put(code, userId());
                // The client's state comes back; a request without one gets the sign-in session
                // this server opened as the state (the client SDK, not the browser, keeps it).
                String state = r.query.getOrDefault("state", "");
                String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                        + "&state=" + URLEncoder.encode(state.isEmpty() ? "session-" + code : state, "UTF-8");
                r.exchange.getResponseHeaders().add("Location", location);
                r.reply(302, "text/plain", location);
                return;
            }
            case "/auth/oauth/v2/providers": {
                // The sign-in providers for the client: one enterprise (browser) provider, its
                // authorization URL at this server for the client's id and redirect.
                String authorize = baseUrl + "/auth/oauth/v2/authorize?client_id="
                        + URLEncoder.encode(r.query.getOrDefault("client_id", ""), "UTF-8")
                        + "&redirect_uri=" + URLEncoder.encode(r.query.getOrDefault("redirect_uri", ""), "UTF-8")
                        + "&response_type=code&scope=openid";
                r.reply(200, "application/json", "{\"providers\":[{\"id\":\"enterprise\",\"enterprise\":true,"
                        + "\"auth_url\":" + q(authorize) + "}]}");
                return;
            }
            case "/auth/oauth/v2/token": {
                Map<String, String> form = parseForm(r.bodyText());
                String user = codes.remove(form.getOrDefault("code", ""));
                if (user == null) {
                    r.reply(400, "application/json", "{\"error\":\"invalid_grant\"}");
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, user);
                r.reply(200, "application/json", "{\"access_token\":" + q(token)
                        + ",\"token_type\":\"Bearer\",\"expires_in\":3600}");
                return;
            }
            case "/auth/userinfo": {
                if (r.requireUser() == null) return;
                r.reply(200, "application/json", userJson());
                return;
            }
            case "/auth/logout": {
                String auth = r.exchange.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    tokens.remove(auth.substring("Bearer ".length()).trim());
                }
                r.reply(200, "application/json", "{}");
                return;
            }
            default:
                r.reply(404, "text/plain", "not found");
        }
    }

    private String userJson() throws IOException {
        Path file = dataDir.resolve("user.json");
        if (!Files.exists(file)) {
            String id = "user-" + UUID.randomUUID().toString().substring(0, 8);
            Files.write(file, ("{\"sub\":" + q(id) + ",\"preferred_username\":" + q(id)
                    + ",\"given_name\":\"Test\",\"family_name\":\"User\",\"name\":\"Test User\","
                    + "\"country\":\"US\",\"locale\":\"en\",\"roles\":[\"patient\"]}").getBytes(StandardCharsets.UTF_8));
        }
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private String userId() throws IOException {
        String json = userJson();
        int i = json.indexOf("\"sub\"");
        int start = json.indexOf('"', json.indexOf(':', i) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }

    // ---- account API: consents, one-time codes --------------------------------------------

    private void syvadorApi(Request r) throws IOException {
        String path = r.path.substring("/syvador-api".length());
        if (path.equals("/consents")) {
            // Public: the consent texts of the current version.
            r.reply(200, "application/json", consentList(consentsJson()));
            return;
        }
        String user = r.requireUser();
        if (user == null) return;
        Path answers = dataDir.resolve("answers").resolve(user + ".json");
        switch (path) {
            case "/users/me/consents": {
                // 200 when the user answered the current consents and accepted each required one,
                // 406 when a required one is refused, 409 when there is no answer to the current version.
                String current = consentsJson();
                if (!Files.exists(answers) || !new String(Files.readAllBytes(answers), StandardCharsets.UTF_8)
                        .contains("\"version\":" + q(version(current)))) {
                    r.reply(409, "application/json", "{\"error\":\"new consent version\"}");
                } else if (refusesRequired(current, new String(Files.readAllBytes(answers), StandardCharsets.UTF_8))) {
                    r.reply(406, "application/json", "{\"error\":\"consent rejected\"}");
                } else {
                    r.reply(200, "application/json", "{}");
                }
                return;
            }
            case "/users/me/consents/answers":
                if (r.method.equals("GET")) {
                    serveFile(r, answers, "application/json");
                } else {
                    Files.createDirectories(answers.getParent());
                    Files.write(answers, r.body);
                    r.store("consent-answers", user);
                    r.reply(200, "application/json", "{}");
                }
                return;
            case "/otc/invoke": {
                // A code for the account pages, naming the user who asked for it.
                String code = UUID.randomUUID().toString();
                oneTimeCodes.put(code, user);
                r.reply(200, "application/json", "{\"code\":" + q(code) + "}");
                return;
            }
            default:
                r.reply(404, "text/plain", "not found");
        }
    }

    private String consentsJson() throws IOException {
        Path file = dataDir.resolve("consents.json");
        if (!Files.exists(file)) {
            Files.write(file, ("{\"version\":\"1\",\"consents\":[{\"key\":\"data-processing\","
                    + "\"consentType\":\"REQUIRED\",\"name\":\"Data processing\"},{\"key\":\"app-analytics\","
                    + "\"consentType\":\"APP_ANALYTICS\",\"name\":\"App analytics\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    /** Whether the answers leave a required consent of the current ones unaccepted. */
    private static boolean refusesRequired(String consents, String answers) {
        for (String consent : consentObjects(consents)) {
            if (field(consent, "consentType").equals("REQUIRED")
                    && !answers.contains("{\"key\":" + q(field(consent, "key")) + ",\"accepted\":true}")) {
                return true;
            }
        }
        return false;
    }

    /** The consent objects of the list under "consents", in order. */
    private static List<String> consentObjects(String consents) {
        List<String> result = new ArrayList<>();
        java.util.regex.Matcher object = java.util.regex.Pattern.compile("\\{[^{}]*\\}").matcher(consentList(consents));
        while (object.find()) result.add(object.group());
        return result;
    }

    /** The text of a string field of a flat JSON object ("" when absent). */
    private static String field(String json, String name) {
        String value = PackageServer.jsonString(json, name);
        return value == null ? "" : value;
    }

    private static String version(String consents) {
        int i = consents.indexOf("\"version\"");
        if (i < 0) return "";
        int start = consents.indexOf('"', consents.indexOf(':', i) + 1) + 1;
        return consents.substring(start, consents.indexOf('"', start));
    }

    // ---- data uploads -----------------------------------------------------------------------

    private void cumulus(Request r) throws IOException {
        String user = r.requireUser();
        if (user == null) return;
        String path = r.path.substring("/cumulus".length());
        String[] p = path.split("/");
        if (path.equals("/blengp/periodic") && r.method.equals("POST")) {
            reply(r, r.store("periodic", user));
        } else if (path.equals("/blengp/remote/diagnostic/log") && r.method.equals("POST")) {
            // Diagnostic logs and app analytics share this endpoint.
            reply(r, r.store("diagnostic-log", user));
        } else if (path.startsWith("/blengp/snapshot/secure/") && p.length == 5 && r.method.equals("POST")) {
            reply(r, r.store("snapshot", user));
        } else if (path.startsWith("/blengp/snapshot/secure/") && p.length == 7 && p[5].equals("diagnostic")) {
            reply(r, r.store("diagnostic-code", user));
        } else if (path.startsWith("/blengp/snapshot/secure/") && p.length >= 7 && p[5].equals("control")) {
            // Secure snapshot control: the request is kept; the answer names where it was kept.
            int n = r.store("snapshot-control", user);
            r.reply(200, "application/json", "{\"id\":" + q(p[4]) + ",\"storageId\":" + n + "}");
        } else {
            r.reply(404, "text/plain", "not found");
        }
    }

    private void pde(Request r) throws IOException {
        String user = r.requireUser();
        if (user == null) return;
        if (r.path.equals("/pde/registerAppPush")) {
            reply(r, r.store("push-registration", user));
        } else if (r.path.equals("/pde/deregisterAppPush")) {
            reply(r, r.store("push-deregistration", user));
        } else {
            r.reply(404, "text/plain", "not found");
        }
    }

    private static void reply(Request r, int stored) throws IOException {
        r.reply(200, "application/json", "{\"status\":\"stored\",\"id\":" + stored + "}");
    }

    synchronized int store(String kind, String user, Request r) throws IOException {
        Path dir = dataDir.resolve("uploads").resolve(kind);
        Files.createDirectories(dir);
        int n = 1;
        while (Files.exists(dir.resolve(n + ".json"))) n++;
        Files.write(dir.resolve(n + ".meta"), (r.method + " " + r.exchange.getRequestURI() + "\nuser " + user
                + "\n").getBytes(StandardCharsets.UTF_8));
        // Written aside and moved in whole: whoever sees N.json appear reads all of it.
        Path part = Files.write(dir.resolve(n + ".json.part"), r.body);
        Files.move(part, dir.resolve(n + ".json"), java.nio.file.StandardCopyOption.ATOMIC_MOVE);
        return n;
    }

    // ---- public files and read-back ----------------------------------------------------------

    private void publicFiles(Request r) throws Exception {
        if (r.path.matches("/public/[^/]*/metadata/android/[^/]+/metadata\\.zip") && new PackageServer(this).metadataZip(r)) {
            return;
        }
        Path root = dataDir.resolve("public").normalize();
        Path file = root.resolve(r.path.substring("/public/".length())).normalize();
        if (!file.startsWith(root)) {
            r.reply(403, "text/plain", "forbidden");
            return;
        }
        serveFile(r, file, file.toString().endsWith(".json") ? "application/json" : "application/zip");
    }

    private void stubControl(Request r) throws IOException {
        String rest = r.path.substring("/_stub/".length());
        if (rest.startsWith("public/") && r.method.equals("PUT")) {
            Path root = dataDir.resolve("public").normalize();
            Path file = root.resolve(rest.substring("public/".length())).normalize();
            if (!file.startsWith(root)) {
                r.reply(403, "text/plain", "forbidden");
                return;
            }
            Files.createDirectories(file.getParent());
            Files.write(file, r.body);
            r.reply(200, "text/plain", "stored");
        } else if (rest.equals("sessions") && r.method.equals("DELETE")) {
            // Every session the identity provider issued ends (as when they expire): 401 from now on.
            tokens.clear();
            r.reply(200, "text/plain", "ended");
        } else if (rest.startsWith("uploads/")) {
            String[] p = rest.split("/");
            Path dir = dataDir.resolve("uploads").resolve(p[1]);
            if (p.length == 2) {
                List<String> ids = new ArrayList<>();
                if (Files.isDirectory(dir)) {
                    try (java.util.stream.Stream<Path> s = Files.list(dir)) {
                        s.map(f -> f.getFileName().toString()).filter(f -> f.endsWith(".json"))
                                .map(f -> f.substring(0, f.length() - 5)).sorted().forEach(ids::add);
                    }
                }
                r.reply(200, "application/json", "[" + String.join(",", ids) + "]");
            } else {
                serveFile(r, dir.resolve(p[2] + ".json"), "application/json");
            }
        } else {
            r.reply(404, "text/plain", "not found");
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    private void serveFile(Request r, Path file, String contentType) throws IOException {
        if (Files.isRegularFile(file)) {
            r.reply(200, contentType, Files.readAllBytes(file));
        } else {
            r.reply(404, "text/plain", "not found");
        }
    }

    private List<String> lines(String name, String fallback) throws IOException {
        Path file = dataDir.resolve(name);
        List<String> result = new ArrayList<>();
        if (Files.exists(file)) {
            for (String line : Files.readAllLines(file)) {
                if (!line.trim().isEmpty()) result.add(line.trim());
            }
        }
        if (result.isEmpty()) result.add(fallback);
        return result;
    }

    /** The signing key, made on the first start; its public half is written for the app's tests. */
    private PrivateKey loadOrCreateSigningKey() throws Exception {
        Path privateFile = dataDir.resolve("discovery-signing-key.pk8");
        Path publicFile = dataDir.resolve("discovery-signature-key.txt");
        if (Files.exists(privateFile) && Files.exists(publicFile)) {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(privateFile)));
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        Files.write(privateFile, pair.getPrivate().getEncoded());
        Files.write(publicFile, Base64.getEncoder().encodeToString(pair.getPublic().getEncoded())
                .getBytes(StandardCharsets.UTF_8));
        return pair.getPrivate();
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                result.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    // ---- secure sessions and certificate enrollment (the package-server SDK's other clients) ------

    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    /**
     * BASE/fota-snapshot/sessions: a session is created, becomes Secured with the first message the
     * device sends on it (the server's answer echoes the message), hands out a device token, and is
     * closed by DELETE; an unknown id is 404.
     */
    private void secureSessions(Request r) throws IOException {
        String[] p = r.path.substring("/fota-snapshot/sessions".length()).split("/");
        String id = p.length > 1 ? p[1] : null;
        if (id == null && r.method.equals("POST")) {
            id = java.util.UUID.randomUUID().toString();
            sessions.put(id, "Created");
        } else if (id == null || !sessions.containsKey(id)) {
            r.reply(404, "text/plain", "no such session");
            return;
        } else if (r.method.equals("DELETE")) {
            sessions.put(id, "Closed");
        } else if (p.length > 2 && p[2].equals("messages") && r.method.equals("POST")) {
            sessions.put(id, "Secured");
            String data = r.bodyText().replaceAll("(?s).*\"data\"\\s*:\\s*\"([^\"]*)\".*", "$1");
            r.reply(200, "application/json", "{\"session\":" + session(id) + ",\"data\":" + q(data) + "}");
            return;
        } else if (p.length > 2 && p[2].equals("token")) {
            r.reply(200, "application/json", "{\"token\":" + q("device-token-" + id) + ",\"expires\":"
                    + (System.currentTimeMillis() + 3600_000L) + "}");
            return;
        }
        r.reply(200, "application/json", session(id));
    }

    private String session(String id) {
        return "{\"identifier\":" + q(id) + ",\"status\":" + q(sessions.get(id)) + ",\"expires\":"
                + (System.currentTimeMillis() + 3600_000L) + "}";
    }

    /**
     * BASE/fota-certs/enrollment: every certificate is reported valid, an enrollment is issued at
     * once (its response is the key the device sent), and the device's authorities need no update.
     */
    private void enrollment(Request r) throws IOException {
        String path = r.path.substring("/fota-certs/enrollment".length());
        if (path.equals("/certificate/status")) {
            r.reply(200, "application/json",
                    "{\"status\":\"Good\",\"issuerStatus\":\"Good\",\"valid\":true,\"shouldEnroll\":false}");
        } else if (path.equals("/authorities")) {
            send(r.exchange, 204, "application/json", new byte[0]);
        } else {
            String id = path.isEmpty() ? java.util.UUID.randomUUID().toString() : path.split("/")[1];
            String key = r.bodyText().replaceAll("(?s).*\"key\"\\s*:\\s*\"([^\"]*)\".*", "$1");
            r.reply(200, "application/json", "{\"identifier\":" + q(id) + ",\"status\":\"Issued\",\"response\":"
                    + q(key.startsWith("{") ? "" : key) + "}");
        }
    }

    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\');
            b.append(c);
        }
        return b.append('"').toString();
    }

    // ---- firmware package server and update metadata ------------------------------------------

    /**
     * The firmware package server (behind the app's package update client, base URL BASE/fota) and
     * the update metadata zip. It decides from what DATA_DIR/fota holds:
     *   release.properties        the release offered: version=V, from=SOURCE VERSION, package=FILE,
     *                             preReqsRequired=true|false, revoked=true|false (absent: nothing offered)
     *   packages/FILE             the package binaries (absent: the download is refused with 404)
     *   devices/SERIAL.properties what the server learnt of one pump: installed=VERSION, downloads=N
     *   update-paths.json         the update paths, served in the metadata zip with their signature
     * Endpoints:
     *   GET  /fota/packages/version?serial=S   200 + the package version when S is not on the release, else 204
     *   POST /fota/packages/status?serial=S    body: the pump's firmware status (state byte + version);
     *                                          200 + the next command {action, errorCode, previouslyDownloaded, downloadUrl}
     *   GET  /fota/packages/download/FILE?serial=S   200 + the package, counted in the pump's record
     *   GET  /public/APPVERSION/metadata/android/REGION/metadata.zip   metadata/update-paths.json and
     *        metadata/update-paths.txt (its signature, as discovery's) when update-paths.json is held
     * The developer tools (the app's package version setup screen) assign one of the packages that
     * catalog.properties lists (ID=VERSION) to one pump; that pump is then offered the assigned
     * package in place of release.properties (devices/SERIAL.properties: assigned=ID):
     *   GET  /fota/dev-tools/available-packages          200 + [{id, name: the version}]
     *   GET  /fota/dev-tools/device-eligibility/SERIAL   200 + {package_id, package_name, metadata} of the pump
     *   POST /fota/dev-tools/apply-package               body {serialNumber, packageId}: 200, or 404 for no such package
     */
    static final class PackageServer {
        private static final String[] STATES = {"INSTALLED", "DOWNLOADING", "DOWNLOADED"};
        private final StubServer stub;
        private final Path dir;

        PackageServer(StubServer stub) {
            this.stub = stub;
            this.dir = stub.dataDir.resolve("fota");
        }

        void handle(Request r) throws Exception {
            String serial = r.query.getOrDefault("serial", "");
            if (r.path.equals("/fota/packages/version")) {
                version(r, serial);
            } else if (r.path.equals("/fota/packages/status") && r.method.equals("POST")) {
                status(r, serial);
            } else if (r.path.startsWith("/fota/packages/download/")) {
                download(r, serial, r.path.substring("/fota/packages/download/".length()));
            } else if (r.path.startsWith("/fota/dev-tools/")) {
                devTools(r);
            } else {
                r.reply(404, "text/plain", "not found");
            }
        }

        private void version(Request r, String serial) throws IOException {
            java.util.Properties release = release(serial);
            java.util.Properties device = device(serial);
            String current = release == null ? null : device.getProperty("installed", release.getProperty("from", ""));
            if (release == null || current.equals(release.getProperty("version"))) {
                r.reply(204, "application/json", new byte[0]);
                return;
            }
            r.reply(200, "application/json", "{\"identifier\":" + q(release.getProperty("version")) + ","
                    + "\"name\":" + q(release.getProperty("package", "")) + ","
                    + "\"packageId\":" + q(release.getProperty("package", "")) + ","
                    + "\"metadata\":{\"currentSoftwarePackageVersion\":" + q(current) + ","
                    + "\"softwarePackageVersion\":" + q(release.getProperty("version")) + ","
                    + "\"preReqsRequired\":" + Boolean.parseBoolean(release.getProperty("preReqsRequired", "false")) + "}}");
        }

        private void status(Request r, String serial) throws IOException {
            if (r.body.length == 0 || r.body[0] < 0 || r.body[0] >= STATES.length) {
                r.reply(400, "text/plain", "bad firmware status");
                return;
            }
            String state = STATES[r.body[0]];
            String version = new String(r.body, 1, r.body.length - 1, StandardCharsets.UTF_8);
            java.util.Properties release = release(serial);
            java.util.Properties device = device(serial);
            if (state.equals("INSTALLED")) {
                device.setProperty("installed", version);
                save(serial, device);
            }
            String offered = release == null ? null : release.getProperty("version");
            String action;
            if (state.equals("DOWNLOADING")) {
                action = "Cancel";                       // an unfinished transfer is discarded first
            } else if (offered == null) {
                action = "None";
            } else if (state.equals("DOWNLOADED")) {
                action = version.equals(offered) ? "Confirm" : "Download";
            } else {
                action = version.equals(offered) ? "None" : "Download";
            }
            boolean again = Integer.parseInt(device.getProperty("downloads", "0")) > 0;
            r.reply(200, "application/json", "{\"action\":" + q(action) + ",\"errorCode\":-1,"
                    + "\"previouslyDownloaded\":" + (action.equals("Download") && again) + ","
                    + "\"downloadUrl\":" + (action.equals("Download")
                            ? q(stub.baseUrl + "/fota/packages/download/" + release.getProperty("package", "")) : "null") + "}");
        }

        private void download(Request r, String serial, String name) throws IOException {
            Path root = dir.resolve("packages").normalize();
            Path file = root.resolve(name).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                r.reply(404, "text/plain", "no such package");
                return;
            }
            java.util.Properties device = device(serial);
            device.setProperty("downloads", String.valueOf(Integer.parseInt(device.getProperty("downloads", "0")) + 1));
            save(serial, device);
            r.reply(200, "application/octet-stream", Files.readAllBytes(file));
        }

        /** Answers with the metadata zip when update-paths.json is held; false leaves the path to the public files. */
        boolean metadataZip(Request r) throws Exception {
            Path paths = dir.resolve("update-paths.json");
            if (!Files.isRegularFile(paths)) {
                return false;
            }
            byte[] json = Files.readAllBytes(paths);
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                out.putNextEntry(new java.util.zip.ZipEntry("metadata/update-paths.json"));
                out.write(json);
                out.closeEntry();
                out.putNextEntry(new java.util.zip.ZipEntry("metadata/update-paths.txt"));
                out.write(stub.sign(json).getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            r.reply(200, "application/zip", zip.toByteArray());
            return true;
        }

        private java.util.Properties release() throws IOException {
            Path file = dir.resolve("release.properties");
            if (!Files.isRegularFile(file)) {
                return null;
            }
            java.util.Properties p = load(file);
            return Boolean.parseBoolean(p.getProperty("revoked", "false")) || p.getProperty("version") == null ? null : p;
        }

        // ---- the developer tools: packages assigned to one pump ----

        private void devTools(Request r) throws IOException {
            java.util.Properties catalog = catalog();
            if (r.path.equals("/fota/dev-tools/available-packages")) {
                r.reply(200, "application/json", "[" + catalog.stringPropertyNames().stream().sorted()
                        .map(id -> "{\"id\":" + q(id) + ",\"name\":" + q(catalog.getProperty(id)) + "}")
                        .collect(Collectors.joining(",")) + "]");
            } else if (r.path.startsWith("/fota/dev-tools/device-eligibility/")) {
                String serial = r.path.substring("/fota/dev-tools/device-eligibility/".length());
                java.util.Properties release = release(serial);
                String installed = device(serial).getProperty("installed", release == null ? "" : release.getProperty("from", ""));
                String offered = release == null ? installed : release.getProperty("version");
                r.reply(200, "application/json", "{\"package_id\":" + q(release == null ? "" : release.getProperty("package", "")) + ","
                        + "\"package_name\":" + q(offered) + ",\"metadata\":{"
                        + "\"softwarePackageVersion\":" + q(offered) + ",\"softwareLabelVersion\":" + q(offered) + ","
                        + "\"productModelNumber\":\"\",\"currentSoftwarePackageVersion\":" + q(installed) + ","
                        + "\"currentSoftwareLabelVersion\":" + q(installed) + ",\"critical\":false,"
                        + "\"preReqsRequired\":" + Boolean.parseBoolean(release == null ? "false" : release.getProperty("preReqsRequired", "false")) + "}}");
            } else if (r.path.equals("/fota/dev-tools/apply-package") && r.method.equals("POST")) {
                String serial = jsonString(r.bodyText(), "serialNumber");
                String id = jsonString(r.bodyText(), "packageId");
                if (serial == null || id == null || catalog.getProperty(id) == null) {
                    r.reply(404, "text/plain", "no such package");
                    return;
                }
                java.util.Properties device = device(serial);
                device.setProperty("assigned", id);
                save(serial, device);
                r.reply(200, "application/json", "{}");
            } else {
                r.reply(404, "text/plain", "not found");
            }
        }

        /** The release offered to one pump: the package assigned to it, else release.properties. */
        private java.util.Properties release(String serial) throws IOException {
            String assigned = device(serial).getProperty("assigned");
            String version = assigned == null ? null : catalog().getProperty(assigned);
            java.util.Properties release = release();
            if (version == null) {
                return release;
            }
            java.util.Properties offer = new java.util.Properties();
            if (release != null) {
                offer.putAll(release);
            }
            offer.setProperty("version", version);
            offer.setProperty("package", assigned);
            return offer;
        }

        private java.util.Properties catalog() throws IOException {
            Path file = dir.resolve("catalog.properties");
            return Files.isRegularFile(file) ? load(file) : new java.util.Properties();
        }

        /** The text value of one top-level key of a flat JSON object, or null. */
        private static String jsonString(String json, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("\"" + java.util.regex.Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
            return m.find() ? m.group(1) : null;
        }

        private java.util.Properties device(String serial) throws IOException {
            Path file = dir.resolve("devices").resolve(serial.replaceAll("[^A-Za-z0-9._-]", "_") + ".properties");
            return Files.isRegularFile(file) ? load(file) : new java.util.Properties();
        }

        private void save(String serial, java.util.Properties p) throws IOException {
            Path file = dir.resolve("devices").resolve(serial.replaceAll("[^A-Za-z0-9._-]", "_") + ".properties");
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                p.store(out, null);
            }
        }

        private static java.util.Properties load(Path file) throws IOException {
            java.util.Properties p = new java.util.Properties();
            try (InputStream in = Files.newInputStream(file)) {
                p.load(in);
            }
            return p;
        }
    }

    // ---- account web pages: country selection, registration, one-time-code pages ---------------

    /** The consent texts as the app reads them: the list under "consents" (the version stands beside it). */
    private static String consentList(String consents) {
        int start = consents.indexOf('[', Math.max(0, consents.indexOf("\"consents\"")));
        int depth = 0;
        for (int i = Math.max(start, 0); start >= 0 && i < consents.length(); i++) {
            depth += consents.charAt(i) == '[' ? 1 : consents.charAt(i) == ']' ? -1 : 0;
            if (depth == 0) {
                return consents.substring(start, i + 1);
            }
        }
        return "[]";
    }

    /** The folder the server serves and stores under (user.json, answers/, ...). */
    public Path getDataDir() {
        return dataDir;
    }

    /**
     * BASE/syvador/mobile/country-select?language=..&return=URL: one sign-in and one registration
     * link for each country of each region the discovery answer lists; a link opens the page's
     * return URL with country, region and option (login or register), as the app's web view expects.
     * BASE/syvador/app/registration and BASE/syvador/patient/otc: see registration and accountPage.
     */
    private void syvadorPages(Request r) throws IOException {
        if (r.path.equals("/syvador/app/registration")) {
            registration(r);
            return;
        } else if (r.path.equals("/syvador/patient/otc")) {
            accountPage(r);
            return;
        }
        String back = r.query.get("return");
        if (!r.path.equals("/syvador/mobile/country-select") || back == null) {
            r.reply(404, "text/plain", "not found");
            return;
        }
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><body><h1>Select your country</h1><ul>");
        for (String region : lines("regions.txt", "US")) {
            for (String country : lines("countries.txt", "US")) {
                for (String option : new String[] {"login", "register"}) {
                    String link = back + "?country=" + URLEncoder.encode(country, "UTF-8") + "&amp;region="
                            + URLEncoder.encode(region, "UTF-8") + "&amp;option=" + option;
                    page.append("<li><a href=\"").append(link.replace("\"", "%22")).append("\">").append(country)
                            .append(" (").append(region).append("): ").append(option).append("</a></li>");
                }
            }
        }
        r.reply(200, "text/html; charset=utf-8", page.append("</ul></body></html>").toString());
    }

    /**
     * /syvador/app/registration?country=..&type=..&return=URL: a form for the new account's user
     * name; its submit (POST) makes the account of that country and type (role) the one the
     * identity provider signs in (user.json) and opens URL?result=complete; cancel: result=cancel.
     */
    private void registration(Request r) throws IOException {
        Map<String, String> form = r.method.equals("POST") ? parseForm(r.bodyText()) : r.query;
        String back = form.get("return");
        if (back == null || form.getOrDefault("country", "").isEmpty()) {
            r.reply(400, "text/plain", "return and country needed");
        } else if (r.method.equals("POST")) {
            String id = "user-" + UUID.randomUUID().toString().substring(0, 8);
            String name = form.getOrDefault("username", "").trim().isEmpty() ? id : form.get("username").trim();
            Files.write(dataDir.resolve("user.json"), ("{\"sub\":" + q(id) + ",\"preferred_username\":" + q(name)
                    + ",\"name\":" + q(name) + ",\"country\":" + q(form.get("country")) + ",\"locale\":"
                    + q(form.getOrDefault("language", "en")) + ",\"roles\":[" + q(form.getOrDefault("type", "patient"))
                    + "]}").getBytes(StandardCharsets.UTF_8));
            redirect(r, back, "complete");
        } else {
            r.reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>Create your account ("
                    + html(form.get("country")) + ")</h1><form method=\"post\" action=\"/syvador/app/registration\">"
                    + hidden(form, "country", "type", "language", "return")
                    + "<p><label>User name <input type=\"text\" name=\"username\" value=\"\"></label></p>"
                    + "<button type=\"submit\">Create account</button></form>" + cancel(back) + "</body></html>");
        }
    }

    /**
     * /syvador/patient/otc?redirect=PAGE&code=..&return=URL: the page for the user the one-time
     * code names. /app/reconsent: one choice for each consent text the server holds; the submit
     * stores the answers (answers/USER.json, the list under "consents") and opens
     * URL?result=complete. /mobile/account-delete: the submit removes the account (user.json, its
     * answers and sessions) and opens URL?result=complete (error when the server holds no such
     * account). /app/data-sharing/care-partner: the user's data sharing, returning to URL. Cancel
     * opens URL?result=cancel. An unknown code gets 403; a submit uses the code up.
     */
    private void accountPage(Request r) throws IOException {
        Map<String, String> form = r.method.equals("POST") ? parseForm(r.bodyText()) : r.query;
        String back = form.get("return");
        String redirect = form.getOrDefault("redirect", "");
        String user = oneTimeCodes.get(form.getOrDefault("code", ""));
        if (back == null || user == null) {
            r.reply(403, "text/plain", "unknown one-time code");
            return;
        }
        String consents = consentsJson();
        String head = "<!DOCTYPE html><html><body><form method=\"post\" action=\"/syvador/patient/otc\">"
                + hidden(form, "code", "redirect", "language", "return");
        if (redirect.equals("/app/reconsent") && r.method.equals("POST")) {
            oneTimeCodes.remove(form.get("code"));
            StringBuilder answers = new StringBuilder();
            for (String consent : consentObjects(consents)) {
                answers.append(answers.length() == 0 ? "" : ",").append("{\"key\":").append(q(field(consent, "key")))
                        .append(",\"accepted\":").append(form.containsKey(field(consent, "key"))).append('}');
            }
            Path file = dataDir.resolve("answers").resolve(user + ".json");
            Files.createDirectories(file.getParent());
            Files.write(file, ("{\"version\":" + q(version(consents)) + ",\"consents\":[" + answers + "]}")
                    .getBytes(StandardCharsets.UTF_8));
            redirect(r, back, "complete");
        } else if (redirect.equals("/app/reconsent")) {
            StringBuilder page = new StringBuilder(head).append("<h1>Your consents</h1>");
            for (String consent : consentObjects(consents)) {
                page.append("<p><label><input type=\"checkbox\" name=\"").append(html(field(consent, "key")))
                        .append("\" value=\"true\"> ").append(html(field(consent, "name")))
                        .append(field(consent, "consentType").equals("REQUIRED") ? " (required)" : "").append("</label></p>");
            }
            r.reply(200, "text/html; charset=utf-8", page + "<button type=\"submit\">Submit</button></form>"
                    + cancel(back) + "</body></html>");
        } else if (redirect.equals("/mobile/account-delete") && r.method.equals("POST")) {
            oneTimeCodes.remove(form.get("code"));
            boolean held = Files.exists(dataDir.resolve("user.json")) && userId().equals(user);
            if (held) {
                Files.delete(dataDir.resolve("user.json"));
                Files.deleteIfExists(dataDir.resolve("answers").resolve(user + ".json"));
                tokens.values().removeIf(user::equals);
            }
            redirect(r, back, held ? "complete" : "error");
        } else if (redirect.equals("/mobile/account-delete")) {
            r.reply(200, "text/html; charset=utf-8", head + "<h1>Delete the account " + html(user)
                    + "</h1><button type=\"submit\">Delete account</button></form>" + cancel(back) + "</body></html>");
        } else if (redirect.equals("/app/data-sharing/care-partner")) {
            r.reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>Data sharing of " + html(user)
                    + "</h1><p>Care partners: none</p><p><a href=\"" + html(back) + "\">Done</a></p></body></html>");
        } else {
            r.reply(404, "text/plain", "not found");
        }
    }

    /** Opens the page's return URL with the result. */
    private static void redirect(Request r, String back, String result) throws IOException {
        String location = withResult(back, result);
        r.exchange.getResponseHeaders().add("Location", location);
        r.reply(302, "text/plain", location);
    }

    private static String cancel(String back) {
        return "<p><a href=\"" + html(withResult(back, "cancel")) + "\">Cancel</a></p>";
    }

    /** The page's return URL with the result the app's parser reads. */
    private static String withResult(String back, String result) {
        return back + (back.contains("?") ? "&" : "?") + "result=" + result;
    }

    /** The request's fields, handed on with the form. */
    private static String hidden(Map<String, String> form, String... names) {
        StringBuilder fields = new StringBuilder();
        for (String name : names) {
            if (form.containsKey(name)) {
                fields.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                        .append(html(form.get(name))).append("\">");
            }
        }
        return fields.toString();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
