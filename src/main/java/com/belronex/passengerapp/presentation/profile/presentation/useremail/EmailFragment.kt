/*
 * Edits the user's email address and offers to resend a verification email. onCreateView binds the
 * layout, installs the toolbar with navigation routed to onDismiss, and focuses the input. It
 * observes the email LiveData: each new text is validated, and emailFlag becomes true only when
 * the text validates and differs from the current user's email. A second observer copies emailFlag
 * onto the OK menu item stored by onCreateOptionsMenu. The OK item and the resend button each post
 * a loader event and launch their continuation in viewModelScope on the main dispatcher.
 */
package com.belronex.passengerapp.presentation.profile.presentation.useremail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.common.Event
import app.common.result.DataState
import app.profile.email.hilt.EmailViewModel
import app.profile.email.hilt.HiltEmailFragment
import app.profile.email.hilt.ResendEmailContinuation
import app.profile.email.hilt.SaveEmailContinuation
import app.ui.binding.FragmentEmailBinding
import app.passenger.core.startViewModel
import app.util.ResendEmailLoaderEvent
import app.util.UpdatingEmailLoader
import com.crossstreetcars.passengerapp.R
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailFragment : HiltEmailFragment<EmailViewModel>(EmailViewModel::class.java) {

    lateinit var binding: FragmentEmailBinding

    var okMenuItem: MenuItem? = null

    fun onListUpdated() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_email_fragment, menu)
        okMenuItem = menu.findItem(R.id.menu_email_fragment_ok)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate<FragmentEmailBinding>(inflater, R.layout.fragment_email, container, false)

        setHasOptionsMenu(true)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.fragmentEmailToolbar)

        binding.fragmentEmailToolbar.setNavigationOnClickListener {
            viewModel.onDismiss.invoke()
        }

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@EmailFragment.viewModel
        }
        binding.emailInput.requestFocus()

        viewModel.email.observe(viewLifecycleOwner, { text ->
            val validationState = viewModel.getValidatedEmailUseCase.execute(text)
            // Three cases for text entered into the field. An invalid address gives Error and so
            // false. A valid address equal to the current email gives false. A valid, different
            // address gives true. With no current user, null != text holds, so any valid text
            // gives true.
            val isLoading = when (validationState) {
                is DataState.Success -> {
                    viewModel.currentUser?.email != text
                }
                is DataState.Error -> {
                    false
                }
            }
            // Writing emailFlag fires the observer below, which applies the value to the OK menu
            // item.
            viewModel.emailFlag.value = isLoading
        })

        binding.fragmentEmailNotVerifiedResendEmailButton.setOnClickListener {
            viewModel.loaderEvents.value = Event(ResendEmailLoaderEvent)
            // Resends the email in the view model's scope
            viewModel.viewModelScope.launch(Dispatchers.Main) { ResendEmailContinuation(viewModel).run() }
        }

        // Null is skipped, and nothing happens while okMenuItem is still null before the menu is
        // created.
        viewModel.emailFlag.observe(viewLifecycleOwner, { isLoading ->
            isLoading?.let { okMenuItem?.isEnabled = it }
        })

        startViewModel(viewModel)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This is called on every resume, so the view model refreshes each time the screen comes
        // back into view.
        viewModel.onRefresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_email_fragment_ok -> {
                viewModel.loaderEvents.value = Event(UpdatingEmailLoader)
                // Saves the email in the view model's scope
                viewModel.viewModelScope.launch(Dispatchers.Main) { SaveEmailContinuation(viewModel).run() }
                // Returning true marks the OK item as handled; other items go to the superclass.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
