/*
 * Keeps the payment authorization image animating by restarting its drawable each time the
 * animation ends.
 */
package app.booking.paymentauthorization

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class PaymentAuthorizationAnimationCallback(
    private val fragment: PaymentAuthorizationFragment<*>,
    private val drawable: AnimatedVectorDrawableCompat,
) : Animatable2Compat.AnimationCallback() {

    // Restarts the animation when it ends, so it keeps looping
    override fun onAnimationEnd(drawable: Drawable?) {
        // Restarts the drawable passed at construction and ignores the callback's argument. The
        // start is posted to the image view's queue instead of being run inside the end callback.
        fragment.binding
            .run { fragmentPaymentAuthorizationStatusImg }
            .run {
                post(this@PaymentAuthorizationAnimationCallback.drawable::start)
            }
    }

}
