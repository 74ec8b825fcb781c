/*
 * Adds a favourite address in the add-favourite flow by passing the navigation argument's
 * favourite type to the view model after the base view is built.
 */
package com.belronex.passengerapp.presentation.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.favourite.address.edit.EditFavouriteAddressFragmentArgs
import app.favourites.AddFavouriteAddressFragmentBase
import app.favourites.AddFavouriteFlowAddressViewModel

class AddFavouriteFlowAddFavouriteAddressFragment : AddFavouriteAddressFragmentBase<AddFavouriteFlowAddressViewModel>(AddFavouriteFlowAddressViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // navArgs reads lazily from this fragment's arguments, and the arguments are typed with
        // the edit-address args class.
        val args: EditFavouriteAddressFragmentArgs by navArgs()
        // This runs on every view creation, so the type is reloaded whenever the view is
        // recreated.
        viewModel.loadFavouriteType(args.favouriteType)

        return view
    }
}
