/*
 * Saves the current custom field values and acts on the outcome. A Loading result completes and
 * dismisses, an Error reports and dismisses, and any other result changes nothing.
 */
package app.offer.customfields

import app.common.result.ViewState

class CustomFieldNextAction(
    private val viewModel: CustomFieldsViewModel
) {

    suspend operator fun invoke() {
        val saveCustomFields = viewModel.saveCustomFieldsUseCase.saveCustomFields(viewModel.getDomainFields())
        when (saveCustomFields) {
            is ViewState.Loading -> {
                viewModel.onCustomFieldsComplete()
                viewModel.onCustomFieldsDismiss()
            }
            is ViewState.Error -> viewModel.notifyErrorAndDismiss()
        }
    }
}
