// Stand-in for Google Pay (Google's servers can't be had here). As a billing stand-in it answers
// unavailable: the user's Google Pay wallet holds no card, so Google Pay is not ready to pay and a
// payment sheet fails, unless a test's own call adds a card (addCard).
package com.google.android.gms.wallet;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class Wallet {
    static final List<String[]> cards = new ArrayList<>();

    private Wallet() {
    }

    /** Adds a card (its network, such as "VISA", and its last four digits) to the user's wallet. */
    public static synchronized void addCard(String cardNetwork, String last4) {
        cards.add(new String[]{cardNetwork, last4});
    }

    /** Empties the user's wallet. */
    public static synchronized void reset() {
        cards.clear();
    }

    static synchronized String[] firstCard() {
        return cards.isEmpty() ? null : cards.get(0);
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(activity, options.environment);
    }

    public static final class WalletOptions {
        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
