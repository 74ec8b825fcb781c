/*
 * Cash payment: a DomainPaymentMethod that sets only the CASH type.
 */
package app.common.core.model.payment

import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType

class CashPaymentMethod : DomainPaymentMethod(paymentMethodType = DomainPaymentMethodType.CASH)
