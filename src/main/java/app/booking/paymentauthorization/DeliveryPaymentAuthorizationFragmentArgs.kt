/*
 * Same contract as the booking arguments class, but for the delivery payment authorization screen.
 * It carries an optional payment method id and client secret, with equality, hashing and text
 * output derived from both.
 */
package app.booking.paymentauthorization

import android.os.Bundle
import androidx.navigation.NavArgs

class DeliveryPaymentAuthorizationFragmentArgs(
    @JvmField
    val EXTRAAUTHORIZATIONPAYMENTMETHODID: String? = null,
    @JvmField
    val EXTRAAUTHORIZATIONCLIENTSECRET: String? = null
) : NavArgs {

    override fun toString(): String {
        return ("DeliveryPaymentAuthorizationFragmentArgs(" + "EXTRAAUTHORIZATIONPAYMENTMETHODID="
                + EXTRAAUTHORIZATIONPAYMENTMETHODID + ", " + "EXTRAAUTHORIZATIONCLIENTSECRET="
                + EXTRAAUTHORIZATIONCLIENTSECRET + ")")
    }

    override fun hashCode(): Int {
        // Hash starts from the method id, or 0 when it is null, then mixes in the secret. When
        // both fields are null the hash is 0.
        var result = EXTRAAUTHORIZATIONPAYMENTMETHODID?.hashCode() ?: 0
        result = 31 * result + (EXTRAAUTHORIZATIONCLIENTSECRET?.hashCode() ?: 0)
        return result
    }

    /**
     * A reference check comes first. Any object that is not this class is unequal, even the
     * booking args class holding the same strings.
     */
    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        }
        if (`object` !is DeliveryPaymentAuthorizationFragmentArgs) {
            return false
        }
        var __result = true
        __result = __result and (EXTRAAUTHORIZATIONPAYMENTMETHODID == `object`.EXTRAAUTHORIZATIONPAYMENTMETHODID)
        __result = __result and (EXTRAAUTHORIZATIONCLIENTSECRET == `object`.EXTRAAUTHORIZATIONCLIENTSECRET)
        return __result
    }

    companion object {
        /**
         * @param bundle Bundle from which to read the arguments
         * @return A new [DeliveryPaymentAuthorizationFragmentArgs] object
         */
        @Suppress("deprecation")
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryPaymentAuthorizationFragmentArgs {
            // The class loader must be assigned before the getString calls so the Bundle is
            // unpacked with it.
            bundle.classLoader = DeliveryPaymentAuthorizationFragmentArgs::class.java.classLoader
            // Each key is checked with containsKey first. An absent key becomes null, and a
            // present key whose value is not a String also reads as null through getString.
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
            return DeliveryPaymentAuthorizationFragmentArgs(EXTRAAUTHORIZATIONPAYMENTMETHODID, EXTRAAUTHORIZATIONCLIENTSECRET)
        }
    }
}
