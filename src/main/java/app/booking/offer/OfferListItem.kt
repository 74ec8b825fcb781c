/*
 * A shared interface type for the rows shown in offer lists.
 */
package app.booking.offer

interface OfferListItem
