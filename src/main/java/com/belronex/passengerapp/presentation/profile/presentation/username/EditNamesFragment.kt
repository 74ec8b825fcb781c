/*
 * Hosts a names-editing screen with a save action in its toolbar. onCreateView binds the layout to
 * the view model, and the canSubmit LiveData switches the save item found in onCreateOptionsMenu
 * on and off. Choosing save posts a loader event and tracks an analytics event. If a profile draft
 * exists, it is submitted in a view-model-scoped coroutine; if not, a failure event is tracked
 * instead. Every resume calls load(null) on the view model.
 */
package com.belronex.passengerapp.presentation.profile.presentation.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.crossstreetcars.passengerapp.R
import app.common.Event
import com.belronex.core.analytics.events.UpdateNameFailedEvent
import app.analytics.events.UpdateNameSelectedEvent
import app.profile.names.edit.EditNamesViewModel
import app.profile.names.edit.HiltEditNamesFragment
import app.profile.names.edit.submitNames
import app.profile.names.edit.trackEvent
import app.passenger.core.startViewModel
import app.ui.binding.FragmentEditNamesBinding
import app.util.EditNameLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditNamesFragment : HiltEditNamesFragment<EditNamesViewModel>(EditNamesViewModel::class.java) {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Null until onCreateOptionsMenu runs; the canSubmit observer uses a safe call, so values
     * emitted before the menu exists are not applied to the item.
     */
    var saveMenuItem: MenuItem? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_edit_names_fragment, menu)

        saveMenuItem = menu.findItem(R.id.menu_edit_names_fragment_ok)
    }

    lateinit var binding: FragmentEditNamesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_edit_names, container, false)

        // Without this the fragment's onCreateOptionsMenu is not invoked, so the save item would
        // never be inflated or found.
        setHasOptionsMenu(true)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { viewModel.onDismiss() }

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@EditNamesFragment.viewModel
        }

        // A null value leaves the item's enabled state unchanged; only true or false changes it.
        viewModel.canSubmit.observe(viewLifecycleOwner, { enabled: Boolean? ->
            enabled?.also { saveMenuItem?.isEnabled = it }
        })

        startViewModel(viewModel)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.menu_edit_names_fragment_ok) {
            viewModel.run {
                loaderEvents.value = Event(EditNameLoader)
                trackEvent(trackAnalyticsEventUseCase, UpdateNameSelectedEvent)
                // Reads profileDraft once into a local so the null check and the value passed to
                // submitNames are the same object.
                val currentUser = profileDraft
                if (currentUser != null) {
                    // Runs on the main dispatcher in the view model's scope, so it is not cancelled
                    // when this view is destroyed, and its completion can navigate.
                    viewModelScope.launch(
                        Dispatchers.Main,
                        block = { submitNames(currentUser) }
                    )
                } else {
                    trackEvent(trackAnalyticsEventUseCase, UpdateNameFailedEvent)
                }
            }
            // Returning true marks the save item as handled; every other item falls through to the
            // superclass.
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        viewModel.load(null)
    }

    override fun onViewDetached() {
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
