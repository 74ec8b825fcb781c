package app.passenger.common

import app.util.dp

/**
 * Density-independent pixels to pixels, on the screen's density.
 */
fun Int.dpToPx(): Int = dp
