/*
 * One selectable fleet option: id, label, selection flags and a position-based click callback.
 */
package app.booking.offer

data class FleetViewModel(
    val id: String,
    val text: String,
    var isSelected: Boolean,
    var isSelectable: Boolean,
    val onClickListener: (position: Int) -> Unit
)
