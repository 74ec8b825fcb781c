package app.booking.offer

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.databinding.DataBindingUtil
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.booking.core.model.DomainBooking
import app.di.PassengerAppComponent
import app.payments.methods.PaymentMethodItemViewModel
import app.ui.binding2.FragmentOfferBinding
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.booking.presentation.offer.payment.OfferPaymentMethodListBottomSheetFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowTimePickerDialog
import org.threeten.bp.ZonedDateTime

/** Waits for done, the main looper's clock moving on with the wait; fails after about ten seconds. */
fun await(what: String, done: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * The offer screen as the app opens it: the booking given saved, the home screen started, and a
 * destination searched and picked there. Gives the nav host and the offer screen's binding, its two
 * offers listed.
 */
fun offersFromHome(appComponent: PassengerAppComponent, booking: DomainBooking): Pair<Fragment, FragmentOfferBinding> {
    runBlocking { appComponent.currentBooking.saveProfile(booking) }
    return offersOn(Robolectric.buildActivity(BookingActivity::class.java).setup().get())
}

/** The offer screen opened on the home screen given: a destination searched and picked on its pickup panel. */
fun offersOn(home: BookingActivity): Pair<Fragment, FragmentOfferBinding> =
    pickDestination(home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!, "Gauchetière")

/** Searches [query] as the destination in the pickup panel on screen and picks its first place, which opens the offers. */
fun pickDestination(host: Fragment, query: String): Pair<Fragment, FragmentOfferBinding> {
    val panel = host.childFragmentManager.primaryNavigationFragment as PickupAddressFragment
    panel.binding.searchCard.performClick()
    await("the destination field") { panel.viewModel.addressViewModel.isDestination() }
    shadowOf(Looper.getMainLooper()).idle()
    panel.binding.fromSearchItem.editText.setText(query)
    await("the suggestions") { (panel.binding.resultsList.getChildAt(1) as? android.widget.TextView)?.text?.contains(query) == true }
    panel.binding.resultsList.getChildAt(1).performClick()
    await("the offer screen") { host.childFragmentManager.primaryNavigationFragment is OfferFragment }
    val offers = host.childFragmentManager.primaryNavigationFragment as OfferFragment
    val screen = DataBindingUtil.getBinding<FragmentOfferBinding>(offers.requireView())!!
    await("the offers") { screen.offerItemsRecycler.adapter?.itemCount == 2 && screen.offerItemsRecycler.childCount > 0 && offers.viewModel.isBookEnabled.value == true }
    return host to screen
}

/** Chooses the method titled [title] in the offer's payment sheet on screen, and confirms it. */
fun choosePayment(host: Fragment, title: String) {
    val sheet = { host.childFragmentManager.fragments.filterIsInstance<OfferPaymentMethodListBottomSheetFragment>().firstOrNull() }
    await("the payment sheet") { sheet()?.viewModel?.itemsLiveData?.value != null }
    val items = sheet()!!.viewModel.itemsLiveData.value!!
    val list = sheet()!!.requireView().findViewById<RecyclerView>(R.id.fragment_payment_method_list_bottom_sheet_list)
    await("the rows") { list.childCount == items.size }
    list.getChildAt(items.indexOfFirst { (it as? PaymentMethodItemViewModel)?.title == title }).findViewById<View>(R.id.payment_method_item_select).performClick()
    sheet()!!.requireDialog().findViewById<View>(R.id.confirm_button).performClick()
}

/** Answers the date picker, then the time picker, that a date sheet opens: [day] at [hour]:[minute]. */
fun pickDateAndTime(day: ZonedDateTime, hour: Int, minute: Int) {
    await("the date picker") { ShadowDatePickerDialog.getLatestDialog() is DatePickerDialog }
    (ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog).run {
        updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
    await("the time picker") { ShadowTimePickerDialog.getLatestDialog() is TimePickerDialog }
    (ShadowTimePickerDialog.getLatestDialog() as TimePickerDialog).run {
        updateTime(hour, minute)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
