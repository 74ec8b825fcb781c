/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver and Gson) with in-memory state seeded from seed.json beside
 * this file. It serves the passenger API the app's Retrofit interfaces declare, the sign-in
 * service (OpenID discovery, authorize, token) and the analytics collector, and computes every
 * answer from the requests it got. Tests and the start driver call start(port), stop(), reset().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BackendServer {

    private static final Gson GSON = new Gson();
    private static final long ACCESS_TOKEN_SECONDS = 3600;
    private static HttpServer server;
    private static String base;
    private static State state;

    private BackendServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port), or returns the running one's base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) return base;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
        return base;
    }

    public static void stop() {
        // stopped outside the lock: stop waits for the request on hand, which may be waiting for it
        HttpServer running;
        synchronized (BackendServer.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    /** Puts the state back to the seed: users' data, bookings, tokens, recorded events and requests. */
    public static synchronized void reset() {
        state = new State(loadSeed());
        PaymentRoutes.requireAuthorization(false);
    }

    public static String baseUrl() {
        return base;
    }

    /** The analytics payloads the collector received, oldest first. */
    public static synchronized List<JsonObject> collectorEvents() {
        return new ArrayList<>(state.events);
    }

    /** The requests the server received: method, path, query and headers (lower-case names). */
    public static synchronized List<JsonObject> requests() {
        return new ArrayList<>(state.requests);
    }

    /** The bookings as the server keeps them (the requests' bodies with id, owner and status), oldest first. */
    public static synchronized List<JsonObject> bookings() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.bookings) all.add(e.getAsJsonObject().deepCopy());
        return all;
    }

    /** Signs the account in as the token endpoint would after the code flow; gives its token response. */
    public static synchronized JsonObject signIn(String sub) {
        return state.issueTokens(sub, null);
    }

    /** Every access token issued so far is refused from now on (refresh tokens stay valid). */
    public static synchronized void expireAccessTokens() {
        state.expired.addAll(state.issued);
    }

    private static JsonObject loadSeed() {
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not found: " + path, e);
        }
    }

    // ---- HTTP plumbing ----

    static final class Reply {
        final int status;
        final String body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body == null ? null : body instanceof String ? (String) body : GSON.toJson(body);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static final class Request {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final Map<String, String> headers = new HashMap<>();
        final String body;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = parseForm(ex.getRequestURI().getRawQuery());
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        Double d(String name) {
            String v = q(name);
            return v == null || v.isEmpty() ? null : Double.valueOf(v);
        }

        int i(String name, int otherwise) {
            String v = q(name);
            return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
        }

        JsonObject json() {
            return body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(ex);
            synchronized (BackendServer.class) {
                state.record(req);
                reply = state.route(req);
            }
        } catch (RuntimeException e) {
            reply = error(400, "REQUEST-01", "bad request: " + e);
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        if (reply.body != null && !reply.headers.containsKey("Content-Type")) {
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return map;
    }

    static Reply error(int status, String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("id", UUID.randomUUID().toString());
        e.addProperty("message", message);
        e.addProperty("code", code);
        e.addProperty("httpStatusCode", status);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return new Reply(status, body);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    // ---- in-memory state and the routes ----

    static final class State {
        final JsonObject seed;
        final byte[] secret = new byte[32];
        final Map<String, JsonObject> codes = new HashMap<>();
        final Map<String, String> refreshTokens = new HashMap<>();
        final Set<String> issued = new HashSet<>();
        final Set<String> expired = new HashSet<>();
        final Map<String, JsonObject> settings = new HashMap<>();
        final Map<String, JsonArray> coupons = new HashMap<>();
        final Map<String, JsonArray> cards = new HashMap<>();
        final Map<String, JsonArray> favourites = new HashMap<>();
        final JsonArray bookings = new JsonArray();
        final Map<String, JsonObject> ratings = new HashMap<>();
        final List<JsonObject> events = new ArrayList<>();
        final List<JsonObject> requests = new ArrayList<>();
        final ProfileRoutes profileRoutes = new ProfileRoutes(this);
        final PaymentRoutes paymentRoutes = new PaymentRoutes(this);
        final RideRoutes rideRoutes = new RideRoutes(this);
        int nextId = 1;

        State(JsonObject seed) {
            this.seed = seed;
            new SecureRandom().nextBytes(secret);
            for (JsonElement e : seed.getAsJsonArray("bookings")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.add("origin", location(place(b.get("origin").getAsString())));
                b.add("destination", location(place(b.get("destination").getAsString())));
                bookings.add(b);
            }
        }

        String newId(String prefix) {
            return prefix + "-" + (nextId++) + "-" + Long.toHexString(System.nanoTime() & 0xffffff);
        }

        void record(Request req) {
            JsonObject r = new JsonObject();
            r.addProperty("method", req.method);
            r.addProperty("path", req.path);
            r.add("query", GSON.toJsonTree(req.query));
            r.add("headers", GSON.toJsonTree(req.headers));
            requests.add(r);
        }

        Reply route(Request req) {
            String p = req.path;
            String m = req.method;
            if (p.equals("/.well-known/openid-configuration")) return discovery();
            if (p.equals("/oauth/authorize")) return authorize(req);
            if (p.equals("/oauth/token") && m.equals("POST")) return token(req);
            if (p.equals("/oauth/jwks")) return new Reply(200, "{\"keys\":[]}");
            if (p.equals("/com.snowplowanalytics.snowplow/tp2") && m.equals("POST")) return collect(req.json().getAsJsonArray("data"));
            // The GET pixel endpoint records its query as one event and answers 200 with an empty
            // body, unlike Snowplow's collector, which answers with a one-pixel GIF.
            if (p.equals("/i") && m.equals("GET")) {
                JsonArray one = new JsonArray();
                one.add(GSON.toJsonTree(flat(req.query)));
                return collect(one);
            }
            if (p.equals("/collector/events")) return new Reply(200, GSON.toJson(events));
            String sub = bearer(req);
            if (sub == null) return error(401, "AUTH-401", "missing, invalid or expired access token");
            BackendServer.Reply profileReply = profileRoutes.route(m, p, req, sub);
            if (profileReply != null) return profileReply;
            BackendServer.Reply paymentReply = paymentRoutes.route(m, p, sub);
            if (paymentReply != null) return paymentReply;
            String[] s = p.substring(1).split("/");
            String key = m + " " + p.replaceAll("/v\\d/(payment/methods|history/details|ratings/bookings|geo/suggestions|bookings|favourites)/[^/]+", "/V/$1/{id}").replaceFirst("^/v\\d/", "/V/");
            String id = s[s.length - 1];
            BackendServer.Reply rideReply = rideRoutes.route(m, key, sub, s.length > 2 ? s[2] : id, req);
            if (rideReply != null) return rideReply;
            if (m.equals("GET") && p.startsWith("/v3/offersEta/")) return offers(req, id);
            switch (key) {
                case "GET /V/history/me": return history(req, sub);
                case "GET /V/history/details/{id}": return historyDetails(sub, id);
                case "GET /V/eta/pickup": return eta(req);
                case "GET /V/me/settings": return new Reply(200, settings.getOrDefault(sub, new JsonObject()));
                case "PUT /V/me/settings": settings.put(sub, req.json()); return new Reply(204, null);
                case "GET /V/payment/methods/{id}": return id.equals("me") ? new Reply(200, list(cards, sub)) : notFound();
                case "POST /V/payment/methods": return paymentSetup();
                case "POST /V/payment/methods/{id}": return paymentMethod(sub, id);
                case "DELETE /V/payment/methods/{id}": return remove(list(cards, sub), "id", id, "PAYMENT-SERVICE-404");
                case "GET /V/coverage": return coverage(req);
                case "GET /V/coupons": return coupons(req, sub);
                case "POST /V/coupons": return redeem(req, sub);
                case "POST /V/fare": return fare(req.json());
                case "GET /V/driver-states": return drivers(req);
                case "POST /V/ratings/bookings/{id}": return rate(req, sub, id);
                case "GET /V/geo/suggestions": return suggestions(req);
                case "GET /V/geo/suggestions/{id}": return suggestionDetails(id);
                case "GET /V/geo/geocoder/reverse": return reverse(req);
                case "POST /V/bookings": return createBooking(req.json(), sub);
                case "GET /V/bookings/{id}": return booking(sub, id) == null ? notFound() : new Reply(200, bookingJson(booking(sub, id)));
                case "POST /V/bookings/{id}/cancel": return cancelBooking(sub, s[s.length - 2]);
                case "GET /V/business/custom-fields": return customFields(sub);
                case "GET /V/favourites": return favouriteList(req, sub);
                case "POST /V/favourites": return addFavourite(req.json(), sub);
                case "PUT /V/favourites/{id}": return updateFavourite(req.json(), sub, id);
                case "DELETE /V/favourites/{id}": return remove(list(favourites, sub), "id", id, "FAVORITE-ADDRESS-SERVICE-404");
                default: return notFound();
            }
        }

        static Reply notFound() {
            return error(404, "NOT-FOUND", "no such resource");
        }

        static JsonArray list(Map<String, JsonArray> map, String sub) {
            return map.computeIfAbsent(sub, k -> new JsonArray());
        }

        static Reply remove(JsonArray array, String field, String value, String code) {
            for (int i = 0; i < array.size(); i++) {
                if (value.equals(str(array.get(i).getAsJsonObject(), field))) {
                    array.remove(i);
                    return new Reply(204, null);
                }
            }
            return error(404, code, "not found: " + value);
        }

        // ---- sign-in ----

        String issuer() {
            return base.substring(0, base.length() - 1);
        }

        Reply discovery() {
            JsonObject d = new JsonObject();
            d.addProperty("issuer", issuer());
            d.addProperty("authorization_endpoint", base + "oauth/authorize");
            d.addProperty("token_endpoint", base + "oauth/token");
            d.addProperty("jwks_uri", base + "oauth/jwks");
            d.add("response_types_supported", GSON.toJsonTree(new String[]{"code"}));
            d.add("subject_types_supported", GSON.toJsonTree(new String[]{"public"}));
            d.add("id_token_signing_alg_values_supported", GSON.toJsonTree(new String[]{"HS256"}));
            d.add("grant_types_supported", GSON.toJsonTree(new String[]{"authorization_code", "refresh_token"}));
            return new Reply(200, d);
        }

        JsonObject client() {
            return seed.getAsJsonObject("client");
        }

        /**
         * There is no sign-in step: a code is issued at once for the first seeded account, or for
         * the last one whose acr suffix appears in acr_values. An OpenID provider, by contrast,
         * authenticates the user before redirecting with a code.
         */
        Reply authorize(Request req) {
            String redirect = req.q("redirect_uri");
            if (!str(client(), "clientId").equals(req.q("client_id")) || !str(client(), "redirectUri").equals(redirect)) {
                return error(400, "invalid_client", "unknown client id or redirect uri");
            }
            String state = req.q("state") == null ? "" : "&state=" + enc(req.q("state"));
            if (!"code".equals(req.q("response_type"))) {
                return new Reply(302, null).header("Location", redirect + "?error=unsupported_response_type" + state);
            }
            JsonObject account = accounts().get(0).getAsJsonObject();
            String acrValues = req.q("acr_values");
            if (acrValues != null) {
                for (JsonElement e : accounts()) {
                    String acr = str(e.getAsJsonObject(), "acr");
                    if (acrValues.contains(acr.substring(acr.indexOf(':', 4) + 1))) account = e.getAsJsonObject();
                }
            }
            String code = b64(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            JsonObject grant = new JsonObject();
            grant.addProperty("sub", str(account, "sub"));
            grant.addProperty("redirect_uri", redirect);
            grant.addProperty("nonce", req.q("nonce"));
            grant.addProperty("code_challenge", req.q("code_challenge"));
            grant.addProperty("code_challenge_method", req.q("code_challenge_method"));
            codes.put(code, grant);
            return new Reply(302, null).header("Location", redirect + "?code=" + enc(code) + state);
        }

        Reply token(Request req) {
            Map<String, List<String>> form = parseForm(req.body);
            String clientId = first(form, "client_id");
            if (!str(client(), "clientId").equals(clientId)) return oauthError("invalid_client");
            String grantType = first(form, "grant_type");
            if ("authorization_code".equals(grantType)) {
                JsonObject grant = codes.remove(String.valueOf(first(form, "code")));
                if (grant == null || !str(grant, "redirect_uri").equals(first(form, "redirect_uri"))) return oauthError("invalid_grant");
                String challenge = str(grant, "code_challenge");
                if (challenge != null && !challenge.equals(pkce(first(form, "code_verifier"), str(grant, "code_challenge_method")))) {
                    return oauthError("invalid_grant");
                }
                return new Reply(200, issueTokens(str(grant, "sub"), str(grant, "nonce")));
            }
            if ("refresh_token".equals(grantType)) {
                String sub = refreshTokens.get(String.valueOf(first(form, "refresh_token")));
                if (sub == null) return oauthError("invalid_grant");
                JsonObject tokens = issueTokens(sub, null);
                refreshTokens.remove(tokens.get("refresh_token").getAsString());
                tokens.addProperty("refresh_token", first(form, "refresh_token"));
                return new Reply(200, tokens);
            }
            return oauthError("unsupported_grant_type");
        }

        static String pkce(String verifier, String method) {
            if (verifier == null) return null;
            if (!"S256".equals(method)) return verifier;
            try {
                return b64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        static Reply oauthError(String error) {
            return new Reply(400, "{\"error\":\"" + error + "\"}");
        }

        static String first(Map<String, List<String>> form, String name) {
            List<String> v = form.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        JsonArray accounts() {
            return seed.getAsJsonArray("accounts");
        }

        JsonObject issueTokens(String sub, String nonce) {
            JsonObject account = null;
            for (JsonElement e : accounts()) if (str(e.getAsJsonObject(), "sub").equals(sub)) account = e.getAsJsonObject();
            if (account == null) throw new IllegalArgumentException("no account " + sub);
            long now = Instant.now().getEpochSecond();
            String jti = UUID.randomUUID().toString();
            issued.add(jti);
            JsonObject access = new JsonObject();
            access.addProperty("iss", issuer());
            access.addProperty("sub", sub);
            access.add("aud", GSON.toJsonTree(new String[]{base}));
            access.addProperty("iat", now);
            access.addProperty("exp", now + ACCESS_TOKEN_SECONDS);
            access.addProperty("jti", jti);
            access.addProperty("scope", "openid offline");
            JsonObject id = account.deepCopy();
            id.addProperty("iss", issuer());
            id.add("aud", GSON.toJsonTree(new String[]{str(client(), "clientId")}));
            id.addProperty("iat", now);
            id.addProperty("auth_time", now);
            id.addProperty("rat", now);
            id.addProperty("exp", now + ACCESS_TOKEN_SECONDS);
            id.addProperty("jti", UUID.randomUUID().toString());
            id.addProperty("sid", jti);
            if (nonce != null) id.addProperty("nonce", nonce);
            String refresh = b64(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            refreshTokens.put(refresh, sub);
            JsonObject t = new JsonObject();
            t.addProperty("access_token", jwt(access));
            t.addProperty("token_type", "Bearer");
            t.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
            t.addProperty("refresh_token", refresh);
            t.addProperty("id_token", jwt(id));
            t.addProperty("scope", "openid offline");
            return t;
        }

        String jwt(JsonObject claims) {
            String signed = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + b64(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
            return signed + "." + b64(hmac(signed));
        }

        byte[] hmac(String text) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(secret, "HmacSHA256"));
                return mac.doFinal(text.getBytes(StandardCharsets.US_ASCII));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /** The account of a valid, unexpired bearer access token, else null. */
        String bearer(Request req) {
            String auth = req.headers.get("authorization");
            if (auth == null || !auth.startsWith("Bearer ")) return null;
            String[] parts = auth.substring(7).trim().split("\\.");
            if (parts.length != 3 || !MessageDigest.isEqual(b64(hmac(parts[0] + "." + parts[1])).getBytes(StandardCharsets.US_ASCII),
                    parts[2].getBytes(StandardCharsets.US_ASCII))) return null;
            JsonObject claims = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (expired.contains(str(claims, "jti")) || claims.get("exp").getAsLong() < Instant.now().getEpochSecond()) return null;
            return str(claims, "sub");
        }

        // ---- analytics collector ----

        Reply collect(JsonArray payloads) {
            for (JsonElement e : payloads) {
                JsonObject event = e.getAsJsonObject();
                // Base64 payloads (ue_px, cx) are kept and also decoded beside them (ue_pr, co).
                decode(event, "ue_px", "ue_pr");
                decode(event, "cx", "co");
                events.add(event);
            }
            return new Reply(200, null);
        }

        static void decode(JsonObject event, String from, String to) {
            if (event.has(from) && !event.has(to)) {
                event.addProperty(to, new String(Base64.getUrlDecoder().decode(event.get(from).getAsString().trim()), StandardCharsets.UTF_8));
            }
        }

        static Map<String, String> flat(Map<String, List<String>> query) {
            Map<String, String> map = new LinkedHashMap<>();
            query.forEach((k, v) -> map.put(k, v.get(0)));
            return map;
        }

        // ---- geography ----

        static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
            double dLat = Math.toRadians(lat2 - lat1);
            double dLon = Math.toRadians(lon2 - lon1);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        }

        static double km(JsonObject a, JsonObject b) {
            return distanceKm(a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble(), b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble());
        }

        static JsonObject point(Double lat, Double lon) {
            JsonObject p = new JsonObject();
            p.addProperty("latitude", lat);
            p.addProperty("longitude", lon);
            return p;
        }

        boolean covered(double lat, double lon) {
            JsonArray polygon = seed.getAsJsonArray("coverage");
            boolean inside = false;
            for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
                double yi = polygon.get(i).getAsJsonArray().get(0).getAsDouble(), xi = polygon.get(i).getAsJsonArray().get(1).getAsDouble();
                double yj = polygon.get(j).getAsJsonArray().get(0).getAsDouble(), xj = polygon.get(j).getAsJsonArray().get(1).getAsDouble();
                if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
            }
            return inside;
        }

        Reply coverage(Request req) {
            JsonObject c = new JsonObject();
            c.addProperty("coverage", covered(req.d("latitude"), req.d("longitude")));
            return new Reply(200, c);
        }

        /** Seconds for the nearest available driver of the fleet (any fleet when null) to reach the point. */
        Integer etaSeconds(JsonObject at, String fleetId) {
            Double best = null;
            for (JsonElement e : seed.getAsJsonArray("drivers")) {
                JsonObject d = e.getAsJsonObject();
                if (!"available".equals(str(d, "status")) || fleetId != null && !fleetId.equals(str(d, "fleetId"))) continue;
                double km = km(at, d);
                if (best == null || km < best) best = km;
            }
            return best == null ? null : etaSeconds(best);
        }

        /** Seconds to drive the distance: 30 km/h in town, one minute at least. */
        static int etaSeconds(double km) {
            return (int) Math.max(60, Math.round(km / 30 * 3600));
        }

        Reply eta(Request req) {
            JsonObject r = new JsonObject();
            r.addProperty("duration", etaSeconds(point(req.d("latitude"), req.d("longitude")), null));
            return new Reply(200, r);
        }

        Reply drivers(Request req) {
            JsonObject at = point(req.d("latitude"), req.d("longitude"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("drivers")) {
                JsonObject d = e.getAsJsonObject();
                if (req.q("status") == null || req.q("status").equals(str(d, "status"))) found.add(d);
            }
            found.sort((a, b) -> Double.compare(km(at, a), km(at, b)));
            JsonArray out = new JsonArray();
            long now = Instant.now().toEpochMilli();
            for (JsonObject d : found.subList(0, Math.min(found.size(), req.i("limit", found.size())))) {
                JsonObject s = new JsonObject();
                s.addProperty("driverId", str(d, "driverId"));
                s.addProperty("fleetId", str(d, "fleetId"));
                JsonObject status = new JsonObject();
                status.addProperty("lastUpdatedAt", now);
                status.addProperty("status", str(d, "status"));
                s.add("driverStatus", status);
                JsonObject loc = point(d.get("latitude").getAsDouble(), d.get("longitude").getAsDouble());
                loc.addProperty("lastUpdatedAt", now);
                s.add("driverLocation", loc);
                out.add(s);
            }
            return new Reply(200, out);
        }

        JsonObject place(String id) {
            for (JsonElement e : seed.getAsJsonArray("places")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
            return null;
        }

        static JsonObject placeJson(JsonObject place) {
            JsonObject p = new JsonObject();
            p.add("address", place.get("address"));
            p.add("coordinates", point(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble()));
            p.addProperty("description", str(place, "description"));
            return p;
        }

        static JsonObject location(JsonObject place) {
            JsonObject l = point(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
            l.addProperty("address", str(place, "description"));
            return l;
        }

        static String fold(String s) {
            return java.text.Normalizer.normalize(s, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
        }

        Reply suggestions(Request req) {
            String search = fold(req.q("search") == null ? "" : req.q("search"));
            Double lat = req.d("latitude"), lon = req.d("longitude");
            String country = req.q("restrictInCountryCode");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject();
                if (!fold(str(p, "description")).contains(search)) continue;
                if (country != null && !country.isEmpty() && !country.equalsIgnoreCase(str(p.getAsJsonObject("address"), "countryCode"))) continue;
                if (lat != null && lon != null && req.q("radius") != null && km(point(lat, lon), p) * 1000 > req.i("radius", 0)) continue;
                found.add(p);
            }
            if (lat != null && lon != null) found.sort((a, b) -> Double.compare(km(point(lat, lon), a), km(point(lat, lon), b)));
            JsonArray out = new JsonArray();
            for (JsonObject p : found) {
                JsonObject s = new JsonObject();
                s.addProperty("id", str(p, "id"));
                s.addProperty("description", str(p, "description"));
                JsonObject info = new JsonObject();
                info.add("coordinates", point(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()));
                s.add("info", info);
                out.add(s);
            }
            JsonObject r = new JsonObject();
            r.addProperty("source", "stand-in");
            r.add("suggestions", out);
            return new Reply(200, r);
        }

        Reply suggestionDetails(String id) {
            JsonObject p = place(id);
            if (p == null) return error(404, "GEO-SERVICE-404", "unknown suggestion " + id);
            JsonObject r = placeJson(p);
            r.addProperty("source", "stand-in");
            r.addProperty("id", id);
            return new Reply(200, r);
        }

        Reply reverse(Request req) {
            JsonObject at = point(req.d("latitude"), req.d("longitude"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("places")) found.add(e.getAsJsonObject());
            found.sort((a, b) -> Double.compare(km(at, a), km(at, b)));
            JsonArray results = new JsonArray();
            for (JsonObject p : found.subList(0, Math.min(found.size(), req.i("limit", 1)))) results.add(placeJson(p));
            JsonObject r = new JsonObject();
            r.addProperty("source", "stand-in");
            r.add("results", results);
            return new Reply(200, r);
        }

        // ---- offers and fares ----

        JsonObject offer(String offerId) {
            for (JsonElement f : seed.getAsJsonArray("fleets")) {
                for (JsonElement o : f.getAsJsonObject().getAsJsonArray("offers")) {
                    if (o.getAsJsonObject().get("id").getAsString().equals(offerId)) {
                        JsonObject offer = o.getAsJsonObject().deepCopy();
                        offer.addProperty("fleetId", str(f.getAsJsonObject(), "fleetId"));
                        return offer;
                    }
                }
            }
            return null;
        }

        Reply offers(Request req, String offerType) {
            JsonObject pickup = point(req.d("pickupLatitude"), req.d("pickupLongitude"));
            if (!covered(req.d("pickupLatitude"), req.d("pickupLongitude"))) return error(400, "OFFER-SERVICE-10", "no fleet serves this pickup");
            JsonArray fleets = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("fleets")) {
                JsonObject f = e.getAsJsonObject();
                if (!f.getAsJsonArray("offerTypes").contains(new com.google.gson.JsonPrimitive(offerType))) continue;
                JsonObject fleet = new JsonObject();
                fleet.addProperty("fleetId", str(f, "fleetId"));
                fleet.addProperty("companyName", str(f, "companyName"));
                fleet.addProperty("type", str(f, "type"));
                JsonArray offers = new JsonArray();
                for (JsonElement o : f.getAsJsonArray("offers")) {
                    JsonObject offer = offer(o.getAsJsonObject().get("id").getAsString());
                    offer.remove("fare");
                    JsonObject eta = new JsonObject();
                    eta.addProperty("duration", etaSeconds(pickup, str(f, "fleetId")));
                    offer.add("eta", eta);
                    offers.add(offer);
                }
                fleet.add("offers", offers);
                fleets.add(fleet);
            }
            return new Reply(200, fleets);
        }

        Reply fare(JsonObject body) {
            JsonObject offer = offer(str(body, "offerId"));
            if (offer == null) return error(404, "FARE-SERVICE-404", "unknown offer");
            JsonObject rule = offer.getAsJsonObject("fare");
            double price = Math.round((rule.get("base").getAsDouble() + rule.get("perKm").getAsDouble()
                    * km(body.getAsJsonObject("origin"), body.getAsJsonObject("destination"))) * 100) / 100.0;
            JsonObject r = new JsonObject();
            r.addProperty("price", price);
            r.addProperty("roundedPrice", (double) Math.round(price));
            r.addProperty("type", str(rule, "type"));
            return new Reply(200, r);
        }

        // ---- coupons ----

        Reply coupons(Request req, String sub) {
            String fleetId = req.q("offerId") == null ? null : str(offer(req.q("offerId")), "fleetId");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : list(coupons, sub)) {
                JsonObject c = e.getAsJsonObject();
                if ("active".equals(req.q("filter")) && instant(str(c, "expirationDate")).isBefore(Instant.now())) continue;
                if (fleetId != null && c.has("fleetId") && !fleetId.equals(str(c, "fleetId"))) continue;
                found.add(c);
            }
            return new Reply(200, page(found, req.i("page", 0), req.i("maxPerPage", 10)));
        }

        static JsonArray page(List<? extends JsonElement> all, int page, int size) {
            JsonArray out = new JsonArray();
            for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) out.add(all.get(i));
            return out;
        }

        Reply redeem(Request req, String sub) {
            String code = str(req.json(), "code");
            JsonObject coupon = null;
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code == null ? "" : code.trim())) coupon = e.getAsJsonObject();
            }
            if (coupon == null) return error(400, "COUPON-SERVICE-01", "invalid promo code");
            if (instant(str(coupon, "expirationDate")).isBefore(Instant.now())) return error(400, "COUPON-SERVICE-02", "expired promo code");
            JsonArray mine = list(coupons, sub);
            if (mine.contains(coupon)) return error(400, "COUPON-SERVICE-03", "promo code already applied");
            mine.add(coupon);
            JsonArray added = new JsonArray();
            added.add(coupon);
            return new Reply(201, added);
        }

        // ---- payment methods ----

        Reply paymentSetup() {
            JsonObject r = new JsonObject();
            r.addProperty("secret", newId("seti") + "_secret_" + b64(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)).substring(0, 12));
            return new Reply(201, r);
        }

        /** A payment method set up with the payment provider is attached to the user, or made the first (default) one. */
        Reply paymentMethod(String sub, String id) {
            JsonArray mine = list(cards, sub);
            JsonObject card = null;
            for (int i = 0; i < mine.size(); i++) {
                if (id.equals(str(mine.get(i).getAsJsonObject(), "id"))) card = mine.remove(i).getAsJsonObject();
            }
            if (card == null) {
                card = new JsonObject();
                card.addProperty("id", id);
                card.add("expiration", new JsonObject());
            }
            JsonArray reordered = new JsonArray();
            reordered.add(card);
            reordered.addAll(mine);
            cards.put(sub, reordered);
            return new Reply(204, null);
        }

        // ---- bookings, history and ratings ----

        JsonObject booking(String sub, String id) {
            for (JsonElement e : bookings) {
                JsonObject b = e.getAsJsonObject();
                if (id.equals(str(b, "id")) && sub.equals(str(b, "sub"))) return rideRoutes.advance(b);
            }
            return null;
        }

        Reply createBooking(JsonObject body, String sub) {
            JsonObject offer = offer(str(body, "offerId"));
            if (offer == null) return error(400, "BOOKING-SERVICE-01", "unknown offer");
            JsonObject origin = body.getAsJsonObject("origin");
            if (origin == null || !covered(origin.get("latitude").getAsDouble(), origin.get("longitude").getAsDouble())) {
                return error(400, "BOOKING-COMMAND-56", "pickup outside the coverage area");
            }
            if (body.has("pickupTime") && !body.get("pickupTime").isJsonNull()) {
                // one pre-booking a user and pickup time
                Instant at = instant(str(body, "pickupTime"));
                for (JsonElement e : bookings) {
                    JsonObject other = e.getAsJsonObject();
                    if (sub.equals(str(other, "sub")) && "future".equals(category(other)) && instant(str(other, "pickupTime")).equals(at)) {
                        return error(409, "BOOKING-COMMAND-58", "a booking for that time already exists");
                    }
                }
            }
            JsonObject b = body.deepCopy();
            b.addProperty("id", newId("booking"));
            b.addProperty("sub", sub);
            b.addProperty("status", "authorised");
            b.addProperty("createdAt", Instant.now().toString());
            if (!b.has("pickupTime") || b.get("pickupTime").isJsonNull()) b.addProperty("pickupTime", Instant.now().toString());
            if (b.has("tip") && b.get("tip").isJsonObject()) {
                // A booking placed with a tip keeps it as a tip saved on the ride does.
                JsonObject tip = b.getAsJsonObject("tip");
                b.add("tip", tip.get("value"));
                b.add("tipBase", tip.get("base"));
            }
            if (b.has("destination") && !b.get("destination").isJsonNull()) {
                b.addProperty("price", fare(body).body == null ? 0 : new JsonParser().parse(fare(body).body).getAsJsonObject().get("price").getAsDouble());
            }
            bookings.add(b);
            JsonObject r = new JsonObject();
            r.addProperty("id", str(b, "id"));
            r.addProperty("status", "authorised");
            String secret = PaymentRoutes.authorizationSecret(str(b, "id"));
            if (secret != null) r.addProperty("authorizationClientSecret", secret);
            return new Reply(201, r);
        }

        Reply cancelBooking(String sub, String id) {
            JsonObject b = booking(sub, id);
            if (b == null) return notFound();
            if (!"current".equals(category(b)) && !"future".equals(category(b))) return error(409, "BOOKING-SERVICE-09", "booking can't be cancelled");
            b.addProperty("status", "cancelled");
            return new Reply(204, null);
        }

        static String category(JsonObject b) {
            switch (str(b, "status")) {
                case "cancelled": case "noShow": case "deniedByDriver": case "deniedBySystem": case "matchFailed": return "cancelled";
                case "completed": case "completedStoredFare": case "removed": case "deletionPending": return "past";
                default:
                    boolean later = instant(str(b, "pickupTime")).isAfter(Instant.now().plusSeconds(15 * 60));
                    return later && !b.has("driverId") ? "future" : "current";
            }
        }

        JsonObject driver(JsonObject b) {
            if (!b.has("driverId")) return null;
            for (JsonElement e : seed.getAsJsonArray("drivers")) if (str(b, "driverId").equals(str(e.getAsJsonObject(), "driverId"))) return e.getAsJsonObject();
            return null;
        }

        JsonObject historyItem(JsonObject b) {
            JsonObject h = new JsonObject();
            h.addProperty("id", str(b, "id"));
            h.addProperty("bookingId", str(b, "id"));
            h.addProperty("createdAt", str(b, "createdAt"));
            h.addProperty("pickupTime", str(b, "pickupTime"));
            h.addProperty("timezone", "UTC");
            h.addProperty("status", str(b, "status"));
            h.add("origin", b.get("origin"));
            h.add("destination", b.get("destination"));
            JsonObject d = driver(b);
            if (d != null) {
                h.add("driver", driverJson(d));
                h.add("vehicle", vehicleJson(d));
            }
            JsonObject pricing = new JsonObject();
            pricing.add("discountedTotalPrice", b.get("price"));
            pricing.add("tip", b.get("tip"));
            h.add("pricing", pricing);
            return h;
        }

        static JsonObject driverJson(JsonObject d) {
            JsonObject j = new JsonObject();
            j.addProperty("id", str(d, "driverId"));
            j.addProperty("name", str(d, "name"));
            j.addProperty("license", str(d, "license"));
            j.add("currentPosition", point(d.get("latitude").getAsDouble(), d.get("longitude").getAsDouble()));
            return j;
        }

        static JsonObject vehicleJson(JsonObject d) {
            JsonObject v = d.getAsJsonObject("vehicle").deepCopy();
            v.addProperty("id", "vehicle-" + str(d, "driverId"));
            v.addProperty("licenceRegistration", str(v, "plate"));
            return v;
        }

        JsonObject bookingJson(JsonObject b) {
            JsonObject j = historyItem(b);
            j.remove("pricing");
            j.addProperty("etag", "1");
            JsonObject offer = offer(str(b, "offerId"));
            if (offer != null) offer.remove("fare");
            j.add("offer", offer);
            j.add("payment", b.get("payment"));
            j.add("notes", b.get("notes"));
            JsonObject d = driver(b);
            if (d != null) j.addProperty("estimatedTimeArrival", etaSeconds(b.getAsJsonObject("origin"), str(d, "fleetId")));
            if (d != null) j.addProperty("contactPhoneNumber", str(d, "phone"));
            else if ("authorised".equals(str(b, "status"))) j.add("waitingTime", rideRoutes.waitingTime(b));
            if (b.has("tipBase")) {
                JsonObject tip = new JsonObject();
                tip.add("value", b.get("tip"));
                tip.add("base", b.get("tipBase"));
                j.add("tip", tip);
            }
            return j;
        }

        Reply history(Request req, String sub) {
            List<String> filter = req.query.getOrDefault("filter[]", new ArrayList<>());
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : bookings) {
                JsonObject b = rideRoutes.advance(e.getAsJsonObject());
                if (sub.equals(str(b, "sub")) && (filter.isEmpty() || filter.contains(category(b)))) found.add(historyItem(b));
            }
            found.sort((a, b) -> str(b, "pickupTime").compareTo(str(a, "pickupTime")));
            int page = req.i("page", 0), size = req.i("maxPerPage", 10);
            Reply reply = new Reply(200, page(found, page, size));
            int last = Math.max(0, (found.size() - 1) / size);
            StringBuilder filters = new StringBuilder();
            for (String f : filter) filters.append("&filter[]=").append(enc(f));
            String link = base + "v1/history/me?maxPerPage=" + size + filters + "&page=";
            String header = "<" + link + last + ">; rel=\"last\"; per_page=\"" + size + "\"";
            if (page < last) header = "<" + link + (page + 1) + ">; rel=\"next\"; per_page=\"" + size + "\", " + header;
            return reply.header("Link", header);
        }

        Reply historyDetails(String sub, String id) {
            JsonObject b = booking(sub, id);
            return b == null ? notFound() : new Reply(200, historyItem(b));
        }

        Reply rate(Request req, String sub, String id) {
            JsonObject b = booking(sub, id);
            if (b == null) return notFound();
            if (!"past".equals(category(b))) return error(400, "RATING-SERVICE-01", "only a completed ride can be rated");
            if (ratings.containsKey(id)) return error(409, "RATING-SERVICE-02", "ride already rated");
            ratings.put(id, req.json());
            return new Reply(201, null);
        }

        // ---- business custom fields ----

        /** A business account's booking fields (its company's, from the seed); none for a personal account. */
        Reply customFields(String sub) {
            for (JsonElement e : accounts()) {
                JsonObject account = e.getAsJsonObject();
                if (sub.equals(str(account, "sub"))) {
                    JsonObject fields = seed.getAsJsonObject("customFields");
                    String company = str(account, "cname");
                    return new Reply(200, company != null && fields.has(company) ? fields.get(company) : new JsonArray());
                }
            }
            return notFound();
        }

        // ---- favourites ----

        Reply favouriteList(Request req, String sub) {
            JsonObject r = new JsonObject();
            List<JsonElement> customs = new ArrayList<>();
            for (JsonElement e : list(favourites, sub)) {
                String type = String.valueOf(str(e.getAsJsonObject(), "type")).toLowerCase();
                if (type.equals("home") || type.equals("work")) r.add(type, e);
                else customs.add(e);
            }
            int size = req.i("size", 10);
            r.add("customs", page(customs, req.i("skip", 0) / Math.max(1, size), size));
            return new Reply(200, r);
        }

        Reply addFavourite(JsonObject body, String sub) {
            JsonArray mine = list(favourites, sub);
            String type = String.valueOf(str(body, "type")).toLowerCase();
            for (int i = 0; i < mine.size(); i++) {
                // a new home or work address takes the place of the old one
                if ((type.equals("home") || type.equals("work")) && type.equalsIgnoreCase(str(mine.get(i).getAsJsonObject(), "type"))) mine.remove(i--);
            }
            if (mine.size() >= seed.get("favouriteLimit").getAsInt()) return error(400, "FAVORITE-ADDRESS-SERVICE-05", "favourite limit reached");
            JsonObject f = body.deepCopy();
            f.addProperty("id", newId("favourite"));
            mine.add(f);
            return new Reply(201, f);
        }

        Reply updateFavourite(JsonObject body, String sub, String id) {
            for (JsonElement e : list(favourites, sub)) {
                if (id.equals(str(e.getAsJsonObject(), "id"))) {
                    body.entrySet().forEach(kv -> e.getAsJsonObject().add(kv.getKey(), kv.getValue()));
                    e.getAsJsonObject().addProperty("id", id);
                    return new Reply(200, e);
                }
            }
            return error(404, "FAVORITE-ADDRESS-SERVICE-404", "unknown favourite " + id);
        }
    }

    static Instant instant(String iso) {
        return java.time.OffsetDateTime.parse(iso).toInstant();
    }

    static String str(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? null : o.get(name).getAsString();
    }
}
