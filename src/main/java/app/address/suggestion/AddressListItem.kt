package app.address.suggestion

/**
 * A row of an address suggestion list; id is null for rows that stand for no address.
 */
interface AddressListItem {
    val id: String?
}
