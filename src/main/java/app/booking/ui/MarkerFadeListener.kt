/*
 * Fades a marker by setting its alpha to the animation's progress, for example 0.5 halfway through
 * with linear timing.
 */
package app.booking.ui

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Marker

class MarkerFadeListener(val marker: Marker) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        marker.alpha = animation.animatedFraction
    }
}
