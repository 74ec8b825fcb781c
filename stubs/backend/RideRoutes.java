/*
 * The backend stand-in's ride progress (part of BackendServer, which holds one of these in its
 * state). A booking for now moves on with the time that passes, one step each stepSeconds from its
 * start (its creation, or 15 minutes before a later pickup): the search for a driver (authorised),
 * the nearest available driver of the offer's fleet assigned and on the way (started), at the
 * pickup (onLocation), on the way to the destination (dispatched), the ride over (completed). Each
 * read of a booking brings it up to date; a cancelled one stays cancelled, and with no driver
 * free the search goes on, waiting for the fleet's confirmation. The routes here: the user's
 * bookings and a booking's tip.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;

public final class RideRoutes {
    private static final List<String> STEPS = Arrays.asList("authorised", "started", "onLocation", "dispatched", "completed");
    private static volatile int stepSeconds = 20;
    private final BackendServer.State state;

    RideRoutes(BackendServer.State state) {
        this.state = state;
    }

    /** How long each step of a ride lasts (20 s unless set). */
    public static void stepSeconds(int seconds) {
        stepSeconds = Math.max(1, seconds);
    }

    /** The reply for a route handled here, or null for any other path. */
    BackendServer.Reply route(String method, String key, String sub, String id, BackendServer.Request req) {
        if (method.equals("GET") && key.equals("GET /V/bookings")) {
            JsonArray mine = new JsonArray();
            for (JsonElement e : state.bookings) {
                JsonObject b = e.getAsJsonObject();
                if (sub.equals(BackendServer.str(b, "sub"))) mine.add(state.bookingJson(advance(b)));
            }
            return new BackendServer.Reply(200, mine);
        }
        if (key.equals("PUT /V/bookings/{id}/tip")) {
            JsonObject b = state.booking(sub, id);
            if (b == null) return BackendServer.State.notFound();
            if (!"current".equals(BackendServer.State.category(b))) return BackendServer.error(409, "BOOKING-SERVICE-10", "only a ride in progress takes a tip");
            JsonObject tip = req.json();
            if (tip == null || !tip.has("value") || tip.get("value").getAsDouble() < 0) return BackendServer.error(400, "BOOKING-SERVICE-11", "invalid tip");
            b.add("tip", tip.get("value"));
            b.add("tipBase", tip.get("base"));
            return new BackendServer.Reply(204, null);
        }
        return null;
    }

    /** Brings the booking's ride up to the time: the step its start and the step length give. */
    JsonObject advance(JsonObject b) {
        int step = STEPS.indexOf(BackendServer.str(b, "status"));
        if (step < 0 || step == STEPS.size() - 1) return b;
        Instant start = BackendServer.instant(BackendServer.str(b, "createdAt"));
        Instant early = BackendServer.instant(BackendServer.str(b, "pickupTime")).minusSeconds(15 * 60);
        if (early.isAfter(start)) start = early;
        long elapsed = Instant.now().toEpochMilli() - start.toEpochMilli();
        if (elapsed < 0) return b;
        int target = (int) Math.min(STEPS.size() - 1, elapsed / (stepSeconds * 1000L));
        if (target >= 1 && !b.has("driverId")) {
            JsonObject driver = nearestDriver(b);
            if (driver == null) return b;
            b.addProperty("driverId", BackendServer.str(driver, "driverId"));
        }
        if (target > step) b.addProperty("status", STEPS.get(target));
        return b;
    }

    /**
     * The search's state as the booking shows it: the nearest free driver's expected time to the
     * pickup, in seconds ("inPlace"), or, with no free driver of the offer's fleet (all on other
     * rides or not available), a wait for the fleet's confirmation ("confirmation").
     */
    JsonObject waitingTime(JsonObject b) {
        JsonObject driver = nearestDriver(b);
        JsonObject w = new JsonObject();
        w.addProperty("type", driver == null ? "confirmation" : "inPlace");
        w.addProperty("value", driver == null ? null : BackendServer.State.etaSeconds(BackendServer.State.km(b.getAsJsonObject("origin"), driver)));
        return w;
    }

    private JsonObject nearestDriver(JsonObject b) {
        JsonObject offer = state.offer(BackendServer.str(b, "offerId"));
        String fleet = offer == null ? null : BackendServer.str(offer, "fleetId");
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : state.seed.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            if (!"available".equals(BackendServer.str(d, "status")) || fleet != null && !fleet.equals(BackendServer.str(d, "fleetId"))) continue;
            if (busy(BackendServer.str(d, "driverId"), b)) continue;
            double km = BackendServer.State.km(b.getAsJsonObject("origin"), d);
            if (km < bestKm) {
                bestKm = km;
                best = d;
            }
        }
        return best;
    }

    /** A driver on another ride in progress isn't free. */
    private boolean busy(String driverId, JsonObject other) {
        for (JsonElement e : state.bookings) {
            JsonObject b = e.getAsJsonObject();
            if (b != other && driverId.equals(BackendServer.str(b, "driverId")) && STEPS.indexOf(BackendServer.str(b, "status")) > 0
                && STEPS.indexOf(BackendServer.str(b, "status")) < STEPS.size() - 1) return true;
        }
        return false;
    }
}
