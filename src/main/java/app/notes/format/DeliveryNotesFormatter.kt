/*
 * Formats delivery details into a single notes string with localized labels, implementing
 * NotesFormatter.
 */
package app.notes.format

import android.content.Context
import app.booking.core.model.DeliveryType
import app.booking.core.model.DomainDeliveryInfo
import app.common.getDeliveryTypeLabel
import com.crossstreetcars.passengerapp.R

/**
 * Builds the notes text from the delivery type, name, optional order id and optional notes.
 */
class DeliveryNotesFormatter(private val context: Context) : NotesFormatter {
    /**
     * Every segment starts with " ---- ", so the text begins with the separator. For example, a
     * type and a name with no order id or notes give " ---- <type label> <type> ---- <name label>
     * <name>".
     */
    override fun format(info: DomainDeliveryInfo, type: DeliveryType): String = buildString {
        append(" ---- " + context.getString(R.string.delivery_form_notes_format_type) + " " + getDeliveryTypeLabel(context, type))
        append(" ---- " + context.getString(R.string.delivery_form_notes_format_name) + " " + info.customerName)
        // A null order id or null notes drops that segment entirely. Notes are appended with no
        // label.
        info.orderId?.let { orderId ->
            append(" ---- " + context.getString(R.string.delivery_form_notes_format_orderid) + " " + orderId)
        }
        info.additionalNotes?.let { notes ->
            append(" ---- " + notes)
        }
    }
}
