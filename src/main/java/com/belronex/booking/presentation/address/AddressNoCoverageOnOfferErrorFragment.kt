/*
 * Reuses AddressFieldFragment with AddressNoCoverageViewModel for the no-coverage case.
 */
package com.belronex.booking.presentation.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.booking.presentation.address.AddressFieldFragment
import app.booking.presentation.address.AddressNoCoverageOnOfferErrorFragmentArgs
import app.booking.presentation.address.AddressNoCoverageViewModel

class AddressNoCoverageOnOfferErrorFragment :
    AddressFieldFragment<AddressNoCoverageViewModel>(AddressNoCoverageViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args: AddressNoCoverageOnOfferErrorFragmentArgs by navArgs()

        // Its only addition is handing the focused field from the navigation arguments to the view
        // model, and that happens before the base class creates the view.
        viewModel.onAddressFieldSelected(args.EXTRAFOCUSEDFIELD)

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
