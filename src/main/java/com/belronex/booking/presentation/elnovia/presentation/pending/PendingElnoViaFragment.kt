/*
 * Shows the pending-ride screen with an animated waiting image and no navigation. Booking updates
 * from the view model make the shared view model fetch the booking in progress and then reload.
 * The image is set up once per view on resume. On API 24 and up an animated vector restarts itself
 * each time it ends; below that, a static drawable is shown. Jobs are cancelled on pause and
 * refreshed on resume.
 */
package com.belronex.booking.presentation.elnovia.presentation.pending

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.binding2.PendingRideBindingBase
import app.booking.ui.BaseTooltipFragment
import app.elnovia.pending.ui.PendingElnoViaViewModel
import app.client.common.launchInitialLoad
import com.crossstreetcars.passengerapp.booking.R
import com.crossstreetcars.passengerapp.R as AppR

class PendingElnoViaFragment : BaseTooltipFragment<PendingElnoViaViewModel>(PendingElnoViaViewModel::class.java) {

    override fun shouldShowNavigation(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate<PendingRideBindingBase>(
            inflater, R.layout.fragment_pending_ride_tracking, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(viewModel)
        }

        // The emitted booking is ignored; each emission triggers the fetch and then the initial
        // load, in that order.
        viewModel.bookingLiveData.observe(viewLifecycleOwner) {
            sharedViewModel.fetchBookingInProgress()
            sharedViewModel.launchInitialLoad()
        }

        sharedViewModel.launchInitialLoad()
        return binding.root
    }

    /**
     * Assigned in onCreateView; onResume reads it, which relies on the view existing before
     * resume.
     */
    lateinit var binding: PendingRideBindingBase

    override fun onPause() {
        super.onPause()
        viewModel.cancelJobs()
    }

    override fun onResume() {
        super.onResume()
        // A non-null drawable means setup already ran for this view, so coming back to the screen
        // neither restarts nor replaces the image.
        if (binding.fragmentPendingRideTrackingImg.drawable == null) {
            if (Build.VERSION.SDK_INT >= 24) {
                val drawable = AnimatedVectorDrawableCompat.create(
                    requireContext(),
                    AppR.drawable.avd_pending_cars
                )
                drawable?.registerAnimationCallback(object :
                    Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(d: Drawable?) {
                        // Restarting through post rather than inside the end callback loops the
                        // animation from the next UI message.
                        binding.fragmentPendingRideTrackingImg.post { (d as? Animatable)?.start() }
                    }
                })
                binding.fragmentPendingRideTrackingImg.setImageDrawable(drawable)
                // create may return null; then no image is set and setup is tried again on the
                // next resume.
                drawable?.start()
            } else {
                val drawable = requireContext().getDrawable(AppR.drawable.ic_pending_cars)
                binding.fragmentPendingRideTrackingImg.setImageDrawable(drawable)
            }
        }
        viewModel.refresh()
    }
}
