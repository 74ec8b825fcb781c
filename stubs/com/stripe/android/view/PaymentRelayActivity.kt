// Stand-in for Stripe's Android SDK (Stripe's servers can't be had here): the screen a setup or
// payment confirmation opens. It hands the confirmation's outcome back to the calling activity.
package com.stripe.android.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.stripe.android.StripeIntentResult

class PaymentRelayActivity : Activity() {

    companion object {
        const val EXTRA_OUTCOME = "com.stripe.android.outcome"

        fun outcome(data: Intent) = data.getIntExtra(EXTRA_OUTCOME, StripeIntentResult.Outcome.UNKNOWN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, Intent().putExtra(EXTRA_OUTCOME, outcome(intent)))
        finish()
    }
}
