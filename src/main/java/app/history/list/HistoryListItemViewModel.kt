/*
 * Holds one display-ready history row; a null onItemSelected makes the row unclickable in
 * HistoryListAdapter.
 */
package app.history.list

data class HistoryListItemViewModel(
    val id: String?,
    val date: String,
    val pickup: String,
    val destination: String,
    val isInProgress: Boolean?,
    val label: String,
    val onItemSelected: ((Int) -> Unit)?,
)
