/*
 * Hides the keyboard on any touch in the suggestion list, returning false so scrolling and item
 * taps still work.
 */
package app.booking.presentation.address

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseRecyclerTouchListener
import app.util.hideKeyboard

class DismissKeyboardTouchListener : BaseRecyclerTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        rv.hideKeyboard()
        return false
    }
}
