/*
 * A single shared, member-less instance of the TooltipEventBase type.
 */
package app.booking.ui

object EmptyTooltipEvent : TooltipEventBase()
