/*
 * Shows one favourite passed in the navigation arguments and lets the user rename it, pick a new
 * address, save it or delete it. EditFavouriteViewModel holds the screen state: tab, title, name
 * rules and whether save is enabled. The activity-scoped NavigationParamsViewModel holds the
 * favourite being edited, so the hosting flow sees the same value. onCreateView wires the
 * listeners and observers, seeds the screen state from the favourite's type and publishes the
 * favourite last. Saves and deletes run in the view model's scope and report back through event
 * LiveData, which this fragment turns into toasts and a confirmation dialog.
 */
package com.belronex.passengerapp.presentation.favourites.presentation.editfavourite

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.common.Event
import app.common.SimpleTextWatcher
import app.common.result.DataState
import app.ui.dialog.AlertDialogBuilder
import app.ui.binding.FragmentEditFavouriteBinding
import app.util.getFormattedString
import app.util.getString
import app.util.hideKeyboard
import app.favourites.NavigationParamsViewModel
import app.favourites.editfavourite.DeleteFavouriteAction
import app.favourites.editfavourite.EditFavouriteFragmentArgs
import app.favourites.editfavourite.EditFavouriteFragmentBase
import app.favourites.editfavourite.EditFavouriteViewModel
import app.favourites.editfavourite.FavouriteDeletedEvent
import app.favourites.editfavourite.FavouriteErrorHandler
import app.favourites.editfavourite.FavouriteResult
import app.favourites.editfavourite.FavouriteSavedEvent
import app.favourites.editfavourite.NameFocusClickListener
import app.favourites.editfavourite.NavigateBackEvent
import app.favourites.editfavourite.deleteSelected
import app.favourites.editfavourite.saveFavourite
import com.crossstreetcars.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditFavouriteFragment : EditFavouriteFragmentBase<EditFavouriteViewModel>(
    EditFavouriteViewModel::class.java
) {

    lateinit var binding: FragmentEditFavouriteBinding
    /**
     * Scoped to the activity, so it outlives this fragment; every click handler reads the
     * favourite from it.
     */
    val favouriteViewModel: NavigationParamsViewModel by activityViewModels()

    /**
     * Revalidates the name on each keystroke. A valid name sets isSaving true, which the observer
     * below turns into an enabled save item, and an invalid name disables it. isLoading always
     * gets the opposite value, and a result that is neither Success nor Error changes nothing.
     */
    private val nameTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            val result = viewModel.getValidatedFavouriteNameUseCase.validateName(charSequence.toString())
            if (result is DataState.Success) {
                viewModel.isLoading.value = false
                viewModel.isSaving.value = true
            } else if (result is DataState.Error) {
                viewModel.isLoading.value = true
                viewModel.isSaving.value = false
            }
        }
    }

    // action 0: navigation icon, 1: address selection, 2: delete
    private class ActionClickListener internal constructor(
        private val action: Int,
        private val fragment: EditFavouriteFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                0 -> fragment.viewModel.onDismiss()
                // With no favourite loaded, the safe call on type means action 1 does nothing.
                1 -> fragment.favouriteViewModel.favourites.value?.type?.let { fragment.viewModel.onAddressSelected(it) }
                2 -> {
                    // The favourite is read on the main thread before the IO coroutine starts, so
                    // the coroutine uses the value current at click time.
                    val favourite = fragment.favouriteViewModel.favourites.value
                    fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        deleteSelected(fragment.viewModel, favourite)
                    }
                    // Set on the main thread without waiting for the launched coroutine; the
                    // observer below reacts by opening the removal confirmation dialog.
                    fragment.viewModel.navigateBackEvents.value = Event(NavigateBackEvent)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached to the container, because the fragment framework adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_favourite, container, false)
        // The view lifecycle owner stops binding updates once the view is destroyed, even if the
        // fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.editFavouriteViewModel = viewModel
        binding.favouriteViewModel = favouriteViewModel

        binding.fragmentEditFavouriteToolbar.setNavigationOnClickListener(ActionClickListener(0, this))
        binding.fragmentEditFavouriteToolbar.inflateMenu(R.menu.menu_edit_favourite_fragment)
        // Saving only happens when a favourite is loaded. The save item is disabled while the
        // update runs. The loader is reset when it completes, failed or not. The keyboard is
        // hidden and the click is consumed in every case.
        binding.fragmentEditFavouriteToolbar.setOnMenuItemClickListener {
            val favourite = favouriteViewModel.favourites.value
            if (favourite != null) {
                viewModel.selectTab(2)
                viewModel.isSaving.value = false
                // On the main thread, as a failed save switches the tab back.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    saveFavourite(viewModel, favourite)
                }.invokeOnCompletion(FavouriteErrorHandler(viewModel))
            }
            binding.fragmentEditFavouriteNameText.hideKeyboard()
            true
        }

        binding.fragmentEditFavouriteNameText.addTextChangedListener(nameTextWatcher)

        // The save item's enabled state mirrors isSaving, so each write to it, from the text
        // watcher, the save handler or the initial setup, toggles the menu item.
        viewModel.isSaving.observe(
            viewLifecycleOwner,
            { isSaving: Boolean ->
                val saveMenu = binding.fragmentEditFavouriteToolbar.menu.findItem(R.id.menu_edit_favourite_fragment_save)
                saveMenu.isEnabled = isSaving
            }
        )

        // Handle dialog events.
        viewModel.dialogEvents.observe(viewLifecycleOwner, { event: Event<FavouriteResult> ->
            val dialogEvent = event.getContentIfNotHandled()
            // getContentIfNotHandled gives null once the content has been taken, and then no toast
            // shows; results other than saved or deleted show none either.
            if (dialogEvent != null) {
                if (dialogEvent is FavouriteSavedEvent) {
                    showFeedback(R.string.favourite_saved_feedback_message)
                } else if (dialogEvent is FavouriteDeletedEvent) {
                    showFeedback(R.string.favourite_deleted_feedback_message)
                }
            }
        })

        viewModel.navigateBackEvents.observe(viewLifecycleOwner, { event: Event<NavigateBackEvent> ->
            if (event.getContentIfNotHandled() != null) {
                AlertDialogBuilder(
                    context,
                    titleRes = R.string.favourite_dialog_title_remove,
                    messageRes = R.string.favourite_dialog_text_remove,
                    positiveRes = R.string.generic_delete,
                    positiveCallback = DeleteFavouriteAction(this),
                    negativeRes = R.string.dialog_button_cancel
                ).show()
            }
        })

        // The clear button's listener is attached only when the name becomes valid; a later false
        // leaves the earlier listener in place.
        viewModel.isNameValid.observe(viewLifecycleOwner, { isNameValid ->
            if (isNameValid) binding.fragmentEditFavouriteNameClear.setOnClickListener(NameFocusClickListener(this))
        })

        binding.fragmentEditFavouriteAddress.setOnClickListener(ActionClickListener(1, this))
        binding.fragmentEditFavouriteDeleteButton.setOnClickListener(ActionClickListener(2, this))

        // Update the favourite details on show
        val args: EditFavouriteFragmentArgs by navArgs()
        val favourite = args.EXTRAFAVOURITE
        // Initial state: first tab, save enabled and isLoading false, the same pair that a valid
        // name produces in the text watcher.
        viewModel.selectTab(0)
        viewModel.isSaving.value = true
        viewModel.isLoading.value = false
        // The number 30 is passed to the format as a string argument.
        viewModel.nameErrorText.value =
            viewModel.getFormattedString(R.string.favourite_detail_screen_name_error, 30.toString())
        // CUSTOM and OTHER share the custom title, while HOME and WORK each have their own.
        viewModel.title.value = when (favourite.type) {
            DomainFavouriteType.HOME -> viewModel.getString(R.string.favourite_edit_screen_title_home)
            DomainFavouriteType.WORK -> viewModel.getString(R.string.favourite_edit_screen_title_work)
            DomainFavouriteType.CUSTOM, DomainFavouriteType.OTHER -> viewModel.getString(R.string.favourite_edit_screen_title_custom)
        }
        when (favourite.type) {
            // Home and work names are fixed, and isNameValid false keeps the clear-button listener
            // from being attached; custom and other names stay editable.
            DomainFavouriteType.HOME, DomainFavouriteType.WORK -> {
                viewModel.isNameValid.value = false
                viewModel.isNameFixed.value = true
            }
            DomainFavouriteType.CUSTOM, DomainFavouriteType.OTHER -> {
                viewModel.isNameValid.value = true
                viewModel.isNameFixed.value = false
            }
        }
        // Published last, after the screen state is set; the save, address and delete handlers all
        // read the favourite from this activity-scoped value.
        favouriteViewModel.favourites.value = args.EXTRAFAVOURITE
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, not only on first display.
        viewModel.onRefresh2()
    }

    /**
     * Overridden with an empty body, so nothing runs here.
     */
    override fun onViewDetached() {
        // do nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showFeedback(textResourceId: Int) {
        val context = context
        // Stays null when the fragment has no context, so nothing is shown then.
        var toast: Toast? = null
        if (context != null) {
            // A custom toast, centred and short, that shows the favourites icon and the given
            // message in a view inflated from dialog_feedback.
            toast = Toast(context)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = Toast.LENGTH_SHORT
            val view = View.inflate(context, R.layout.dialog_feedback, null)
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_favourites)
            view.findViewById<ImageView>(R.id.dialog_feedback_icon).setImageDrawable(drawable)
            val text = context.getString(textResourceId)
            view.findViewById<TextView>(R.id.dialog_feedback_text).text = text
            toast.view = view
        }
        toast?.show()
    }
}
