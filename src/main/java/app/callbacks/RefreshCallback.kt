/*
 * Declares a single callback that signals a refresh request.
 */
package app.callbacks

interface RefreshCallback {
    fun onRefresh()
}
