/*
 * Booking details screen: it inflates its own data-bound layout, starts on tab 2 with details
 * cleared, and loads a booking's details in a coroutine when an id is given, otherwise switching
 * to tab 1. A child map summary fragment draws the route from view model location events, and each
 * resume refreshes the view model.
 */
package com.belronex.passengerapp.presentation.history.presentation.historydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.letIfBothNotNull
import app.history.details.DetailsLoader
import app.history.details.HistoryDetailsFragmentArgs
import app.history.details.HistoryDetailsFragmentBase
import app.history.details.HistoryDetailsViewModel
import app.map.summary.MapSummaryFragment
import app.ui.binding.HistoryDetailsBinding

class HistoryDetailsFragment : HistoryDetailsFragmentBase<HistoryDetailsViewModel>(HistoryDetailsViewModel::class.java) {


    lateinit var binding: HistoryDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view is created but discarded; this fragment returns its own binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_history_details,
            container,
            false
        )
        val args: HistoryDetailsFragmentArgs by navArgs()
        val viewModel = this.viewModel

        val bookingId = args.EXTRABOOKINGID
        viewModel.selectTab(2)
        // Clearing first keeps a previous booking's details from showing while the new load runs.
        viewModel.details.value = null
        if (bookingId != null) {
            // Launched in viewModelScope, the load is cancelled with the view model, not with this
            // view.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                DetailsLoader(viewModel, bookingId).load()
            }
        } else {
            viewModel.selectTab(1)
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        val activity = activity as? AppCompatActivity
        activity?.setSupportActionBar(binding.toolbar)
        (this.activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        val fragment =
            childFragmentManager.findFragmentById(R.id.fragment_history_details_map) as MapSummaryFragment
        viewModel.mapLocation.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                // The map is drawn only when both pickup and destination coordinates are non-null.
                letIfBothNotNull(it.pickupCoordinates, it.destinationCoordinates) { pickup, destination -> fragment.initMap(pickup, destination) }
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
