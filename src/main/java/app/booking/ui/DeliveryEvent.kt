/*
 * Chip state that adds optional start and end icons and an accessibility description to the text.
 */
package app.booking.ui

import android.graphics.drawable.Drawable

data class DeliveryEvent(
	override val text: String = "",
	val startIcon: Drawable? = null,
	val endIcon: Drawable? = null,
	val contentDescription: String? = null,
) : ChipState(text, startIcon)
