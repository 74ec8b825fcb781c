/*
 * Bundles a label, an optional icon and an optional click action for the selected payment method.
 */
package f.a.b.f.paymentmethods.cashonly

import android.graphics.drawable.Drawable

data class SelectedPaymentMethodViewModel(
    val text: String,
    val icon: Drawable?,
    val onClick: (() -> Unit)?,
)
