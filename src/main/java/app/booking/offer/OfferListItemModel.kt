package app.booking.offer

import app.booking.core.model.Offer2
import app.domain.model.Fare

/**
 * The offer shown at the top of a fleet's offer list, with its fare when it could be had.
 */
data class OfferListItemModel(val offer: Offer2?, val fare: Fare?)

/** A row of a fleet's offer list: one thing under two names. */
typealias OfferBottomSheetItem = OfferListItemBottomSheetViewModel
