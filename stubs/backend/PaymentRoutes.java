/*
 * The backend stand-in's payment method routes (part of BackendServer, which holds one of these in
 * its state): the users' first cards come from the seed's "cards"; a payment method confirmed with
 * POST v1/payment/methods/{id} is attached to the user with its card's brand, last four digits and
 * expiry, as the payment provider (the Stripe stand-in) made it. Listing, set-up and deletion are
 * BackendServer's own routes. A new booking's payment asks for the passenger's authorization only
 * when a test sets it (requireAuthorization).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentMethod;

import java.util.Map;

public final class PaymentRoutes {
    private final BackendServer.State state;
    private boolean seeded;

    PaymentRoutes(BackendServer.State state) {
        this.state = state;
    }

    /** Whether a booking's payment needs the passenger's authorization (3-D Secure); off unless a test's own call sets it. */
    private static volatile boolean authorizationRequired;

    public static void requireAuthorization(boolean required) {
        authorizationRequired = required;
    }

    /** The client secret of the payment a new booking asks the passenger to authorize, or null when none is needed. */
    static String authorizationSecret(String bookingId) {
        return authorizationRequired ? "pi_" + bookingId + "_secret_" + Long.toHexString(System.nanoTime()) : null;
    }

    /** The reply for a payment route handled here, or null for any other path. */
    BackendServer.Reply route(String method, String path, String sub) {
        // The seed's cards go in before the first signed-in request (the state's seed is set after
        // this is made).
        if (!seeded) {
            seeded = true;
            JsonObject cards = state.seed.getAsJsonObject("cards");
            for (Map.Entry<String, JsonElement> e : cards == null ? new JsonObject().entrySet() : cards.entrySet()) {
                state.cards.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
            }
        }
        if (!method.equals("POST") || !path.matches("/v\\d/payment/methods/[^/]+")) return null;
        String id = path.substring(path.lastIndexOf('/') + 1);
        BackendServer.Reply reply = state.paymentMethod(sub, id);
        PaymentMethod made = Stripe.retrievePaymentMethod(id);
        if (made != null && made.getCard() != null) {
            JsonObject card = BackendServer.State.list(state.cards, sub).get(0).getAsJsonObject();
            card.addProperty("brand", made.getCard().getBrand());
            card.addProperty("number", made.getCard().getLast4());
            JsonObject expiration = new JsonObject();
            expiration.addProperty("month", made.getCard().getExpiryMonth());
            expiration.addProperty("year", made.getCard().getExpiryYear());
            card.add("expiration", expiration);
        }
        return reply;
    }
}
