/*
 * Hosts the booking confirmation screen. It inflates a data-bound layout, wires four buttons to
 * the view model, shows a yes/no dialog when the view model emits a cancel-dialog event, and
 * places a map summary fragment in a header slot. The view model type must be both a TabViewModel
 * and a ConfirmationViewModel. Subclasses choose the map fragment class and may override the
 * dialog's title and message. Lifecycle callbacks pass pause, resume and view creation on to the
 * view model.
 */
package app.ride.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.dialog.TabViewModel
import app.map.summary.MapSummaryFragment
import app.ui.binding.FragmentConfirmationBinding
import app.ui.dialog.AlertDialogBuilder
import app.util.BaseViewModelFragment
import app.util.loadData
import app.common.letIfBothNotNull
import com.crossstreetcars.passengerapp.R

abstract class BaseConfirmationFragment<T>(viewModelClass: Class<T>) :
    BaseViewModelFragment<T>(viewModelClass) where T : TabViewModel, T : ConfirmationViewModel {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentConfirmationBinding

    /**
     * Instantiated reflectively with newInstance, so the class needs a public no-argument
     * constructor.
     */
    abstract val contentFragmentClass: Class<out MapSummaryFragment>

    open val dialogTitleRes = R.string.elnoVia_dialog_title_cancel
    open val dialogMessageRes = R.string.elnoVia_dialog_text_cancel

    override fun isBackHandled() = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_confirmation, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // Using the view's lifecycle owner lets LiveData bound in the layout follow the view's
        // lifetime rather than the fragment's.
        binding.viewModel = viewModel

        binding.resetButton.setOnClickListener {
            viewModel.onReset()
        }

        binding.closeButton.setOnClickListener {
            viewModel.resetState()
        }

        binding.calendarButton.setOnClickListener {
            viewModel.addToCalendar()
        }

        binding.cancelButton.setOnClickListener {
            viewModel.onCloseRequested()
        }

        // Ask the user to confirm the cancellation before it is sent
        viewModel.cancelDialogEvents.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                // Yes runs cancelBooking, and the extra callback runs the view model's dismiss.
                AlertDialogBuilder(
                    context = context,
                    titleRes = dialogTitleRes,
                    messageRes = dialogMessageRes,
                    positiveRes = R.string.dialog_button_yes,
                    positiveCallback = {
                        viewModel.cancelBooking()
                    },
                    negativeRes = R.string.dialog_button_no,
                    extraCallback = {
                        viewModel.dismiss()
                    }
                ).show()
            }
        })

        val contentFragment = contentFragmentClass.newInstance()
        // The content fragment goes into the child manager, so it is tied to this fragment.
        childFragmentManager.beginTransaction().let { transaction ->
            transaction.replace(binding.fragmentConfirmationHeaderMap.id, contentFragment)
        }?.runOnCommit {
        // once the map fragment is in, so the first map state finds its view
        viewModel.mapState.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                // The map is initialised only from content returned by getContentIfNotHandled, and
                // only through letIfBothNotNull with the pickup and destination coordinates.
                letIfBothNotNull(it.pickupCoordinates, it.destinationCoordinates) { pickup, destination -> contentFragment.initMap(pickup, destination) }
            }
        })
        }?.commit()

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPaused()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts after onCreateView has returned, so the cancel-dialog observer is already
        // registered when data arrives.
        viewModel.loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hands off to onViewDetached, which does nothing here but can be overridden by
        // subclasses.
        onViewDetached()
    }

    override fun onViewDetached() {

    }
}
