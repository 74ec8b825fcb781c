/*
 * Declares a member-less singleton object in the booking UI package.
 */
package app.booking.ui

object EmptyStateHolder
