/*
 * Holds the two optional navigation arguments of the booking payment authorization screen, a
 * payment method id and a client secret, and rebuilds them from a Bundle. Value equality, hashing
 * and the text form all cover exactly these two fields, so two instances with the same strings
 * compare equal.
 */
package app.booking.paymentauthorization

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Both fields default to null, so an instance built with no arguments matches what fromBundle
 * returns for an empty Bundle.
 */
class BookingPaymentAuthorizationFragmentArgs(
    @JvmField
    val EXTRAAUTHORIZATIONPAYMENTMETHODID: String? = null,
    @JvmField
    val EXTRAAUTHORIZATIONCLIENTSECRET: String? = null
) : NavArgs {

    override fun toString(): String {
        return ("BookingPaymentAuthorizationFragmentArgs(" + "EXTRAAUTHORIZATIONPAYMENTMETHODID="
                + EXTRAAUTHORIZATIONPAYMENTMETHODID + ", " + "EXTRAAUTHORIZATIONCLIENTSECRET="
                + EXTRAAUTHORIZATIONCLIENTSECRET + ")")
    }

    override fun hashCode(): Int {
        // A null field counts as 0. For example, a null method id with a secret whose hash is h
        // gives 31 * 0 + h = h.
        var result = EXTRAAUTHORIZATIONPAYMENTMETHODID?.hashCode() ?: 0
        result = 31 * result + (EXTRAAUTHORIZATIONCLIENTSECRET?.hashCode() ?: 0)
        return result
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` !is BookingPaymentAuthorizationFragmentArgs) {
            return false
        }
        // The non-short-circuit `and` compares both fields even after the first one differs. The
        // result is still true only when both match, including the case where both are null.
        var __result = true
        __result = __result and (EXTRAAUTHORIZATIONPAYMENTMETHODID == `object`.EXTRAAUTHORIZATIONPAYMENTMETHODID)
        __result = __result and (EXTRAAUTHORIZATIONCLIENTSECRET == `object`.EXTRAAUTHORIZATIONCLIENTSECRET)
        return __result
    }

    companion object {
        /**
         * @param bundle Bundle from which to read the arguments
         * @return A new [BookingPaymentAuthorizationFragmentArgs] object
         */
        @Suppress("deprecation")
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingPaymentAuthorizationFragmentArgs {
            // The class loader is set before any value is read, so the Bundle unpacks with this
            // app's loader.
            bundle.classLoader = BookingPaymentAuthorizationFragmentArgs::class.java.classLoader
            // The Bundle keys use underscores, while the property names drop them. A missing key
            // yields null, the same as the constructor default.
            val EXTRAAUTHORIZATIONPAYMENTMETHODID: String? =
                if (bundle.containsKey("EXTRA_AUTHORIZATION_PAYMENT_METHOD_ID")) {
                    bundle.getString("EXTRA_AUTHORIZATION_PAYMENT_METHOD_ID")
                } else {
                    null
                }
            val EXTRAAUTHORIZATIONCLIENTSECRET: String? =
                if (bundle.containsKey("EXTRA_AUTHORIZATION_CLIENT_SECRET")) {
                    bundle.getString("EXTRA_AUTHORIZATION_CLIENT_SECRET")
                } else {
                    null
                }
            return BookingPaymentAuthorizationFragmentArgs(EXTRAAUTHORIZATIONPAYMENTMETHODID, EXTRAAUTHORIZATIONCLIENTSECRET)
        }
    }
}
