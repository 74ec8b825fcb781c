/*
 * Payment method typed IC2_ACCOUNT; this class passes nothing but the type.
 */
package app.common.core.model.payment

import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType

class Ic2AccountPaymentMethod : DomainPaymentMethod(paymentMethodType = DomainPaymentMethodType.IC2_ACCOUNT)
