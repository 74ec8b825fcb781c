/*
 * Hosts the manage-favourites flow in the same way as the add flow: the base class supplies a
 * NavigationParamsViewModel, which is bound to the inflated layout before the view is shown and
 * loadParams is called.
 */
package com.belronex.passengerapp.presentation.favourites.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivityManageFavouritesFlowBinding
import app.favourites.NavigationParamsViewModel
import app.favourites.flow.ManageFavouritesFlowBase
import com.crossstreetcars.passengerapp.R

class ManageFavouritesFlowActivity : ManageFavouritesFlowBase<NavigationParamsViewModel>(NavigationParamsViewModel::class.java) {
    private lateinit var binding: ActivityManageFavouritesFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // keep the layout unchanged when the keyboard is shown
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_manage_favourites_flow,
            null,
            false
        )
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setContentView(binding.root)
        viewModel.loadParams()
    }
}
