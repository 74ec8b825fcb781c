package app.dialog

import android.graphics.drawable.Drawable
import com.belronex.passengerapp.presentation.ProgressButton

/**
 * Invalidates the [ProgressButton] whenever the drawable asks for it; scheduling requests are ignored.
 */
class ProgressButtonDrawableCallback(private val progressButton: ProgressButton) : Drawable.Callback {

    /**
     * Any invalidation redraws the whole button, not just the drawable's bounds.
     */
    override fun invalidateDrawable(who: Drawable) {
        progressButton.invalidate()
    }

    /**
     * Scheduled frames are dropped; what is never posted.
     */
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) { /*NOT IMPLEMENTED*/
    }

    /**
     * Nothing is ever scheduled here, so there is nothing to remove.
     */
    override fun unscheduleDrawable(who: Drawable, what: Runnable) { /*NOT IMPLEMENTED*/
    }
}
