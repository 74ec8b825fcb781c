package app.client.common

import app.dialog.TabViewModel
import app.util.CoroutineUtils

/** Runs the view model's first load (as CoroutineUtils.collectEvents), under the name this package's callers use. */
fun TabViewModel.launchInitialLoad() = CoroutineUtils.collectEvents(this)
