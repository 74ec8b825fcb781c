package app.util

import app.dialog.TabViewModel

/**
 * A screen starts its view model once its view is set up: the screen counts as viewed.
 */
fun TabViewModel.start() = onScreenViewed()
