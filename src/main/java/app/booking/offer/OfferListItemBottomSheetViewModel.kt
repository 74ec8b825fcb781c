/*
 * An immutable bottom-sheet row for one offer, whose selection callback receives the offer id.
 */
package app.booking.offer

data class OfferListItemBottomSheetViewModel(
    val id: String,
    val name: String,
    val seats: String,
    val isCurrent: Boolean,
    val onOfferItemSelected: (String) -> Unit
) : OfferListItem
