/*
 * Display state of one tip option, plus an optional callback taking its position.
 */
package app.tips.list

data class TipsItemModel(
    val label: String? = null,
    val isActive: Boolean = false,
    val isEnabled: Boolean = false,
    val isSelected: Boolean = false,
    val onItemSelected: ((Int) -> Unit)? = null
)
