/*
 * Shows the user profile screen bound to UserProfileViewModel and routes toolbar navigation, row
 * clicks and the logout button to view-model calls. A logout click launches
 * LogoutButtonClickCoroutine and posts a LogoutRequested event. The event observer answers that
 * event with a confirmation dialog whose positive action is FragmentRefreshAction. Name editing is
 * wired only for personal accounts, and the view model is refreshed on every resume.
 */
package com.belronex.passengerapp.presentation.profile.presentation.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.crossstreetcars.passengerapp.R
import app.common.Event
import app.ui.dialog.AlertDialogBuilder
import app.profile.userprofile.FragmentRefreshAction
import app.profile.userprofile.HiltUserProfileFragment
import app.profile.userprofile.LogoutButtonClickCoroutine
import app.profile.userprofile.UserNameEditClickListener
import app.profile.userprofile.UserProfileEvent as LogoutRequested
import app.profile.userprofile.UserProfileViewModel
import app.passenger.core.startViewModel
import app.ui.binding.FragmentUserProfileBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserProfileFragment : HiltUserProfileFragment<UserProfileViewModel>(UserProfileViewModel::class.java) {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = DataBindingUtil.inflate<FragmentUserProfileBinding>(
            inflater,
            R.layout.fragment_user_profile,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@UserProfileFragment.viewModel
        }

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { viewModel.onDismiss() }

        binding.logoutButton.setOnClickListener {
            viewModel.run {
                // The coroutine runs on the IO dispatcher in the view model's scope, so it
                // outlives this view. The event is posted right after the launch, and the event
                // observer below turns it into the logout dialog.
                viewModelScope.launch(Dispatchers.IO) { LogoutButtonClickCoroutine(this@run).onLogoutButtonClick() }
                event.value = Event(LogoutRequested)
            }
        }

        // The name row becomes clickable only once isPersonalAccount emits true; a false value
        // attaches no listener.
        viewModel.isPersonalAccount.observe(viewLifecycleOwner, { isPersonalAccount: Boolean ->
            if (isPersonalAccount) {
                val userNameEditClickListener = UserNameEditClickListener(this)
                binding.userNameItem.setOnClickListener(userNameEditClickListener)
            }
        })

        binding.emailItem.setOnClickListener { viewModel.onUserEmailEditRequested() }
        binding.communicationLanguageItem.setOnClickListener { viewModel.onUserCommunicationLanguageRequested() }

        viewModel.event.observe(
            viewLifecycleOwner,
            {
                // The dialog is built only when getContentIfNotHandled returns content. Its
                // positive button runs FragmentRefreshAction for this fragment, and its negative
                // button uses the shared cancel label.
                it.getContentIfNotHandled()?.run {
                    AlertDialogBuilder(
                        context,
                        titleRes = R.string.profile_screen_logout_dialog_title,
                        messageRes = R.string.profile_screen_logout_dialog_text,
                        positiveRes = R.string.profile_screen_button_logout,
                        positiveCallback = FragmentRefreshAction(this@UserProfileFragment),
                        negativeRes = R.string.dialog_button_cancel
                    ).show()
                }
            }
        )

        startViewModel(viewModel)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so returning from an edit screen shows
        // current values.
        viewModel.refresh()
    }

    override fun onViewDetached() {
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
