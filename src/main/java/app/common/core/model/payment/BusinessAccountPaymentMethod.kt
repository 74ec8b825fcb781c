/*
 * Payment method of the BUSINESS_SOLUTION type; this class passes only the type.
 */
package app.common.core.model.payment

import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType

class BusinessAccountPaymentMethod : DomainPaymentMethod(paymentMethodType = DomainPaymentMethodType.BUSINESS_SOLUTION)
