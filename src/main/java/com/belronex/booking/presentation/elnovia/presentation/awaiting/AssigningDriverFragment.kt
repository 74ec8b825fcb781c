/*
 * Keeps the driver-assignment screen in step with its view model, using a data-bound layout and
 * LiveData observers tied to the view lifecycle. A searching state starts an animated status
 * image. A found state, a true isDriverFound or a dismiss event stops that animation. A cancel
 * status opens a yes/no dialog, and a waiting prompt event opens a confirmation dialog titled with
 * the event's name. Any booking emission navigates through the shared view model. The view model's
 * jobs are cancelled on pause and refreshed on resume.
 */
package com.belronex.booking.presentation.elnovia.presentation.awaiting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.binding2.AssigningDriverBindingBase
import app.booking.ui.BaseTooltipFragment
import app.elnovia.awaiting.driver.AssigningDriverViewModel
import app.elnovia.awaiting.driver.DismissAssigningAction as CancelBookingAction
import app.elnovia.awaiting.driver.RetryAssigningAction as CancelDialogCallback
import app.elnovia.awaiting.driver.DriverFoundState
import app.elnovia.awaiting.driver.DriverImageTarget
import app.elnovia.awaiting.driver.DriverSearchingState
import app.elnovia.awaiting.driver.WaitingPromptShownRef
import app.ui.dialog.AlertDialogBuilder
import app.util.CoroutineUtils
import app.dialog.CustomConfirmationDialog
import com.crossstreetcars.passengerapp.booking.R
import com.crossstreetcars.passengerapp.R as AppR

class AssigningDriverFragment : BaseTooltipFragment<AssigningDriverViewModel>(AssigningDriverViewModel::class.java) {

    lateinit var binding: AssigningDriverBindingBase

    companion object {
        internal const val DEFAULT_VALUE: Int = 0
    }

    val hasBookingControls: Boolean
        get() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)

        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assigning_driver, container, false)

        // LiveData used in the layout's binding expressions only updates while the binding has a
        // lifecycle owner, so this must be set before data starts arriving.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = viewModel

        binding.progressButton.setOnClickListener {
            viewModel.onCloseRequested()
        }

        // The emitted value is ignored: every booking emission navigates and then runs
        // initViewModel on the shared view model again.
        viewModel.bookingLiveData.observe(viewLifecycleOwner, Observer {
            sharedViewModel.navigateToElnoVia()
            CoroutineUtils.initViewModel(sharedViewModel)
        })

        // starts status animation
        viewModel.driverAssignmentState.observe(viewLifecycleOwner, Observer { event ->
            when (event.getContentIfNotHandled()) {

                is DriverSearchingState -> {
                    // Checking for an existing drawable means a repeated searching state leaves a
                    // running animation alone instead of replacing and restarting it.
                    if (binding.fragmentAssigningDriverStatusImg.drawable == null) {
                        // create returns null if the resource cannot be loaded. The image is then
                        // set to null, so the next searching state tries again. On success the
                        // animation starts, and a DriverImageTarget holding this fragment and the
                        // drawable is registered as its callback.
                        val driverSearchingDrawable: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(
                            requireContext(),
                            AppR.drawable.avd_booking_confirmation
                        )

                        driverSearchingDrawable?.let {
                            it.start()
                            it.registerAnimationCallback(DriverImageTarget(this, it))
                        }

                        binding.fragmentAssigningDriverStatusImg.setImageDrawable(driverSearchingDrawable)
                    }
                }
                // clear animation for status image
                is DriverFoundState -> clearStatusAnimation()
                else -> {
                }
            }
        })

        // clear animation for status image
        viewModel.isDriverFound.observe(viewLifecycleOwner, Observer {
            if (it) {
                clearStatusAnimation()
            }
        })

        // clear animation for status image
        viewModel.dismissEvent.observe(viewLifecycleOwner, Observer {
            // The dismiss and cancel observers act only when getContentIfNotHandled yields
            // content, not on every emission.
            if (it.getContentIfNotHandled() != null) {
                clearStatusAnimation()
            }
        })

        // The positive button and the dialog's show action each get a callback object built with
        // this fragment.
        viewModel.cancelStatus.observe(viewLifecycleOwner, Observer {
            if (it.getContentIfNotHandled() != null) {
                AlertDialogBuilder(
                    context,
                    titleRes = AppR.string.elnoVia_dialog_title_cancel,
                    messageRes = AppR.string.elnoVia_dialog_text_cancel,
                    positiveRes = AppR.string.dialog_button_yes,
                    positiveCallback = CancelBookingAction(this),
                    negativeRes = AppR.string.dialog_button_no,
                    onShowAction = CancelDialogCallback(this)
                ).show()
            }
        })

        viewModel.waitingPromptEvent.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                CustomConfirmationDialog(
                    context = context,
                    iconResId = R.drawable.ic_waiting_prompt,
                    title = getString(AppR.string.waiting_prompt_title, it.name),
                    messageResId = AppR.string.waiting_prompt_description,
                    negativeBtnTxtResId = AppR.string.waiting_prompt_button,
                    onCancelCallback = {},
                    onShowCallback = WaitingPromptShownRef(viewModel)
                ).show()
            }
        })

        CoroutineUtils.initViewModel(sharedViewModel)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The jobs cancelled here are paired with the refresh in onResume.
        viewModel.cancelJobs()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    /**
     * This does nothing unless the image currently holds an AnimatedVectorDrawableCompat.
     * Callbacks are cleared before stopping, so the callback registered in the searching branch is
     * not notified by this stop.
     */
    private fun clearStatusAnimation() {
        (binding.fragmentAssigningDriverStatusImg.drawable as? AnimatedVectorDrawableCompat)?.let {
            it.clearAnimationCallbacks()
            it.stop()
        }
    }
}
