package app.address.suggestion

/**
 * A section title in an address suggestion list; it stands for no address.
 */
data class AddressSectionHeaderItem(val title: String) : AddressListItem {
    override val id: String? = null
}
