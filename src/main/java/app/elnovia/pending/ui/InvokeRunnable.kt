/*
 * Wraps a Kotlin lambda as a Runnable whose run() calls it.
 */
package app.elnovia.pending.ui

class InvokeRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
