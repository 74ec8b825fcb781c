/*
 * Shows a full-screen dialog for editing notes, backed by NotesViewModel through data binding. On
 * every text change, validateNotesUseCase checks the view model's notes and stores the result in
 * isSaveEnabled. An observer on isSaveEnabled enables or disables the toolbar's OK item. OK tracks
 * an analytics event and launches saveNotes on the IO dispatcher, while cancelling or the
 * navigation button calls onDismiss. Each resume refreshes the view model and focuses the text
 * field, and pausing hides the keyboard.
 */
package com.belronex.booking.presentation.offer.notes

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.core.booking.databinding.FragmentNotesDialogBinding
import app.core.booking.presentation.offer.notes.NotesViewModel
import app.common.SimpleTextWatcher
import app.core.common.analytics.booking.BookingAnalyticsEvent
import app.util.BaseViewModelActivity2
import app.util.hideKeyboard
import app.core.util.trackEvent
import com.crossstreetcars.passengerapp.booking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotesDialogFragment : BaseViewModelActivity2<NotesViewModel>(NotesViewModel::class.java) {

    private lateinit var binding: FragmentNotesDialogBinding

    override fun getTheme() = com.crossstreetcars.passengerapp.R.style.FullScreenDialog

    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Ignores the Editable argument and validates the view model's notes value instead.
            with(viewModel) { isSaveEnabled.value = validateNotesUseCase.execute(notes.value) }
        }
    }

    /**
     * Cancelling the dialog reports dismissal to the view model, the same as the toolbar
     * navigation button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notes_dialog, container, false)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@NotesDialogFragment.viewModel
            fragmentNotesDialogToolbar.inflateMenu(R.menu.menu_notes_dialog_fragment)
            fragmentNotesDialogToolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_ok -> {
                        // Track the save, then store the notes in the background
                        with(this@NotesDialogFragment.viewModel) {
                            trackEvent(analytics, BookingAnalyticsEvent.NOTES_SAVED)
                            // saveNotes runs in viewModelScope, so it outlives this dialog's view
                            // and is cancelled only when the view model is cleared.
                            viewModelScope.launch(Dispatchers.IO) { saveNotes() }
                        }
                        return@setOnMenuItemClickListener true
                    }
                }
                // Any other menu item is reported as not handled.
                return@setOnMenuItemClickListener false
            }
            fragmentNotesDialogToolbar.setNavigationOnClickListener { this@NotesDialogFragment.viewModel.onDismiss() }
            fragmentNotesDialogNoteContent.addTextChangedListener(textWatcher)
        }
        // The observer is tied to viewLifecycleOwner, so the OK item follows validation only while
        // the view exists.
        viewModel.isSaveEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.fragmentNotesDialogToolbar.menu.findItem(R.id.menu_ok).isEnabled = enabled
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, not only on first creation, and then puts focus in the notes
        // field.
        viewModel.refresh()
        binding.fragmentNotesDialogNoteContent.requestFocus()
    }

    override fun onPause() {
        // Hides the keyboard before super.onPause so it does not stay open once the dialog leaves
        // the foreground.
        binding.fragmentNotesDialogNoteContent.hideKeyboard()
        super.onPause()
    }
}
