/*
 * When the chip animation starts, hides and clears the primary chip text and removes its click
 * listener.
 */
package app.booking.ui

import android.animation.Animator
import android.view.View
import app.common.AnimatorEndListener
import com.belronex.booking.presentation.BookingActivity

internal class PrimaryChipHideListener(private val activity: BookingActivity) :
    AnimatorEndListener() {

    override fun onAnimationStart(animation: Animator) {
        // INVISIBLE keeps the text's layout space, unlike GONE.
        activity.binding.primaryChipText.visibility = View.INVISIBLE
        activity.binding.primaryChipText.text = ""
        // Clearing the listener stops taps from acting while the chip animates.
        activity.binding.primaryChip.setOnClickListener(null)
    }
}
