/*
 * Shows a data-bound settings screen: onCreate inflates the layout, binds it to the
 * FavouritesLoadViewModel from the base class, displays its root and then calls loadParams.
 */
package com.belronex.passengerapp.presentation.settings.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.settings.favourites.viewmodel.FavouritesLoadViewModel
import app.settings.SettingsActivityBase
import app.ui.binding.SimpleFrameBindingBase
import com.crossstreetcars.passengerapp.R

class SettingsActivity: SettingsActivityBase<FavouritesLoadViewModel>(FavouritesLoadViewModel::class.java) {

    private lateinit var binding: SimpleFrameBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because setContentView attaches the root a few lines below.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_settings,
            null,
            false
        )

        // Needed so bound LiveData updates reach the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setContentView(binding.root)

        viewModel.loadParams()
    }
}
