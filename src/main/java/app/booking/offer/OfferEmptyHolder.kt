/*
 * Stateless singleton used as the payload of one-shot events.
 */
package app.booking.offer

object OfferEmptyHolder
