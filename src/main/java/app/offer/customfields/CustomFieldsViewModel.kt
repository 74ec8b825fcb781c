/*
 * Backs a dialog's custom fields tab: it holds the field items, turns them into domain form fields
 * and links the steps that use them. onNavigate moves to tab 2 and starts FetchCustomFieldsAction.
 * That action fills customFields and moves to tab 0, or it reports an error and dismisses.
 * CustomFieldsObserver and CustomFieldNextAction then read getDomainFields to validate and save,
 * so customFields is the state all three share.
 */
package app.offer.customfields

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.booking.CustomFieldsViewed
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.customfield.CustomFieldItem
import app.booking.customfield.CustomFieldSelectViewModel
import app.booking.customfield.CustomFieldTextViewModel
import app.common.Event
import app.dialog.TabViewModel
import app.domain.form.FormField
import app.domain.form.FormFields
import app.domain.form.SelectField
import app.domain.form.TextField
import app.domain.fetchcustomfields.FetchBusinessCustomFieldsUseCase
import f.a.c.q.d.customfields.CustomFieldsSaver
import app.util.GenericDialogErrorEvent
import app.util.trackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import validation.items.ItemsValidator

class CustomFieldsViewModel(
    application: Application,
    val fetchBusinessCustomFieldsUseCase: FetchBusinessCustomFieldsUseCase,
    val customFieldsValidator: ItemsValidator,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val saveCustomFieldsUseCase: CustomFieldsSaver,
    val onCustomFieldsComplete: () -> Unit,
    val onCustomFieldsDismiss: () -> Unit
) : TabViewModel(application) {

    /**
     * Null until a fetch posts a list, which is why callers read it through getCustomFieldItems
     * and get an empty list instead.
     */
    val customFields = MutableLiveData<List<CustomFieldItem>>()

    /**
     * Shared failure path for both fetching and saving: the error event is queued first, then the
     * dismiss callback runs.
     */
    internal fun notifyErrorAndDismiss() {
        errorEvents.postValue(Event(GenericDialogErrorEvent()))
        onCustomFieldsDismiss()
    }

    fun getCustomFieldItems(): List<CustomFieldItem> {
        return customFields.value.orEmpty()
    }

    /**
     * Builds the form from the item view models in list order and drops any item that is neither
     * kind. A select input of "" becomes null, while a text input of "" stays "".
     */
    fun getDomainFields() = FormFields(
        getCustomFieldItems().mapNotNull {
            when (it) {
                is CustomFieldSelectViewModel -> SelectField(
                    id = it.id,
                    label = it.label,
                    hintText = it.hintText,
                    required = it.isRequired,
                    values = it.items,
                    // The picker starts empty: no choice yet, not a choice of "".
                    value = it.input.value?.ifEmpty { null }
                )
                is CustomFieldTextViewModel -> TextField(
                    id = it.id,
                    label = it.label,
                    hintText = it.hintText,
                    required = it.isRequired,
                    value = it.input.value
                )
                else -> null
            }
        }
    )

    /**
     * Marks required fields: label Phone with required true gives "Phone *", and with required
     * false it stays Phone.
     */
    fun getFieldLabel(domainField: FormField): String? {
        return with(domainField) {
            if (required) {
                "$label *"
            } else {
                label
            }
        }
    }

    override fun onRefresh() {
        trackEvent(trackAnalyticsEventUseCase, CustomFieldsViewed)
    }

    override fun onNavigate(requiresNavigation: Boolean?) {
        selectTab(2)

        // On the main thread: the fetch ends by selecting a tab, which sets LiveData values.
        viewModelScope.launch {
            FetchCustomFieldsAction(this@CustomFieldsViewModel).invoke()
        }
    }

    override fun onReset() {
        onCustomFieldsDismiss()
    }
}
