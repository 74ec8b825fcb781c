/*
 * Builds the About screen from a data-bound layout and hands its row taps to the view model. Each
 * tap on the privacy policy, app feedback or fleet feedback row starts a coroutine on the IO
 * dispatcher in the view model's scope. Because that scope belongs to the view model, the
 * coroutine can outlive a recreated activity. The view model is refreshed on every resume.
 */
package com.belronex.passengerapp.presentation.about.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.about.hilt.AboutActivityBase
import app.about.hilt.AboutViewModel
import app.ui.binding.ActivityAboutBinding
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AboutActivity : AboutActivityBase<AboutViewModel>(AboutViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and set as content only after every listener is
        // attached.
        val binding: ActivityAboutBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_about, null, false)
        // Setting the lifecycle owner lets LiveData-bound views in the layout update while the
        // activity is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.privacyPolicyRow.rowContainer.setOnClickListener {
            // The handler runs off the main thread, so onPrivacyPolicyClick must not touch views
            // directly.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.onPrivacyPolicyClick()
            }
        }

        binding.appFeedbackRow.rowContainer.setOnClickListener {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.onAppFeedbackClick()
            }
        }

        binding.fleetFeedbackRow.rowContainer.setOnClickListener {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.onFleetFeedbackClick()
            }
        }

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // This runs on first display and on every return to the screen.
        viewModel.refresh()
    }
}
