package app.common.core.model.payment

import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.domain.model.address.DomainAddress

/**
 * A card: as typed in (full number, cvc, holder name, billing address) or as listed by the API
 * (number holds the last four digits). The type is the card's brand.
 */
data class CardDetails(
    override val id: String? = null,
    val number: String? = null,
    val expiryMonth: Int? = null,
    val expiryYear: Int? = null,
    val name: String? = null,
    val cvc: String? = null,
    val type: DomainPaymentMethodType = DomainPaymentMethodType.UNKNOWN,
    val address: DomainAddress? = null
) : DomainPaymentMethod(id, type)
