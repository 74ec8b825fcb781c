/*
 * Shows a full-screen dialog that lists the custom fields from CustomFieldsViewModel in a
 * RecyclerView under a toolbar. Toolbar navigation and dialog cancel both call
 * onCustomFieldsDismiss, while any toolbar menu item runs CustomFieldNextAction. Whenever the
 * customFields LiveData changes, every field's input LiveData is given a new CustomFieldsObserver
 * tied to this fragment. The keyboard is hidden on pause and the view model is refreshed on
 * resume.
 */
package com.belronex.booking.presentation.offer.customfields

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.ui.binding2.ListToolbarBinding
import app.booking.customfield.CustomFieldAdapter
import app.offer.customfields.CustomFieldsObserver
import app.offer.customfields.CustomFieldsViewModel
import app.offer.customfields.CustomFieldNextAction
import app.core.util.BaseDialogFragment
import app.util.CoroutineUtils.hideKeyboard
import app.core.util.observeViewModel
import com.crossstreetcars.passengerapp.R as AppR
import com.crossstreetcars.passengerapp.booking.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomFieldDialogFragment : BaseDialogFragment<CustomFieldsViewModel>(
    CustomFieldsViewModel::class.java
) {

    private lateinit var adapter: CustomFieldAdapter
    /**
     * Set in onCreateView; onPause reads it, so it relies on the view having been created.
     */
    lateinit var binding: ListToolbarBinding

    override fun getTheme() = AppR.style.FullScreenDialog

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.onCustomFieldsDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        DataBindingUtil.inflate<ListToolbarBinding>(
            inflater,
            R.layout.fragment_custom_field_dialog,
            container,
            false
        ).also { binding = it }.apply {
            // Inside this apply block a bare viewModel resolves to the binding's property, so the
            // fragment's view model is reached through a qualified this.
            adapter = CustomFieldAdapter(this@CustomFieldDialogFragment.viewModel::getCustomFieldItems)

            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CustomFieldDialogFragment.viewModel
            recyclerView.adapter = adapter

            toolbar.apply {
                inflateMenu(R.menu.menu_custom_field_dialog_fragment)

                setNavigationOnClickListener {
                    this@CustomFieldDialogFragment.viewModel.onCustomFieldsDismiss()
                }

                // The clicked item is not checked, so every menu entry triggers the same next
                // action; returning true marks the click as consumed.
                setOnMenuItemClickListener { item ->
                    this@CustomFieldDialogFragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                        CustomFieldNextAction(this@CustomFieldDialogFragment.viewModel)()
                    }
                    true
                }
            }

            // Re-subscribes to each field's input whenever the field list changes.
            this@CustomFieldDialogFragment.viewModel.customFields.observe(viewLifecycleOwner, object : Observer<List<*>> {
                // The emitted list is ignored; items are read again from the view model.
                override fun onChanged(fields: List<*>?) {
                    this@CustomFieldDialogFragment.viewModel.getCustomFieldItems().forEach {
                        // Removing this fragment's earlier observers first keeps an input that
                        // survives a list change from collecting a second CustomFieldsObserver.
                        it.input.removeObservers(this@CustomFieldDialogFragment)
                        it.input.observe(this@CustomFieldDialogFragment, CustomFieldsObserver(this@CustomFieldDialogFragment))
                    }
                }
            })

            observeViewModel(this@CustomFieldDialogFragment.viewModel)
        }.root

    override fun onPause() {
        // Called before super.onPause so the keyboard is hidden while the dialog's view is still
        // in place.
        hideKeyboard(binding.root)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the fields on every resume, not only the first.
        viewModel.onRefresh()
    }
}
