/*
 * Hosts the onboarding screens. It inflates a data-bound layout and ties it to this activity's
 * lifecycle and to the view model that the base class supplies. It then asks that view model to
 * load its parameters.
 */
package com.belronex.passengerapp.presentation.onboarding.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.ui.binding.ActivityOnboardingBinding
import app.onboarding.navigation.BaseViewModelActivity
import app.onboarding.navigation.NavigationParamsViewModel
import com.crossstreetcars.passengerapp.R

class OnboardingActivity : BaseViewModelActivity<NavigationParamsViewModel>(NavigationParamsViewModel::class.java) {

    lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, so its root only appears on screen through the
        // setContentView call below.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_onboarding, null, false)
        with(binding) {
            lifecycleOwner = this@OnboardingActivity
            viewModel = this@OnboardingActivity.viewModel
        }
        setContentView(binding.root)

        viewModel.loadParams()
    }
}
