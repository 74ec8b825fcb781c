package app.passenger.core

import app.dialog.TabViewModel

/**
 * Starts a screen's view model once its observers are in place: its loader runs.
 */
fun startViewModel(viewModel: TabViewModel) = viewModel.load(null)
