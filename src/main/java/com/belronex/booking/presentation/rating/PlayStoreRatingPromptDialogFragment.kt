/*
 * Builds the app-rating dialog and passes each user response, the dialog being shown and the
 * dialog being dismissed to the view model. Each one launches its own coroutine object on
 * viewModelScope with the IO dispatcher.
 */
package com.belronex.booking.presentation.rating

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.booking.rating.PlayStoreRatingPromptDialogViewModel
import app.ui.dialog.AlertDialogBuilder
import app.util.BaseViewModelActivity2
import app.booking.rating.DismissCoroutine
import app.booking.rating.NegativeActionCoroutine
import app.booking.rating.PositiveActionCoroutine
import app.booking.rating.ShownCoroutine
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayStoreRatingPromptDialogFragment : BaseViewModelActivity2<PlayStoreRatingPromptDialogViewModel>(
    PlayStoreRatingPromptDialogViewModel::class.java
) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val positiveAction: () -> Unit = {
            with(viewModel) {
                // Because the work runs on viewModelScope, it is tied to the view model and not to
                // the dialog window that triggered it.
                viewModelScope.launch(Dispatchers.IO) {
                    PositiveActionCoroutine(this@with).execute()
                }
            }
        }
        val negativeAction: () -> Unit = {
            with(viewModel) {
                viewModelScope.launch(Dispatchers.IO) {
                    NegativeActionCoroutine(this@with).execute()
                }
            }
        }
        val onShowListener: () -> Unit = {
            with(viewModel) {
                viewModelScope.launch(Dispatchers.IO) {
                    ShownCoroutine(this@with).execute()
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

        ).dialog
        dialogData?.setOnShowListener { onShowListener() }
        // When the builder gives no dialog, the fragment dismisses itself. It still returns the
        // base dialog, because onCreateDialog must return a non-null Dialog.
        if (dialogData == null) {
            dismiss()
        }

        return dialogData ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The dismiss coroutine is launched before the base handling runs.
        with(viewModel) {
            viewModelScope.launch(Dispatchers.IO) {
                DismissCoroutine(this@with).execute()
            }
        }
        super.onDismiss(dialog)
    }
}
