/*
 * Google Pay payment method, typed GOOGLE_PAY, with an optional id.
 */
package app.common.core.model.payment

import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType

class GooglePayPaymentMethod(id: String? = null) :
    DomainPaymentMethod(id, DomainPaymentMethodType.GOOGLE_PAY)
