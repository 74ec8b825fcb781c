/*
 * Shows the names step of onboarding through a data-bound layout tied to the fragment's view
 * lifecycle. Pressing next starts the names submission in the view model's coroutine scope, so the
 * submission is not cancelled when the view goes away. Each resume refreshes the view model and,
 * unless a keyboard is already visible, focuses the first-name field and opens the keyboard.
 * Collecting the view model's events begins in onViewCreated, after the binding is built in
 * onCreateView.
 */
package com.belronex.passengerapp.presentation.onboarding.presentation.names

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.ui.binding.FragmentNamesBinding
import app.passenger.core.isKeyboardVisible
import app.util.CoroutineUtils.collectEvents as observeViewModel
import app.passenger.core.presentation.account.onboarding.names.HiltNamesFragment
import app.onboarding.names.NamesViewModel
import app.util.showKeyboard
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NamesFragment : HiltNamesFragment<NamesViewModel>(NamesViewModel::class.java) {

    lateinit var binding: FragmentNamesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_names, container, false)
        binding.run {
            // Bindings follow the view lifecycle, which ends at onDestroyView, rather than the
            // fragment's longer one.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@NamesFragment.viewModel
            fragmentNamesNextButton.setOnClickListener {
                val namesViewModel = this@NamesFragment.viewModel
                // The submission runs off the main thread
                namesViewModel.viewModelScope.launch(Dispatchers.IO) {
                    namesViewModel.onRequestNamesSubmit()
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh()
        if (!requireContext().isKeyboardVisible()) binding.fragmentNamesFirstNameText.run {
            requestFocus()
            showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
    }

    /**
     * This replaces the base class's hook with a no-op, and the inherited behaviour is not called.
     */
    override fun onViewDetached() = Unit
    override fun onDestroyView() = super.onDestroyView()

    companion object {
        const val INITIAL_STEP = 0
    }
}
