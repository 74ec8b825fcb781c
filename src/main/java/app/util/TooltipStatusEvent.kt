/*
 * Immutable pair of tooltip text and a visibility flag, compared by value.
 */
package app.util

data class TooltipStatusEvent(val text: String, val isVisible: Boolean)
