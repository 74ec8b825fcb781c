/*
 * Base for RecyclerView item touch listeners that does nothing in the two non-interception
 * callbacks, so subclasses implement only onInterceptTouchEvent.
 */
package app.common

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerTouchListener : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // do nothing
    }

    override fun onRequestDisallowInterceptTouchEvent(unUse: Boolean) {
        // do nothing
    }
}
