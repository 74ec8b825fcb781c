// Stand-in for Stripe's Android SDK (Stripe's servers can't be had here): a billing address.
package com.stripe.android.model

/**
 * Holds a billing address's six optional parts, each null unless Builder's chained setters fill it
 * before build().
 */
class Address(
    val country: String?,
    val line1: String?,
    val line2: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?
) {
    class Builder {
        private var country: String? = null
        private var line1: String? = null
        private var line2: String? = null
        private var city: String? = null
        private var state: String? = null
        private var postalCode: String? = null
        fun setCountry(country: String?) = apply { this.country = country }
        fun setLine1(line1: String?) = apply { this.line1 = line1 }
        fun setLine2(line2: String?) = apply { this.line2 = line2 }
        fun setCity(city: String?) = apply { this.city = city }
        fun setState(state: String?) = apply { this.state = state }
        fun setPostalCode(postalCode: String?) = apply { this.postalCode = postalCode }
        fun build() = Address(country, line1, line2, city, state, postalCode)
    }
}
