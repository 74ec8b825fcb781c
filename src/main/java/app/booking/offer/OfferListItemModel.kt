package app.booking.offer

import app.booking.core.model.Offer2
import app.domain.model.Fare

/**
 * The offer shown at the top of a fleet's offer list, with its fare when it could be had.
 */
data class OfferListItemModel(val offer: Offer2?, val fare: Fare?) {
    /** Read aloud for the current offer: its name. */
    fun describe(context: android.content.Context): String = offer?.name.orEmpty()
}

/** A row of a fleet's offer list: one thing under two names. */
typealias OfferBottomSheetItem = OfferListItemBottomSheetViewModel
