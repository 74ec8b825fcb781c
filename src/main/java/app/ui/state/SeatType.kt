/*
 * Lists seat types, each with a lowercase string label, plus an empty companion object.
 */
package app.ui.state

enum class SeatType(val label: String) {
    REGULAR("regular"),
    WHEELCHAIR("wheelchair"),
    VAN("van");

    companion object
}
