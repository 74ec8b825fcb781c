/*
 * Builds the address-editing screen for an offer on top of AddressFieldFragment. Before the base
 * view is created, it passes the focused field from the navigation arguments to the view model.
 * Changes to either the pickup or the destination address LiveData re-check the toolbar's OK item,
 * which is shown only while the view model reports both coordinates.
 */
package com.belronex.booking.presentation.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.booking.presentation.address.AddressFieldFragment
import app.booking.presentation.address.AddressForOfferFragmentArgs
import app.booking.presentation.address.AddressForOfferViewModel
import com.crossstreetcars.passengerapp.booking.R

class AddressForOfferFragment : AddressFieldFragment<AddressForOfferViewModel>(AddressForOfferViewModel::class.java) {

    /**
     * Re-run on every address change, so the item hides again as soon as either coordinate is
     * missing.
     */
    private fun updateOkMenuItem() {
        binding.fragmentAddressToolbar.menu.findItem(R.id.menu_ok).isVisible = viewModel.hasBothCoordinates()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args: AddressForOfferFragmentArgs by navArgs()

        // Called before super.onCreateView, so the view model already holds the selection when the
        // base class builds the view.
        viewModel.onAddressFieldSelected(args.EXTRAFOCUSEDFIELD)

        viewModel.pickupAddressLiveData.observe(viewLifecycleOwner, Observer {
            updateOkMenuItem()
        })

        viewModel.destinationAddressLiveData.observe(viewLifecycleOwner, Observer {
            updateOkMenuItem()
        })

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
