/*
 * The backend stand-in's profile and device routes (part of BackendServer, which holds one of these
 * in its state): GET and PUT v1/me for the signed-in passenger's profile, first made from the
 * sign-in account's claims, and POST v1/me/devices, which records the installation's push token.
 * A PUT that leaves the email unverified sends (records) a verification mail in the language of
 * the request's Accept-Language.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProfileRoutes {
    private static final String[] EDITABLE = {"givenName", "familyName", "email", "communicationLanguage"};
    private static ProfileRoutes current;

    private final BackendServer.State state;
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> devices = new HashMap<>();
    private final List<JsonObject> mails = new ArrayList<>();

    ProfileRoutes(BackendServer.State state) {
        this.state = state;
        current = this;
    }

    /** The devices registered for the passenger, one per installation id. */
    public static List<JsonObject> devices(String sub) {
        synchronized (BackendServer.class) {
            return new ArrayList<>(current.devices.getOrDefault(sub, new HashMap<>()).values());
        }
    }

    /** The verification mails sent: to, language and the passenger (sub). */
    public static List<JsonObject> verificationMails() {
        synchronized (BackendServer.class) {
            return new ArrayList<>(current.mails);
        }
    }

    /** The reply for a profile or device route, or null for any other path. */
    BackendServer.Reply route(String method, String path, BackendServer.Request req, String sub) {
        String key = method + " " + path.replaceFirst("^/v\\d/", "/V/");
        switch (key) {
            case "GET /V/me": return new BackendServer.Reply(200, profile(sub));
            case "PUT /V/me": return update(sub, req);
            case "POST /V/me/devices": return register(sub, req.json());
            default: return null;
        }
    }

    JsonObject profile(String sub) {
        return profiles.computeIfAbsent(sub, k -> {
            JsonObject account = null;
            for (JsonElement e : state.accounts()) {
                if (sub.equals(BackendServer.str(e.getAsJsonObject(), "sub"))) account = e.getAsJsonObject();
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", sub);
            p.addProperty("givenName", BackendServer.str(account, "given_name"));
            p.addProperty("familyName", BackendServer.str(account, "family_name"));
            p.addProperty("email", BackendServer.str(account, "email"));
            p.addProperty("phone", BackendServer.str(account, "phone_number"));
            p.addProperty("communicationLanguage", BackendServer.str(account, "locale"));
            p.addProperty("analyticsId", "analytics-" + sub);
            p.addProperty("emailVerified", account != null && account.has("email_verified") && account.get("email_verified").getAsBoolean());
            return p;
        });
    }

    /** The fields the body holds replace the stored ones; a changed email is no longer verified. */
    BackendServer.Reply update(String sub, BackendServer.Request req) {
        JsonObject p = profile(sub);
        JsonObject body = req.json();
        String email = BackendServer.str(p, "email");
        for (String field : EDITABLE) {
            if (body.has(field) && !body.get(field).isJsonNull()) p.addProperty(field, body.get(field).getAsString());
        }
        String newEmail = BackendServer.str(p, "email");
        if (newEmail != null && !newEmail.equals(email)) p.addProperty("emailVerified", false);
        if (newEmail != null && !p.get("emailVerified").getAsBoolean()) {
            JsonObject mail = new JsonObject();
            mail.addProperty("sub", sub);
            mail.addProperty("to", newEmail);
            mail.addProperty("language", req.headers.get("accept-language"));
            mails.add(mail);
        }
        return new BackendServer.Reply(200, p);
    }

    BackendServer.Reply register(String sub, JsonObject body) {
        String installationId = BackendServer.str(body, "installationId");
        if (installationId == null || BackendServer.str(body, "pushToken") == null) {
            return BackendServer.error(400, "DEVICE-01", "installationId and pushToken are required");
        }
        devices.computeIfAbsent(sub, k -> new LinkedHashMap<>()).put(installationId, body);
        return new BackendServer.Reply(201, null);
    }
}
