package app.elnovia.awaiting.driver

import android.graphics.drawable.Drawable
import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment
import r.c0.a.a.c
import r.c0.a.a.d

private class DriverImageTarget(
    val fragment: AssigningDriverFragment,
    val callback: d
) : c() {
    // Starts the animated drawable again from the image view's message queue
    override fun a(errorDrawable: Drawable?) {
        // binding is read when a runs, so the fragment's view must still exist then.
        fragment.binding.assigningDriverImage.post {
            callback.start()
        }
    }
}
