/*
 * Confirms a favourite inside the manage-favourites flow. After the base class creates the view,
 * it initialises the view model with the type and address from the navigation arguments.
 */
package com.belronex.passengerapp.presentation.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.favourites.AddFavouriteViewModel
import app.favourites.ManageFavouritesFlowConfirmFavouriteFragmentArgs
import app.favourites.ManageFavouritesConfirmFragmentBase

class ManageFavouritesFlowConfirmFavouriteFragment : ManageFavouritesConfirmFragmentBase<AddFavouriteViewModel>(
    AddFavouriteViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The delegate parses this fragment's arguments lazily, when the first property is
        // accessed.
        val args: ManageFavouritesFlowConfirmFavouriteFragmentArgs by navArgs()
        // The argument order is type then address, and initialise runs again on every view
        // recreation.
        viewModel.initialise(args.EXTRAFAVOURITETYPE, args.EXTRAFAVOURITEADDRESS)

        return view
    }
}
