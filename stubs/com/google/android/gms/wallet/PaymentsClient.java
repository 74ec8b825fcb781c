// Stand-in for Google Pay's PaymentsClient (Google's servers can't be had here): ready to pay when
// the user's wallet (Wallet.addCard) holds a card of a network the request allows, in either
// environment; the payment sheet pays with that card, making a one-time token for it.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PaymentsClient {
    private final Activity activity;
    private final int environment;

    PaymentsClient(Activity activity, int environment) {
        this.activity = activity;
        this.environment = environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        try {
            return complete(cardFor(new JSONObject(request.json)) != null, null);
        } catch (JSONException e) {
            return complete(null, new ApiException(10, "invalid request"));
        }
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        try {
            JSONObject json = new JSONObject(request.json);
            JSONArray methods = json.getJSONArray("allowedPaymentMethods");
            JSONObject parameters = methods.getJSONObject(0).getJSONObject("parameters");
            String[] card = cardFor(parameters);
            if (card == null) {
                return complete(null, new ApiException(405, "no card in the wallet can pay"));
            }
            // The token is a random id made here, and the request's tokenization specification is
            // not read; the library's token is made for the gateway that specification names.
            JSONObject data = new JSONObject()
                    .put("apiVersion", json.optInt("apiVersion"))
                    .put("apiVersionMinor", json.optInt("apiVersionMinor"))
                    .put("paymentMethodData", new JSONObject()
                            .put("type", "CARD")
                            .put("description", card[0] + " •••• " + card[1])
                            .put("info", new JSONObject().put("cardNetwork", card[0]).put("cardDetails", card[1]))
                            .put("tokenizationData", new JSONObject()
                                    .put("type", "PAYMENT_GATEWAY")
                                    .put("token", "tok_" + UUID.randomUUID().toString().replace("-", ""))));
            return complete(PaymentData.fromJson(data.toString()), null);
        } catch (JSONException e) {
            return complete(null, new ApiException(10, "invalid request"));
        }
    }

    /** The wallet's first card whose network the parameters allow. */
    private String[] cardFor(JSONObject parameters) throws JSONException {
        String[] card = Wallet.firstCard();
        if (card == null) return null;
        JSONArray networks = parameters.getJSONArray("allowedCardNetworks");
        for (int i = 0; i < networks.length(); i++) {
            if (networks.getString(i).equals(card[0])) return card;
        }
        return null;
    }

    static <T> Task<T> complete(final T result, final Exception failure) {
        return new Task<T>() {
            @Override
            public boolean isSuccessful() {
                return failure == null;
            }

            @Override
            public T getResult() {
                // The library's getResult throws a RuntimeExecutionException here instead.
                if (failure != null) throw new IllegalStateException(failure);
                return result;
            }

            public Exception getException() {
                return failure;
            }

            @Override
            public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
                // Called at once on the caller's thread; the library posts listeners to the main
                // thread.
                listener.onComplete(this);
                return this;
            }
        };
    }
}
