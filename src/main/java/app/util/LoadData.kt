package app.util

import app.dialog.TabViewModel

/** Starts a screen's view model once its view is made: its first load runs (as CoroutineUtils.collectEvents). */
fun TabViewModel.loadData() = CoroutineUtils.collectEvents(this)
