/*
 * Shows the ride-rating form and submits it from a toolbar menu item. Changes to the rating or the
 * comment are run through the view model's validator, whose result drives submitEnabledState,
 * which in turn enables or disables the submit item. Submitting launches send coroutines on the
 * view model's scope on the IO dispatcher. The keyboard is hidden on pause, and the view model is
 * refreshed on resume.
 */
package com.belronex.booking.presentation.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.ui.binding2.BookingRatingBaseBinding
import app.booking.ui.BaseTooltipFragment
import app.booking.rating.BookingRatingViewModel
import app.booking.rating.SendRatingCoroutine
import app.booking.rating.SendRatingCoroutine2
import app.common.Event
import app.util.CoroutineUtils
import app.util.RideRatingLoader
import com.crossstreetcars.passengerapp.booking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookingRatingFragment : BaseTooltipFragment<BookingRatingViewModel>(BookingRatingViewModel::class.java) {

    private lateinit var binding: BookingRatingBaseBinding

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_booking_rating, container, false
        )

        binding.lifecycleOwner = viewLifecycleOwner

        binding.setViewModel(viewModel)

        binding.toolbar.inflateMenu(R.menu.menu_booking_rating_fragment)

        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_submit -> {
                    with(viewModel) {
                        // This first send is launched on every tap, whether or not a rating has
                        // been chosen.
                        viewModelScope.launch(Dispatchers.IO) {
                            SendRatingCoroutine(this@with).send()
                        }
                        val rating = ratingValue.value
                        // The second send runs only when a rating exists. For example, a rating of
                        // 4 with no comment sends 4 and an empty string.
                        if (rating != null) {
                            val comment = commentState.value
                            loaderEvents.value = Event(RideRatingLoader)
                            // Turning submit off disables the menu item through the observer
                            // below. A later change to the rating or the comment re-runs the
                            // validator, which can enable it again.
                            submitEnabledState.value = false
                            viewModelScope.launch(Dispatchers.IO) {
                                SendRatingCoroutine2(this@with, rating, comment ?: "").send()
                            }
                        }
                    }
                    true
                }
                else -> false
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        with(viewModel) {
            // One observer serves both sources. It ignores the value it receives and validates the
            // current values of both fields, so either change revalidates the pair.
            val onEnableCheckListener = Observer<Any> {

                submitEnabledState.value = bookingRatingValidator.validate(
                    ratingValue.value,
                    commentState.value
                )
            }
            ratingValue.observe(viewLifecycleOwner, onEnableCheckListener)
            commentState.observe(viewLifecycleOwner, onEnableCheckListener)
            submitEnabledState.observe(viewLifecycleOwner, Observer {
                val menu = binding.toolbar.menu
                // The menu was inflated above, before this observer was registered, so the item
                // exists when findItem runs.
                val menuItem = menu.findItem(R.id.menu_submit)
                menuItem.isEnabled = it
            })
        }

        CoroutineUtils.initViewModel(viewModel)

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        CoroutineUtils.hideKeyboard(binding.ratingComment)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
