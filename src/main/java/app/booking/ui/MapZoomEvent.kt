/*
 * Object subtype of TooltipEventBase with exactly one instance and no data.
 */
package app.booking.ui

object MapZoomEvent: TooltipEventBase()
