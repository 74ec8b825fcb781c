/*
 * Extension members mapping a payment method to display labels, an accessibility description, a
 * storage key and a default flag. Each when checks paymentMethodType before runtime-class tests,
 * so cash and account methods are decided by type alone; unmatched methods yield null, an empty
 * string or the id.
 */
package com.belronex.core.data.model.payment

import android.content.Context
import app.common.toCommaSeparatedCharacters
import app.common.core.model.payment.CardDetails
import app.common.core.model.payment.GooglePayPaymentMethod as GooglePay
import com.crossstreetcars.passengerapp.R

/**
 * The cash and account cases come first; a card then shows its raw number, which may be null.
 */
fun DomainPaymentMethod.getShortDisplayText(context: Context): String? = when {
    paymentMethodType == DomainPaymentMethodType.CASH -> context.resources.getString(R.string.payment_method_pay_by_cash)
    paymentMethodType == DomainPaymentMethodType.BUSINESS_SOLUTION -> context.resources.getString(R.string.payment_method_pay_with_account)
    paymentMethodType == DomainPaymentMethodType.LEGACY_BUSINESS -> context.resources.getString(R.string.payment_method_pay_with_account)
    this is CardDetails -> number
    this is GooglePay -> context.resources.getString(R.string.google_pay)
    else -> null
}

/**
 * Uses the same order as the short text, but puts a card's number into a formatted resource
 * string.
 */
fun DomainPaymentMethod.getLongDisplayText(context: Context): String? = when {
    paymentMethodType == DomainPaymentMethodType.CASH -> context.resources.getString(R.string.payment_method_pay_by_cash)
    paymentMethodType == DomainPaymentMethodType.BUSINESS_SOLUTION -> context.resources.getString(R.string.payment_method_pay_with_account)
    paymentMethodType == DomainPaymentMethodType.LEGACY_BUSINESS -> context.resources.getString(R.string.payment_method_pay_with_account)
    this is CardDetails -> context.resources.getString(R.string.credit_card_display_format, this.number)
    this is GooglePay -> context.resources.getString(R.string.google_pay)
    else -> null
}

// accessibilityID
fun DomainPaymentMethod.getContentDescription(context: Context): String = when {
    paymentMethodType == DomainPaymentMethodType.CASH -> context.resources.getString(R.string.payment_method_pay_by_cash)
    paymentMethodType == DomainPaymentMethodType.BUSINESS_SOLUTION -> context.resources.getString(R.string.payment_method_pay_with_account)
    paymentMethodType == DomainPaymentMethodType.LEGACY_BUSINESS -> context.resources.getString(R.string.payment_method_pay_with_account)
    this is CardDetails -> {
        // The four named brands pass the type value itself as the format argument; any other
        // brand, null included, uses the generic card label.
        val brandDec: Any = when (this.type) {
            DomainPaymentMethodType.VISA -> this.type
            DomainPaymentMethodType.AMEX -> this.type
            DomainPaymentMethodType.MASTERCARD -> this.type
            DomainPaymentMethodType.DISCOVER -> this.type
            else -> context.resources.getString(R.string.payment_method_generic_card_accessibility)
        }
        context.resources.getString(
            R.string.payment_method_card_ending_with_accessibility,
            brandDec,
            number?.toCommaSeparatedCharacters()
        )
    }
    this is GooglePay -> context.resources.getString(R.string.google_pay)
    else -> ""

}

val DomainPaymentMethod.persistableId: String? get() = when {
    // Google Pay gets a fixed key whatever its id; every other method uses id, which may be null.
    paymentMethodType == DomainPaymentMethodType.GOOGLE_PAY -> "google_pay"
    else -> id
}

fun DomainPaymentMethod.canSetAsDefault(): Boolean = when {
    // The null-id check runs first, so a Google Pay method with a null id returns false even
    // though its persistableId is non-null.
    id == null -> false
    paymentMethodType == DomainPaymentMethodType.BUSINESS_SOLUTION -> false
    paymentMethodType == DomainPaymentMethodType.LEGACY_BUSINESS -> false
    paymentMethodType == DomainPaymentMethodType.UNKNOWN -> false
    else -> true
}
