package app.passenger.common

import android.content.res.Resources

/**
 * Density-independent pixels to pixels, on the screen's density.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
