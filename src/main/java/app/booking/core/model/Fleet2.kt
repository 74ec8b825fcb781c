package app.booking.core.model

import app.analytics.TrackingEvent

/** Sent when the offer screen is closed without booking (its dismiss button). */
object Fleet2 : TrackingEvent("offer_dismissed", "offers")
