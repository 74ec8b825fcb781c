package app.util

import androidx.annotation.DrawableRes
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.crossstreetcars.passengerapp.R

/**
 * The icon of a payment method: cash, Google Pay, the card's brand, or a plain card for accounts
 * and unknown brands.
 */
@DrawableRes
fun DomainPaymentMethodType.getPaymentMethodIconRes(): Int = when (this) {
    DomainPaymentMethodType.CASH -> R.drawable.ic_payment_cash
    DomainPaymentMethodType.GOOGLE_PAY -> R.drawable.ic_google_pay
    DomainPaymentMethodType.VISA -> R.drawable.ic_card_visa
    DomainPaymentMethodType.MASTERCARD -> R.drawable.ic_card_mastercard
    DomainPaymentMethodType.AMEX -> R.drawable.ic_card_amex
    DomainPaymentMethodType.DISCOVER -> R.drawable.ic_card_discover
    DomainPaymentMethodType.DINERS -> R.drawable.ic_card_diners
    DomainPaymentMethodType.JCB -> R.drawable.ic_card_jcb
    DomainPaymentMethodType.UNION_PAY -> R.drawable.ic_card_unionpay
    else -> R.drawable.ic_card_unknown_small
}

/** The delivery form's name for it. */
@DrawableRes
fun DomainPaymentMethodType.getPaymentIcon(): Int = getPaymentMethodIconRes()
