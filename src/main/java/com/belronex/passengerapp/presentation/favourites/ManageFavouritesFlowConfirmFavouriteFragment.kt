package com.belronex.passengerapp.presentation.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.favourites.AddFavouriteViewModel
import app.favourites.ManageFavouritesConfirmFavouriteFragmentArgs
import app.favourites.ManageFavouritesConfirmFragmentBase

class ManageFavouritesFlowConfirmFavouriteFragment : ManageFavouritesConfirmFragmentBase(
    AddFavouriteViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // View creation by the base happens before initialise is called.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Type and address are read from navigation arguments; navArgs throws if the fragment was
        // started without them.
        val args: ManageFavouritesConfirmFavouriteFragmentArgs by navArgs()
        (getViewModel() as AddFavouriteViewModel).initialise(args.favouriteType, args.address)

        return view
    }
}
