/*
 * Hosts the profile screen. onCreate inflates the data-bound layout, binds it to the activity's
 * view model with the activity as lifecycle owner, and sets it as content. Only then does it call
 * loadParams, so whatever the view model publishes reaches a layout that is already bound.
 */
package com.belronex.passengerapp.presentation.profile.presentation

import android.os.Bundle
import app.profile.hilt.HiltProfileActivity
import app.profile.hilt.NamesLoader as ProfileViewModel
import app.ui.binding.ActivityProfileBinding
import com.crossstreetcars.passengerapp.R
import androidx.databinding.DataBindingUtil

class ProfileActivity : HiltProfileActivity<ProfileViewModel>(ProfileViewModel::class.java) {

    lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<ActivityProfileBinding>(layoutInflater, R.layout.activity_profile, null, false).apply {
            lifecycleOwner = this@ProfileActivity
            viewModel = this@ProfileActivity.viewModel
        }
        setContentView(binding.root)

        viewModel.loadParams()
    }
}
