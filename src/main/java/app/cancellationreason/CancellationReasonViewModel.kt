/*
 * Holds the reasons for the cancellation sheet and turns them into selectable rows. onNavigate
 * fetches the reasons on IO, and fetchItems replaces them on the main thread and publishes rows. A
 * row click stores selectedReason and republishes the rows. submitButton maps hasSelection to an
 * enabled submit option, and onReset runs onDismiss.
 */
package app.cancellationreason

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.common.result.DataState
import app.dialog.ConfirmOption
import app.dialog.TabViewModel
import app.domain.model.CancelReason
import app.util.getString
import com.crossstreetcars.passengerapp.R
import domain.cancelreasons.CancelReasonsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CancellationReasonViewModel(
    application: Application,
    private val fetchCancellationReasonsUseCase: CancelReasonsProvider,
    private val onDismiss: suspend () -> Unit
) : TabViewModel(application) {

    override fun onNavigate(requiresNavigation: Boolean?) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchItems()
        }
    }

    override fun onReset() {
        viewModelScope.launch(Dispatchers.IO) {
            onDismiss()
        }
    }

    var selectedReason: CancelReason? = null

    /**
     * Starts false, so submit stays disabled until a row is picked; postValue applies the value on
     * the main thread later.
     */
    val hasSelection = MutableLiveData<Boolean>().also { it.postValue(false) }

    /**
     * Row clicks index this list by adapter position, so the rows must keep the same order as the
     * reasons.
     */
    internal val reasons = mutableListOf<CancelReason>()
    val items = MutableLiveData<List<CancellationReasonItem>>()
    val submitButton = Transformations.map(hasSelection) {
        ConfirmOption(
            text = getString(R.string.generic_menu_submit),
            isEnabled = it,
            SubmitReasonRef(this))
    }
    abstract suspend fun submitReason(domainCancellationReason: CancelReason)

    suspend fun fetchItems() {
        val result = fetchCancellationReasonsUseCase.fetchCancelReasons()
        // The shown list's adapter and clicks read the reasons on the main thread, so they are
        // changed there too, with the new rows set at once.
        withContext(Dispatchers.Main) {
            reasons.clear()
            // On Error the list stays empty after the clear, so the sheet shows no rows rather
            // than stale ones.
            when (result) {
                is DataState.Success -> {
                    reasons.addAll(result.data)
                }
                is DataState.Error -> Unit
            }
            items.value = getItems()
        }
    }

    @JvmName("itemList")
    fun getItems(): List<CancellationReasonItem>  {
        // Each row gets its own SelectReasonRef on this view model. Selection is matched by value,
        // so it survives a refetch. For example, with selectedReason WAIT_TIME and reasons
        // [CHANGE_OF_PLANS, WAIT_TIME], only the second row is selected.
        return reasons.map { cancelReason ->
            CancellationReasonItem(
                text = when (cancelReason) {
                    // Any reason besides these three gets the shared "other" label.
                    CancelReason.CHANGE_OF_PLANS -> getString(R.string.cancellation_option_change_plans_text)
                    CancelReason.WAIT_TIME -> getString( R.string.cancellation_option_wait_time_text)
                    CancelReason.CANT_FIND_DRIVER -> getString(R.string.cancellation_option_pickup_text)
                    else -> getString(R.string.cancellation_option_other_text)
                },
                isSelected = cancelReason == selectedReason,
                onClick = SelectReasonRef(this)
            )
        }
    }
}
