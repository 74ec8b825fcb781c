/*
 * Member-less class; one instance is created per driver-marker slide animation.
 */
package app.booking.ui

class MarkerAnimationState
