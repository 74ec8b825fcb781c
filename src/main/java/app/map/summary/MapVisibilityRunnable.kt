/*
 * Runnable that makes the summary fragment's map view visible, if it is not already.
 */
package app.map.summary

import android.view.View

class MapVisibilityRunnable(private val fragment: MapSummaryFragment) : Runnable {
    override fun run() {
        fragment.binding.fragmentMapSummaryMap.apply {
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        }
    }
}
