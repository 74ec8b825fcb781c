/*
 * Shows the cancellation reasons as a list in a bottom sheet bound to a view model of type T.
 * onCreateView wires the list adapter to a live read of the view model's rows, shows the submit
 * option and starts loading. onResume refreshes the view model, and cancelling the sheet resets
 * it.
 */
package app.cancellationreason

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.FragmentCancellationReasonListBottomSheetBinding
import app.util.BaseBottomSheetFragment
import app.util.loadData
import com.crossstreetcars.passengerapp.R

abstract class CancellationReasonFragment<T: CancellationReasonViewModel>(viewModelClass: Class<T>): BaseBottomSheetFragment<T>(viewModelClass) {
    /**
     * Gives the adapter a function that calls getItems() on each use, so the row count and
     * contents always follow the view model's current reasons rather than a snapshot.
     */
    internal class CancellationReasonsRef internal constructor(private val receiver: CancellationReasonViewModel) :
        Function0<List<CancellationReasonItem>> {
        override fun invoke(): List<CancellationReasonItem> {
            return receiver.getItems()
        }
    }

    lateinit var binding: FragmentCancellationReasonListBottomSheetBinding
    lateinit var adapter: ReasonListAdapter

    /**
     * Runs when the sheet is dismissed by back or by touching outside it, so reset (and with it
     * onDismiss) also happens without a submit.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onReset()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_cancellation_reason_list_bottom_sheet,
            container,
            false
        )

        // The adapter only holds the reader function, so it must be created after the view model
        // is available and needs no reset when the rows change.
        adapter = ReasonListAdapter(CancellationReasonsRef(viewModel))
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.fragmentCancellationReasonListBottomSheetList.adapter = adapter
        showConfirmSheet(viewModel.submitButton)
        viewModel.loadData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onViewDetached() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs the hook after the base teardown; it is empty in this class.
        onViewDetached()
    }

}
