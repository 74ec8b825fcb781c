// Stand-in for Stripe's Android SDK (Stripe's servers can't be had here): a payment method as
// Stripe returns it, with the card's brand (lowercase, as Stripe names it), last four digits and
// expiry; and the billing details sent with a new one.
package com.stripe.android.model

class PaymentMethod(
    val id: String?,
    val card: Card? = null,
    val billingDetails: BillingDetails? = null
) {
    class Card(
        val brand: String?,
        val last4: String?,
        val expiryMonth: Int?,
        val expiryYear: Int?
    )

    class BillingDetails(val name: String?, val address: Address?) {
        class Builder {
            private var name: String? = null
            private var address: Address? = null
            fun setName(name: String?) = apply { this.name = name }
            fun setAddress(address: Address?) = apply { this.address = address }
            fun build() = BillingDetails(name, address)
        }
    }
}
