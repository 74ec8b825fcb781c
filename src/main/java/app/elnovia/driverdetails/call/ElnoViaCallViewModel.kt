/*
 * Builds the two call options shown in a tab: a support option that is always visible, and a
 * driver option that is visible only when the current booking has a driver phone number.
 * onNavigate sets supportOptions at once on the calling thread. It then fetches the booking on an
 * IO coroutine, stores the number in driverPhone and posts driverOptions. onReset hands control
 * back through the onDismiss callback.
 */
package app.elnovia.driverdetails.call

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.core.current.BookingResult
import app.common.result.ViewState
import app.dialog.PropertyViewModel
import app.dialog.TabViewModel
import app.util.getString
import com.crossstreetcars.passengerapp.R
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElnoViaCallViewModel(
    application: Application,
    val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val onCallSupport: () -> ViewState,
    val onCallDriver: (phoneNumber: String) -> ViewState,
    val onDismiss: () -> Unit,
) : TabViewModel(application) {

    var driverPhone: String? = null

    val supportOptions = MutableLiveData<PropertyViewModel<String>>()
    val driverOptions = MutableLiveData<PropertyViewModel<String>>()

    override fun onReset() {
        onDismiss()
    }

    override fun onNavigate(requiresNavigation: Boolean?) {
        supportOptions.value = PropertyViewModel(this.getString(R.string.call_support_option_input), canShowProperty = true)
        viewModelScope.launch(Dispatchers.IO) {
            // Placed and not-placed bookings both give the driver's number when a driver is set;
            // Empty gives null.
            driverPhone = when (val result = fetchCurrentBookingUseCase()) {
                is BookingResult.Empty -> null
                is BookingResult.NotPlacedBooking -> result.domainBooking.driver?.phoneNumber
                is BookingResult.PlacedBooking -> result.domainBooking.driver?.phoneNumber
            }
            // postValue is needed because this runs off the main thread. A null or empty number,
            // as from an Empty booking, hides the driver option.
            driverOptions.postValue(PropertyViewModel(
                this@ElnoViaCallViewModel.getString(R.string.call_driver_option_input),
                canShowProperty = !driverPhone.isNullOrEmpty()
            ))
        }
    }
}
