/*
 * A singleton with no members; its one instance carries no data or behaviour.
 */
package app.booking.ui

object NoOpHolder
