/*
 * Declares callbacks for a screen's confirm, dismiss and retry actions.
 */
package app.callbacks

interface ScreenCallbacks {
    fun onConfirm()
    fun onDismiss()
    fun onRetry()
}
