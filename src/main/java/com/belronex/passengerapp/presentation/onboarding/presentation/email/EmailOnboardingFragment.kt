/*
 * Shows the email step of onboarding through a data-bound layout whose lifecycle follows the
 * fragment's view. The next button selects a tab on the view model and then starts the email save
 * in the view model's coroutine scope, so the save is not cancelled when the view goes away. Each
 * resume refreshes the view model and, when no keyboard is up, focuses the email field and opens
 * the keyboard. Collecting the view model's events starts once the view exists.
 */
package com.belronex.passengerapp.presentation.onboarding.presentation.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.ui.binding.FragmentEmailOnboardingBinding
import app.passenger.core.isKeyboardVisible
import app.util.CoroutineUtils.collectEvents as observeViewModel
import app.onboarding.email.EmailOnboardingViewModel
import app.onboarding.email.HiltEmailOnboardingFragment
import app.util.showKeyboard
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailOnboardingFragment : HiltEmailOnboardingFragment<EmailOnboardingViewModel>(EmailOnboardingViewModel::class.java) {

    lateinit var binding: FragmentEmailOnboardingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_onboarding, container, false)
        binding.run {
            // This uses the view lifecycle rather than the fragment's, so bindings stop updating
            // once the view is destroyed even if the fragment stays.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@EmailOnboardingFragment.viewModel
            fragmentEmailOnboardingNextButton.setOnClickListener {
                val emailViewModel = this@EmailOnboardingFragment.viewModel
                emailViewModel.selectTab(2)
                // The submission runs off the main thread
                emailViewModel.viewModelScope.launch(Dispatchers.IO) {
                    emailViewModel.onRequestSaveEmail()
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh()
        // The check comes first so that focus is not moved and the keyboard is not shown again
        // while one is already open.
        if (!requireContext().isKeyboardVisible()) binding.fragmentEmailOnboardingEmailText.run {
            requestFocus()
            showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
    }

    override fun onViewDetached() = Unit
    override fun onDestroyView() = super.onDestroyView()

    companion object {
        const val INITIAL_STEP = 0
    }
}
