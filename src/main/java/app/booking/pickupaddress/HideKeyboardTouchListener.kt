/*
 * Hides the keyboard whenever a touch reaches the RecyclerView.
 */
package app.booking.pickupaddress

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseRecyclerTouchListener
import app.util.hideKeyboard

internal class HideKeyboardTouchListener : BaseRecyclerTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        rv.hideKeyboard()
        // Returning false never takes over the gesture, so scrolling and item touches continue as
        // normal.
        return false
    }
}
