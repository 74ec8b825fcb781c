/*
 * Holds the state of one delivery type row: its label, click callback and selection flag.
 */
package app.booking.delivery.type

data class DeliveryTypeListItemViewModel(val text: String? = null, val onClick: ((Int) -> Unit)? = null, var isSelected: Boolean = false)
