/*
 * Lets the user pick a communication language and save it with an OK action in the toolbar menu.
 * onCreateView binds the layout and installs the toolbar, routing its navigation click to the view
 * model's dismissCallback. It wires the list adapter through LanguageDataGetter and mirrors
 * saveEnabledLiveData onto the OK menu item. onCreateOptionsMenu stores that item in okMenuItem,
 * which the observer depends on. Selecting OK posts a loader event, launches the save coroutine in
 * viewModelScope on the main dispatcher, and attaches ErrorDismissHandler to run when that job
 * ends.
 */
package com.belronex.passengerapp.presentation.profile.presentation.usercommunicationlanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.common.Event
import app.profile.communicationlanguage.HiltUserCommunicationLanguageFragment
import app.profile.communicationlanguage.LanguageListAdapter
import app.profile.communicationlanguage.ErrorDismissHandler
import app.profile.communicationlanguage.SaveCommunicationLanguageCoroutine
import app.profile.communicationlanguage.UserCommunicationLanguageViewModel
import app.ui.binding.FragmentUserCommunicationLanguageBinding
import app.passenger.core.startViewModel
import app.util.UpdatingLanguageLoader
import com.crossstreetcars.passengerapp.R
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserCommunicationLanguageFragment : HiltUserCommunicationLanguageFragment<UserCommunicationLanguageViewModel>(UserCommunicationLanguageViewModel::class.java) {

    companion object {
        const val OK_ITEM_INDEX = 0
    }

    /**
     * This is null until onCreateOptionsMenu runs. Values from saveEnabledLiveData that arrive
     * while it is null are dropped, so the item keeps the enabled state from the menu resource
     * until the next emission.
     */
    var okMenuItem: MenuItem? = null

    fun onListUpdated() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_user_communication_language_fragment, menu)
        okMenuItem = menu.findItem(R.id.menu_user_communication_language_fragment_ok)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = DataBindingUtil.inflate<FragmentUserCommunicationLanguageBinding>(inflater, R.layout.fragment_user_communication_language, container, false)

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment, and okMenuItem would stay null.
        setHasOptionsMenu(true)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            viewModel.dismissCallback.invoke()
        }

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@UserCommunicationLanguageFragment.viewModel
        }

        binding.fragmentUserCommunicationLanguageRecyclerView.apply {
            adapter = LanguageListAdapter(LanguageDataGetter(viewModel))
        }

        viewModel.saveEnabledLiveData.observe(viewLifecycleOwner, {
            // A null emission is ignored and leaves the OK item unchanged.
            it?.let { isEnabled ->
                okMenuItem?.isEnabled = isEnabled
            }
        })

        startViewModel(viewModel)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onRefresh2()
        viewModel.caseDefaultDataState(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_user_communication_language_fragment_ok -> {
                viewModel.loaderEvents.value = Event(UpdatingLanguageLoader)
                // Saves the language in the view model's scope and reports back once the job completes
                val job = viewModel.viewModelScope.launch(Dispatchers.Main) { SaveCommunicationLanguageCoroutine(viewModel)() }
                // The handler runs when the job completes normally, throws, or is cancelled.
                // Because the job belongs to viewModelScope, destroying this view does not cancel
                // it.
                job.invokeOnCompletion(ErrorDismissHandler(viewModel))
                // Returning true marks the OK item as consumed; any other item falls through to
                // the superclass.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
