/*
 * Fetches the custom fields and turns each select or text field into an item view model whose
 * input starts empty. It then publishes the list to CustomFieldsViewModel and selects tab 0. An
 * empty field list and a failed fetch both go to notifyErrorAndDismiss instead.
 */
package app.offer.customfields

import androidx.lifecycle.MutableLiveData
import app.booking.customfield.CustomFieldSelectViewModel
import app.booking.customfield.CustomFieldTextViewModel
import app.common.result.DataState
import app.domain.form.SelectField
import app.domain.form.TextField

class FetchCustomFieldsAction(
    private val viewModel: CustomFieldsViewModel
) {

    /**
     * Runs from onNavigate's coroutine; the list is posted, the tab set.
     */
    suspend operator fun invoke() {
        val customFields = viewModel.fetchBusinessCustomFieldsUseCase()

        when (customFields) {
            is DataState.Success -> {
                val fields = customFields.data
                // A successful fetch with no fields is handled like a failure, so an empty list is
                // never posted.
                if (fields.fields.isNotEmpty()) {
                    // Fields of any other type are dropped. Labels already carry the required
                    // marker from getFieldLabel, and each input starts at "", which
                    // getDomainFields later reads as no choice for select fields.
                    val fieldItems = fields.fields.mapNotNull {
                        when (it) {
                            is SelectField -> CustomFieldSelectViewModel(
                                id = it.id,
                                label = viewModel.getFieldLabel(it),
                                hintText = it.hintText,
                                isRequired = it.required,
                                items = it.values,
                                input = MutableLiveData("")
                            )
                            is TextField -> CustomFieldTextViewModel(
                                id = it.id,
                                label = viewModel.getFieldLabel(it),
                                hintText = it.hintText,
                                isRequired = it.required,
                                input = MutableLiveData("")
                            )
                            else -> null
                        }
                    }
                    // postValue may be called off the main thread, and the new list is set on a
                    // later main-thread pass.
                    viewModel.customFields.postValue(fieldItems)
                    viewModel.selectTab(0)
                } else {
                    viewModel.notifyErrorAndDismiss()
                }
            }
            is DataState.Error -> viewModel.notifyErrorAndDismiss()
        }
    }
}
