/*
 * Subclass of c for the pending screen. When its a override is called, it posts a task to the
 * fragment's animated image view, and that task calls start() on the callback. The call happens
 * when the view's message queue runs the task, not inline.
 */
package app.elnovia.pending.ui

import android.graphics.drawable.Drawable
import com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment
import r.c0.a.a.c
import r.c0.a.a.d

class PendingElnoViaTarget(
    private val fragment: PendingElnoViaFragment,
    private val callback: d
) : c() {
    // Starts the animation again from the image view's message queue.
    override fun a(drawable: Drawable?) {
        fragment.binding.animatedImage.post(InvokeRunnable(StartDrawableAction(callback)))
    }

    private class StartDrawableAction(
        private val animatable: d
    ) : () -> Unit {
        override operator fun invoke() {
            animatable.start()
        }
    }
}
