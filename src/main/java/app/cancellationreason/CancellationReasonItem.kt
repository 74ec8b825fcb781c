/*
 * Holds one row of the reason list: its label, a click callback that takes the row position, and
 * whether the row shows as selected.
 */
package app.cancellationreason

data class CancellationReasonItem(
    val text: String?,
    val onClick: ((Int) -> Unit)?,
    var isSelected: Boolean
) {
    constructor() : this(null, null, false)

    override fun toString(): String =
        "CancellationReasonViewModel(text=$text, onClick=$onClick, isSelected=$isSelected)"
}
