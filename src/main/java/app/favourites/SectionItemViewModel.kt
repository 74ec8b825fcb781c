/*
 * Data for a section header row, made of an optional id and optional text.
 */
package app.favourites

data class SectionItemViewModel(
    override val id: String? = null,
    val text: String? = null
) : AddressListItem {
    override fun toString(): String =
        "UserAddressSectionItemViewModel(id=$id, text=$text)"
}
