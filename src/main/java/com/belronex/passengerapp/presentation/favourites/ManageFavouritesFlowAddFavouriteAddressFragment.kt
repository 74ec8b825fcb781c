/*
 * Picks an address in the manage-favourites flow by loading the favourite type from the navigation
 * arguments into the view model once the base view exists.
 */
package com.belronex.passengerapp.presentation.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.favourite.address.edit.EditFavouriteAddressFragmentArgs
import app.favourites.ManageFavouritesAddressFragmentBase
import app.favourites.ManageFavouritesAddressViewModel

class ManageFavouritesFlowAddFavouriteAddressFragment :
    ManageFavouritesAddressFragmentBase<ManageFavouritesAddressViewModel>(ManageFavouritesAddressViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // These args are typed with the edit-address args class, and the delegate reads this
        // fragment's own arguments bundle.
        val args: EditFavouriteAddressFragmentArgs by navArgs()
        // The call follows super.onCreateView, and it repeats each time the fragment's view is
        // rebuilt.
        viewModel.loadFavouriteType(args.favouriteType)

        return view
    }
}
