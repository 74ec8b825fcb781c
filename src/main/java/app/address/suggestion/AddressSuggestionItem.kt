package app.address.suggestion

/**
 * One suggested address; onItemSelected gets the row's position in the list shown.
 */
data class AddressSuggestionItem(
    override val id: String?,
    val text: String,
    val onItemSelected: (Int) -> Unit
) : AddressListItem
