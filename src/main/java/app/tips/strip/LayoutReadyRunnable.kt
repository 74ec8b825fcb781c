/*
 * Waits for the fragment's tips recycler view to be laid out, then calls a callback once. Running
 * it attaches a layout-change listener, which removes itself on its first call and only then
 * invokes onReady.
 */
package app.tips.strip

import android.view.View
import com.belronex.booking.presentation.tips.component.TipsStripFragment

class LayoutReadyRunnable(private val fragment: TipsStripFragment, private val onReady: () -> Unit) :
    Runnable {
    override fun run() {
        fragment.binding.fragmentTipsStripRecyclerView.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                onReady.invoke()
            }
        })
    }
}
