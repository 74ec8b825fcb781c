package app.navigation

import app.common.result.DataState
import app.common.result.ViewState
import app.domain.model.Destination
import app.domain.model.calendar.CalendarEvent
import app.domain.model.info.DomainInfo
import com.belronex.core.presentation.AddressFieldType
import x.c.a.q_2

/**
 * Navigation and display contract for the address form. Suspend members are awaited, while the
 * others return immediately.
 */
interface AddressFormView : FormActionHandler {

    suspend fun openPaymentMethods()

    suspend fun openAddressSearch(fieldType: AddressFieldType, isEditing: Boolean)

    fun openMenu()

    fun showInfo(info: DomainInfo)

    suspend fun openProfile()

    suspend fun openBookingHistory()

    fun showLoading()

    fun hideLoading()

    fun showMap()

    fun hideMap()

    /**
     * contactSupport and addToCalendar report their launch outcome synchronously as a ViewState.
     */
    fun contactSupport(): ViewState

    suspend fun openSettings()

    fun showDestination(destination: Destination.Item)

    fun goBack()

    fun closeMenu()

    fun close()

    suspend fun openAddressPicker(fieldType: AddressFieldType)

    /**
     * Picks return DataState, so a cancel is handled as an Error value rather than an exception.
     */
    suspend fun pickDate(currentDate: q_2?, maxDate: q_2?): DataState<q_2>

    suspend fun openPromotions()

    fun showMessage(title: String, message: String)

    suspend fun openFavourites()

    fun showError()

    fun hideError()

    suspend fun pickTime(currentTime: q_2?): DataState<q_2>

    fun openSupport()

    fun openChat()

    fun addToCalendar(event: CalendarEvent): ViewState

    fun refresh()

    fun finish()

    suspend fun openNotifications()

    suspend fun openLogin()

    suspend fun openHelp()

    suspend fun openTerms()

    fun restart()

    suspend fun openPrivacyPolicy()

    fun logout()

    suspend fun openAbout()

    suspend fun openAccount()
}
