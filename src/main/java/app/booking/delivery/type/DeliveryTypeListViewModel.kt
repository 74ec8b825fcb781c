/*
 * Runs a tab-based picker of delivery types. onNavigate shows tab 2 while it fetches the types,
 * then fills the list, marks the current selection and switches to tab 0. A failed fetch posts an
 * error event and dismisses. Tapping a row rebuilds the items and enables confirm. Confirming
 * saves the chosen type in the background and then calls the selected and dismiss callbacks.
 */
package app.booking.delivery.type

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.booking.DeliveryTypeAnalyticsEvents
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.model.DeliveryType
import app.booking.deliverytypes.DeliveryTypesFetcher
import app.booking.savedeliverytype.SaveDeliveryTypeUseCase
import app.common.Event
import app.common.getDeliveryTypeLabel
import app.common.result.DataState
import app.dialog.ConfirmOption
import app.dialog.TabViewModel
import app.util.GenericDialogErrorEvent
import app.util.getString
import app.util.trackEvent
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeliveryTypeListViewModel(
    application: Application,
    private val fetchDeliveryTypesWithSelectionUseCase: DeliveryTypesFetcher,
    private val saveDeliveryTypeUseCase: SaveDeliveryTypeUseCase,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val onDeliveryTypeSelected: () -> Unit,
    val onDismiss: () -> Unit
): TabViewModel(application) {
    private val items = MutableLiveData<List<DeliveryTypeListItemViewModel>>()
    /**
     * This is the same MutableLiveData object, not a read-only view of it.
     */
    val itemsList = items
    /**
     * Returns an empty list until the first posted value arrives.
     */
    fun getDeliveryTypes() = items.value.orEmpty()
    /**
     * Matched by reference (===), so only objects taken from the fetched list count as selected.
     */
    private var selectedDeliveryType: DeliveryType? = null
    private val hasSelection = MutableLiveData<Boolean>().apply { value = false }
    /**
     * The button is rebuilt on each hasSelection change and is enabled only while a type is
     * selected.
     */
    val confirmButton = Transformations.map(hasSelection) {
        ConfirmOption(
            text = getString(R.string.delivery_form_type_button_confirm),
            isEnabled = it,
            onSelected = {
                val delType = selectedDeliveryType
                if (delType != null) {
                    viewModelScope.launch(Dispatchers.Default) {
                        saveDeliveryTypeUseCase.execute(delType)
                    }.invokeOnCompletion {
                        onDeliveryTypeSelected()
                        onDismiss()
                    }
                }
            }
        )
    }

    /**
     * Kept in fetch order, because row callbacks index into it by adapter position.
     */
    private val deliveryTypes = ArrayList<DeliveryType>()

    override fun onReset() {
        onDismiss()
    }

    private fun buildDeliveryTypeItems(selected: DeliveryType?, deliveryTypes: List<DeliveryType>): List<DeliveryTypeListItemViewModel> {
        return deliveryTypes.map {
            val isSelected = selected === it
            val label = getDeliveryTypeLabel(getApplication(), it)
            // Inside onClick, it is the clicked position, not the mapped type. Clicking the
            // already selected type changes nothing.
            DeliveryTypeListItemViewModel(text = label, onClick = {
                val delType = this.deliveryTypes[it]
                if (selectedDeliveryType !== delType) {
                    selectedDeliveryType = delType
                    hasSelection.postValue(selectedDeliveryType != null)
                    // Every click rebuilds the whole item list so that exactly the clicked type
                    // shows as selected.
                    items.postValue(buildDeliveryTypeItems(selectedDeliveryType, this.deliveryTypes))
                }
            }, isSelected = isSelected)
        }

    }

    override fun onNavigate(requiresNavigation: Boolean?) {
        // Clearing first keeps a repeated navigation from appending the same types twice.
        deliveryTypes.clear()
        selectTab(2)
        // On the main thread: selectTab sets its LiveData, which throws on a background thread.
        viewModelScope.launch {
            when(val state = fetchDeliveryTypesWithSelectionUseCase.fetchTypes()) {
                is DataState.Success -> {
                    val deliveryTypesData = state.data
                    // coupon is the preselected type, which may be null, and coupons is the full
                    // list shown as rows.
                    val selected = deliveryTypesData.coupon
                    selectedDeliveryType = selected
                    hasSelection.postValue(selected != null)
                    val types = deliveryTypesData.coupons
                    deliveryTypes.addAll(types)
                    items.postValue(buildDeliveryTypeItems(selectedDeliveryType, deliveryTypes))
                    selectTab(0)
                }
                is DataState.Error -> {
                    errorEvents.postValue(Event(GenericDialogErrorEvent()))
                    // On a failed fetch, the error dialog event is posted and the picker is
                    // dismissed.
                    onDismiss()
                }
            }
        }
    }

    override fun onRefresh() {
        // Tracks the delivery type analytics event on every refresh.
        trackEvent(trackAnalyticsEventUseCase, DeliveryTypeAnalyticsEvents)
    }
}
