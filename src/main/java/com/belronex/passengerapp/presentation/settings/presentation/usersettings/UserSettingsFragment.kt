/*
 * Builds the user settings view from a data-bound layout tied to UserSettingsViewModel. The
 * favourites list is filled by an adapter that pulls from the view model's favouritesState,
 * toolbar navigation goes to onDismiss, and the view model is refreshed each time the fragment
 * resumes.
 */
package com.belronex.passengerapp.presentation.settings.presentation.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.settings.usersettings.UserSettingsFragmentBase
import app.settings.favourites.viewmodel.impl.UserSettingsViewModel
import app.settings.favourites.FavouriteListAdapter
import app.ui.binding.FragmentUserSettingsBinding
import com.crossstreetcars.passengerapp.R

class UserSettingsFragment : UserSettingsFragmentBase<UserSettingsViewModel>(UserSettingsViewModel::class.java) {

    private lateinit var binding: FragmentUserSettingsBinding
    private lateinit var favouritesAdapter: FavouriteListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_user_settings,
            container,
            false
        )

        // The lambda reads favouritesState on each call, so the adapter sees the current value,
        // falling back to empty while it is null.
        favouritesAdapter = FavouriteListAdapter {
            viewModel.favouritesState.value.orEmpty()
        }

        // Uses the view lifecycle, not the fragment's, so observation stops when this view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        with(binding) {
            toolbar.setNavigationOnClickListener {
                // Qualified because inside with(binding) a bare viewModel would resolve to the
                // binding's property.
                this@UserSettingsFragment.viewModel.onDismiss()
            }
            fragmentUserSettingsFavouritesList.adapter = favouritesAdapter

        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh2()
    }

    override fun onViewDetached() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
