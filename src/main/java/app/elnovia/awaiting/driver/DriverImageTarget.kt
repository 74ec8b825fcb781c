package app.elnovia.awaiting.driver

import android.graphics.drawable.Drawable
import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class DriverImageTarget(
    val fragment: AssigningDriverFragment,
    val callback: AnimatedVectorDrawableCompat
) : Animatable2Compat.AnimationCallback() {
    // Starts the animated drawable again from the image view's message queue
    override fun onAnimationEnd(errorDrawable: Drawable?) {
        // binding is read when onAnimationEnd runs, so the fragment's view must still exist then.
        fragment.binding.fragmentAssigningDriverStatusImg.post {
            callback.start()
        }
    }
}
