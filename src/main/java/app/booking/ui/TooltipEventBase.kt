/*
 * Open, member-less base type extended by tooltip events such as EmptyTooltipEvent.
 */
package app.booking.ui

open class TooltipEventBase
