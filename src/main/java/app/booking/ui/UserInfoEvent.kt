/*
 * Chip state that carries only text and passes a null icon to ChipState.
 */
package app.booking.ui

data class UserInfoEvent(override val text: String) : ChipState(text, null)
