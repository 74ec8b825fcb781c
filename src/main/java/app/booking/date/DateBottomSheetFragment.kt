/*
 * A generic bottom sheet that inflates the date layout, binds it to a DateViewModel subtype and
 * sends every button tap to that view model. The date and time buttons open pickers on the main
 * thread in the view model's scope. Reset saves null and confirm saves selectedDate, both on IO.
 * Cancel and dialog cancellation both call onDismiss. After the view is made, bindViewModel loads
 * the stored date, and each resume then calls onRefresh.
 */
package app.booking.date

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.ui.binding2.DateBottomSheetBinding
import app.util.BaseBottomSheetFragment
import com.crossstreetcars.passengerapp.booking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class DateBottomSheetFragment<T : DateViewModel>(clazz: Class<T>) : BaseBottomSheetFragment<T>(clazz) {

    /**
     * Backing out of the dialog runs the same onDismiss as the cancel button, so both exits lead
     * to the caller's dismiss handling.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inside apply, viewModel would resolve to the binding's variable, so the fragment's view model is named explicitly.
        val binding = DataBindingUtil.inflate<DateBottomSheetBinding>(inflater, R.layout.fragment_date_bottom_sheet, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@DateBottomSheetFragment.viewModel
                // The pickers run on Main because showDatePicker and showTimePicker write LiveData
                // through value, which must happen on the main thread.
                dateButton.setOnClickListener { this@DateBottomSheetFragment.viewModel.let { viewModel -> viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.showDatePicker() } } }
                timeButton.setOnClickListener { this@DateBottomSheetFragment.viewModel.let { viewModel -> viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.showTimePicker() } } }
                // Reset stores null as the booking date, while confirm stores selectedDate as it
                // stands. saveDate reports errors with postValue, so it can run on IO.
                resetButton.setOnClickListener { this@DateBottomSheetFragment.viewModel.let { viewModel -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveDate(null) } } }
                cancelButton.setOnClickListener { this@DateBottomSheetFragment.viewModel.onDismiss() }
                confirmButton.setOnClickListener { this@DateBottomSheetFragment.viewModel.let { viewModel -> viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveDate(viewModel.selectedDate) } } }
            }
        // This runs on every view creation, so a recreated sheet reloads the stored date and drops
        // any unsaved pick.
        viewModel.bindViewModel()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh()
    }

}
