/*
 * Lists the four display states a panel can be in.
 */
package app.ui.state

enum class PanelState {
    WRAP,
    EXPANDED,
    COLLAPSED,
    HIDDEN,
}
