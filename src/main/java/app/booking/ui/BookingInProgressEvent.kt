/*
 * Chip state with text and an optional icon, both passed to ChipState.
 */
package app.booking.ui

import android.graphics.drawable.Drawable

data class BookingInProgressEvent(
    override val text: String,
    override val icon: Drawable?
) : ChipState(text, icon)
