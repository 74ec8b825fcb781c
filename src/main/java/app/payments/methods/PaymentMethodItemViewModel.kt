package app.payments.methods

import android.graphics.drawable.Drawable
import com.belronex.core.data.model.payment.DomainPaymentMethodType

/**
 * A payment method row. onSelected takes the row's adapter position; onLongSelected, set for cards
 * only, asks to delete it.
 */
data class PaymentMethodItemViewModel(
    val id: String?,
    val paymentMethodType: DomainPaymentMethodType,
    val iconDrawable: Drawable?,
    val title: String,
    val contentDescription: String,
    val onSelected: (Int) -> Unit,
    val isSelected: Boolean,
    val onLongSelected: (() -> Unit)? = null
) : PaymentMethodListItem

/**
 * The add-card row.
 */
data class PaymentMethodActionViewModel(val text: String, val onClick: () -> Unit) : PaymentMethodListItem
