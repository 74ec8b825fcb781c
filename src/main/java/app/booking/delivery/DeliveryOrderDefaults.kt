/*
 * Declares an empty singleton object that holds no members yet.
 */
package app.booking.delivery

object DeliveryOrderDefaults {

}
