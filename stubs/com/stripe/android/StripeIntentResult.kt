// Stand-in for Stripe's Android SDK (Stripe's servers can't be had here): the outcome of a payment
// or setup confirmation, as the confirmation screen hands it back.
package com.stripe.android

abstract class StripeIntentResult(@Outcome val outcome: Int) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Outcome {
        companion object {
            const val UNKNOWN = 0
            const val SUCCEEDED = 1
            const val FAILED = 2
            const val CANCELED = 3
            const val TIMEDOUT = 4
        }
    }
}

class PaymentIntentResult(outcome: Int) : StripeIntentResult(outcome)

class SetupIntentResult(outcome: Int) : StripeIntentResult(outcome)
