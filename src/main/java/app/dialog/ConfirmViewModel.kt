/*
 * Describes one confirmation choice: its label, whether it is enabled, and the action run when it
 * is chosen.
 */
package app.dialog

data class ConfirmOption(val text: String, val isEnabled: Boolean, val onSelected: () -> Unit)
