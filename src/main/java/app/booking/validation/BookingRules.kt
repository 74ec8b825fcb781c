/*
 * Joins the check and prepare contracts into a single interface for implementers.
 */
package app.booking.validation

interface BookingRules : BookingChecker, BookingPreparer
