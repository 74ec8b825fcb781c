/*
 * Declares the contract for turning delivery info and a type into text.
 */
package app.notes.format

import app.booking.core.model.DeliveryType
import app.booking.core.model.DomainDeliveryInfo

interface NotesFormatter {
    fun format(info: DomainDeliveryInfo, type: DeliveryType): String
}
