/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package app.booking.callbacks

class EmptyHolder
