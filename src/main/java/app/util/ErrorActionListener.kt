/*
 * Callback contract with three hooks, one each for the primary action, the secondary action and
 * dismissal.
 */
package app.util

interface ErrorActionListener {
    fun onPrimaryAction()
    fun onSecondaryAction()
    fun onDismissed()
}
