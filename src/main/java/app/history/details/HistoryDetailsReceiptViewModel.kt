/*
 * Immutable set of receipt strings that are already formatted. DetailsLoader fills it in and
 * publishes it through HistoryDetailsViewModel.details; any field may be null.
 */
package app.history.details

data class HistoryDetailsReceiptViewModel(val vehicleInfo: String? = null,
                    val driverId: String? = null,
                    val pickup: String? = null,
                    val pickupDate: String? = null,
                    val destination: String? = null,
                    val price: String? = null,
                    val displayTipValue: String? = null)
