/*
 * An animator update listener that copies each animated integer into the primary chip's layout
 * width.
 */
package app.booking.ui

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.belronex.booking.presentation.BookingActivity

internal class ChipWidthAnimationListener(
    private val activity: BookingActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Int values; a float animator would make this cast throw.
        val size = valueAnimator.animatedValue as Int
        activity.binding.primaryChip.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            params.width = size
            // Reassigning layoutParams triggers a new layout, so the width applies on every frame.
            this.layoutParams = params
        }
    }
}
