package com.belronex.booking.presentation.rating

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.booking.rating.PlayStoreRatingPromptDialogViewModel
import app.ui.dialog.AlertDialogBuilder
import app.util.BaseViewModelActivity
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayStoreRatingPromptDialogFragment : BaseViewModelActivity<PlayStoreRatingPromptDialogViewModel>(
    PlayStoreRatingPromptDialogViewModel::class.java
) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val positiveAction: () -> Unit = {
            with(viewModel) {
                // All repository calls run on IO so the button, show and dismiss callbacks never
                // block the main thread.
                viewModelScope.launch(Dispatchers.IO) {
                    repository.onRateAppPositiveAction()
                }
            }
        }
        val negativeAction: () -> Unit = {
            with(viewModel) {
                viewModelScope.launch(Dispatchers.IO) {
                    repository.onRateAppNegativeAction()
                }
            }
        }
        val onShowListener: () -> Unit = {
            with(viewModel) {
                viewModelScope.launch(Dispatchers.IO) {
                    repository.onRateAppPromptShown()
                }
            }
        }

        val dialogData = AlertDialogBuilder(
            context,
            title = getString(R.string.appRating_dialog_title_appRating),
            message = getString(R.string.appRating_dialog_text_appRating),
            positiveText = getString(R.string.appRating_dialog_button_yes),
            positiveCallback = positiveAction,
            negativeText = getString(R.string.appRating_dialog_button_no),
            negativeCallback = negativeAction,
            onCancelAction = onShowListener

        ).dialog
        // The builder may yield no dialog. The fragment then dismisses itself and returns the base
        // dialog, so this method still returns a non-null Dialog.
        if (dialogData == null) {
            dismiss()
        }

        return dialogData ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Reported before super, on every dismissal whatever button was pressed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        with(viewModel) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.onRateAppPromptDismissed()
            }
        }
        super.onDismiss(dialog)
    }
}
