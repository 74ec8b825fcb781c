package app.core.util

import app.dialog.TabViewModel
import app.util.CoroutineUtils

/**
 * Starts a sheet's view model once its view is made (its first load runs); the sheet's base
 * already shows its error and feedback events.
 */
fun observeViewModel(viewModel: TabViewModel) = CoroutineUtils.collectEvents(viewModel)
