/*
 * An empty singleton object with no members or state.
 */
package app.booking.ui

object DefaultInstanceHolder
