/*
 * Opens the edit screen for a favourite address: the base fragment builds the view, then the
 * favourite type from the navigation arguments is handed to the view model before that view is
 * returned.
 */
package com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.favourite.address.edit.EditFavouriteAddressFragmentArgs
import app.favourite.address.edit.EditFavouriteAddressFragmentBase
import app.favourite.address.edit.EditFavouriteAddressViewModel

class EditFavouriteAddressFragment : EditFavouriteAddressFragmentBase<EditFavouriteAddressViewModel>(EditFavouriteAddressViewModel::class.java){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is built first and returned unchanged, so the type is loaded again on
        // every view creation, including recreation after a configuration change.
        val super_ = super.onCreateView(inflater, container, savedInstanceState)
        val args: EditFavouriteAddressFragmentArgs by navArgs()
        viewModel.loadFavouriteType(args.favouriteType)
        return super_
    }
}
