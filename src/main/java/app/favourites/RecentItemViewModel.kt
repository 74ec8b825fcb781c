/*
 * Data for one recent-address row: the row-selection callback may be absent, but the
 * create-favourite callback is required, and both receive an Int index.
 */
package app.favourites

data class RecentItemViewModel(
    override val id: String?,
    val title: String?,
    val onItemSelected: ((Int) -> Unit)?,
    val onCreateFavouriteSelected: (Int) -> Unit
) : AddressListItem {
    override fun toString(): String =
        "UserAddressRecentItemViewModel(id=$id, title=$title, onItemSelected=$onItemSelected, onCreateFavouriteSelected=$onCreateFavouriteSelected)"
}
