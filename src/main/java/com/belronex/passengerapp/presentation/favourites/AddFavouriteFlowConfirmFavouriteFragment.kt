/*
 * Confirms a new favourite in the add-favourite flow. Once the base view is created, it hands the
 * type and address from the navigation arguments to the view model.
 */
package com.belronex.passengerapp.presentation.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.favourites.AddFavouriteFlowConfirmFavouriteFragmentArgs
import app.favourites.AddFavouriteConfirmFragmentBase
import app.favourites.CreateFavouriteViewModel

class AddFavouriteFlowConfirmFavouriteFragment : AddFavouriteConfirmFragmentBase<CreateFavouriteViewModel>(CreateFavouriteViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The args delegate resolves only when its properties are read, on the next line.
        val args: AddFavouriteFlowConfirmFavouriteFragmentArgs by navArgs()
        // Type comes before address, and both are read on every view creation, so a recreated view
        // initialises again.
        viewModel.initialise(args.EXTRAFAVOURITETYPE, args.EXTRAFAVOURITEADDRESS)

        return view
    }
}
