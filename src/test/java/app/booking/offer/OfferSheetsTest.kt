/*
 * Robolectric tests for the bottom sheets and dialogs reached from the offer screen's buttons: the
 * offer list, the pickup date, driver notes, business custom fields and promo codes. offerScreen
 * opens the screen through offersFromHome, keeps the navigation host in host and waits until the
 * cost shows. sheet then waits for a dialog fragment of a given type to be showing under that
 * host. Each test taps the sheet's own views, then checks the current booking and, where it books,
 * the last request body the backend recorded. BackendServer is stopped after each test.
 */
package app.booking.offer

import android.app.Application
import android.content.DialogInterface
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.booking.core.model.DomainBooking
import app.booking.di.BookingComponent
import app.booking.signedInBookingComponent
import app.core.domain.model.geo.coordinates.Coordinates
import app.di.PassengerAppComponent
import app.domain.auth.DomainTokens
import app.ui.binding2.CouponListBinding
import app.ui.binding2.FragmentOfferBinding
import backend.BackendServer
import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.booking.presentation.offer.coupon.OfferCouponListBottomSheetFragment
import com.belronex.booking.presentation.offer.customfields.CustomFieldDialogFragment
import com.belronex.booking.presentation.offer.date.OfferDateBottomSheetFragment
import com.belronex.booking.presentation.offer.notes.NotesDialogFragment
import com.belronex.booking.presentation.offer.offers.OfferListBottomSheetFragment
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.domain.model.address.DomainAddress
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.ZonedDateTime

/**
 * The offer screen's sheets, opened from its buttons in the booking activity, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OfferSheetsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var appComponent: PassengerAppComponent
    private lateinit var component: BookingComponent
    /**
     * Assigned by offerScreen; sheet and the navigation checks read it, so each test must call
     * offerScreen first.
     */
    private lateinit var host: Fragment

    @Before
    fun signIn() {
        component = signedInBookingComponent(app)
        appComponent = component.appComponent
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * A getter, so each read takes the current booking at that moment; the !! throws while there
     * is none.
     */
    private val booking get() = appComponent.currentBooking.booking!!

    /** The offer screen as the app opens it: a destination picked on the home screen. */
    private fun offerScreen(payment: DomainPaymentMethod? = DomainPaymentMethod(paymentMethodType = DomainPaymentMethodType.CASH)): FragmentOfferBinding {
        // Cash is the default, so Book can place a booking at once; passing null leaves the
        // booking without a method, and Book then opens the payment sheet, as in the business
        // test.
        val (nav, screen) = offersFromHome(appComponent, DomainBooking(
            pickup = DomainAddress("1000 Rue Sainte-Catherine Ouest, Montréal", Coordinates(45.5005, -73.5720)),
            paymentMethod = payment))
        host = nav
        // Waiting for the cost means every test starts from a loaded screen rather than one still
        // fetching offers.
        await("the cost") { screen.viewModel!!.isCostVisible.value == true }
        return screen
    }

    /**
     * Waits until a fragment of type T is attached under host with its dialog showing, then
     * returns the first such fragment; reified T lets the type checks work at run time.
     */
    private inline fun <reified T : DialogFragment> sheet(): T {
        await("the sheet ${T::class.simpleName}") { host.childFragmentManager.fragments.any { it is T && it.dialog?.isShowing == true } }
        return host.childFragmentManager.fragments.filterIsInstance<T>().first()
    }

    @Test
    fun `another offer chosen in the fleet's list replaces the booking's`() {
        val screen = offerScreen()
        assertEquals("offer-regular", booking.offer!!.id)
        // Tapping the offer info opens the list of the fleet's offers.
        screen.offerInfoView.performClick()
        val list = sheet<OfferListBottomSheetFragment>().dialog!!
        // The list's id comes from the booking module's R class, while confirm_button comes from
        // the app's R.
        val rows = list.findViewById<RecyclerView>(com.crossstreetcars.passengerapp.booking.R.id.fragment_offer_list_bottom_sheet_list)
        // Both rows must be bound before the second one can be tapped.
        await("the fleet's offers") { rows.childCount == 2 }
        rows.getChildAt(1).performClick()
        // The rows are CheckedTextViews; tapping marks the second row as checked before confirm.
        await("the choice") { (rows.getChildAt(1) as android.widget.CheckedTextView).isChecked }
        list.findViewById<View>(R.id.confirm_button).performClick()
        await("the switch") { booking.offer!!.id == "offer-van" }
        // Confirm changes the booking's offer and closes the sheet, leaving OfferFragment as the
        // primary fragment.
        await("the sheet closed") { host.childFragmentManager.primaryNavigationFragment is OfferFragment && !list.isShowing }
    }

    @Test
    fun `a later date chosen in the date sheet makes the booking a pre-booking`() {
        val screen = offerScreen()
        // The calendar button must be visible, because it is the only way the test reaches the
        // date sheet.
        assertEquals(View.VISIBLE, screen.calendarButton.visibility)
        screen.calendarButton.performClick()
        val dates = sheet<OfferDateBottomSheetFragment>().dialog!!
        // Three days ahead, so the chosen pickup is later than now and the booking becomes a
        // pre-booking.
        val day = ZonedDateTime.now().plusDays(3)
        dates.findViewById<View>(com.crossstreetcars.passengerapp.booking.R.id.fragment_date_bottom_sheet_date).performClick()
        // Tapping the date field opens the pickers, which pickDateAndTime sets to that day at
        // 18:30.
        pickDateAndTime(day, 18, 30)
        // The sheet's view model must hold the chosen time before confirm; an hour of 18 shows
        // that the picker's value reached it.
        await("the time") { sheet<OfferDateBottomSheetFragment>().viewModel.selectedDate?.hour == 18 }
        dates.findViewById<View>(com.crossstreetcars.passengerapp.booking.R.id.fragment_date_bottom_sheet_confirm).performClick()
        await("the saved date") { booking.pickupDate != null }
        // Compares only the day of month, hour and minute, for example [the day three days ahead,
        // 18, 30]; seconds and time zone are left out.
        assertEquals(listOf(day.dayOfMonth, 18, 30), booking.pickupDate!!.let { listOf(it.dayOfMonth, it.hour, it.minute) })
        val offers = host.childFragmentManager.primaryNavigationFragment as OfferFragment
        // The offer screen's calendarAdded shows it took the date, and the date sheet must have
        // closed.
        await("the offer screen's date") { offers.viewModel.calendarAdded.value == true && !dates.isShowing }
    }

    @Test
    fun `notes typed for the driver go into the booking request, and too short ones keep OK disabled`() {
        val screen = offerScreen()
        screen.noteButton.performClick()
        val notes = sheet<NotesDialogFragment>().dialog!!
        val field = notes.findViewById<EditText>(com.crossstreetcars.passengerapp.booking.R.id.fragment_notes_dialog_note_content)
        val toolbar = notes.findViewById<Toolbar>(com.crossstreetcars.passengerapp.booking.R.id.fragment_notes_dialog_toolbar)
        val ok = toolbar.menu.findItem(R.id.menu_ok)
        // The two characters of "G4" are too short for the dialog, so OK must stay disabled.
        field.setText("G4")
        // Waiting until the view model holds the text makes sure the disabled state comes from the
        // length check and not from an update still pending.
        await("the check") { sheet<NotesDialogFragment>().viewModel.notes.value == "G4" }
        assertFalse(ok.isEnabled)
        field.setText("Gate 4, by the bakery")
        await("OK enabled") { ok.isEnabled }
        // performIdentifierAction runs the menu item as a tap on OK would.
        toolbar.menu.performIdentifierAction(R.id.menu_ok, 0)
        // OK saves the notes on the booking and closes the dialog.
        await("the notes kept") { booking.notes == "Gate 4, by the bakery" && !notes.isShowing }
        await("the note shown") { screen.viewModel!!.noteAdded.value == true }

        screen.bookButton.performClick()
        // Reads the saved profile through getProfile rather than the in-memory booking, and waits
        // until it is a Success with a bookingId.
        await("the booking") { runBlocking { appComponent.currentBooking.getProfile() }.let { it is app.common.result.DataState.Success && it.data.bookingId != null } }
        // The notes must reach the booking request the server recorded.
        assertEquals("Gate 4, by the bakery", BackendServer.bookings().last().get("notes").asString)
    }

    @Test
    fun `a business booking on its account, asked for with Book, takes its custom fields (OK disabled while the required one is empty), then is placed with them`() {
        // Signs in as business-1 on the server and passes its tokens to the app, so the session
        // belongs to that account before the screen opens.
        val business = BackendServer.signIn("business-1")
        appComponent.tokenAdder.addTokens(DomainTokens(
            business.get("access_token").asString, business.get("refresh_token").asString, business.get("id_token")?.asString))
        // With no payment method, Book opens the payment sheet first.
        val screen = offerScreen(payment = null)
        screen.bookButton.performClick()
        // Choosing account payment brings up the custom field form instead of booking at once.
        choosePayment(host, "Pay with account")
        val form = sheet<CustomFieldDialogFragment>()
        val rows = form.binding.recyclerView
        // Two field rows; the test fills only the first and OK turns on, so the second one is not
        // required.
        await("the fields") { rows.childCount == 2 }
        val ok = form.binding.toolbar.menu.findItem(R.id.menu_ok)
        // OK is disabled while the required field is empty.
        assertFalse(ok.isEnabled)
        rows.getChildAt(0).findViewById<EditText>(com.crossstreetcars.passengerapp.booking.R.id.list_item_custom_field_text_input).setText("CC-42")
        await("OK enabled") { ok.isEnabled }
        form.binding.toolbar.menu.performIdentifierAction(R.id.menu_ok, 0)
        // The request comes only after OK, so the wait looks for any recorded booking that has a
        // fields object.
        await("the booking") { BackendServer.bookings().any { it.has("fields") } }
        assertEquals("CC-42", BackendServer.bookings().last().getAsJsonObject("fields").get("cost-centre").asString)
        // The payment type sent for this booking is businessAccount.
        assertEquals("businessAccount", BackendServer.bookings().last().getAsJsonObject("payment").get("type").asString)
        await("the form closed") { form.dialog?.isShowing != true }
    }

    /**
     * Collects the text of every TextView under view, depth first in child order; views of other
     * kinds add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A finger's tap on [part] of [row], as the screen hands it on. */
    private fun tap(row: ViewGroup, part: View) {
        // part's bounds in row's coordinates, so the touch lands on part as seen from row.
        val at = Rect().also { part.getDrawingRect(it); row.offsetDescendantRectToMyCoords(part, it) }
        // A down then an up at part's centre, sent to row so the row's own touch handling decides
        // which view gets the tap, unlike a performClick on part.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            row.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at.exactCenterX(), at.exactCenterY(), 0))
    }

    /** Taps the text of the sheet's "Add a promo code" row, types a code in its dialog and sends it. */
    private fun redeem(rows: RecyclerView, code: String) {
        // The sheet's last row is the Add row.
        val add = rows.getChildAt(rows.childCount - 1) as ViewGroup
        tap(add, add.findViewById(R.id.list_item_coupon_add_bottom_sheet_text))
        // Waiting for an AppCompat AlertDialog tells the code dialog apart from the sheet's own
        // dialog.
        await("the code dialog") { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).run {
            findViewById<EditText>(R.id.layout_generic_input_text)!!.setText(code)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun `a promo code redeemed in the sheet applies to the offer, and an unknown one is refused`() {
        val screen = offerScreen()
        // The price button opens the coupon sheet.
        screen.priceButton.performClick()
        val coupons = sheet<OfferCouponListBottomSheetFragment>()
        // The sheet's list is reached through the data binding on the sheet's view.
        val rows = DataBindingUtil.getBinding<CouponListBinding>(coupons.requireView())!!.couponList
        // Before any code is added there are two rows: the first row and the Add row.
        await("no code and Add") { rows.childCount == 2 }

        redeem(rows, "NOSUCHCODE")
        // An unknown code brings up a dialog whose texts include the refusal message.
        await("the refusal") { ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains("This promo code does not exist.") } == true }
        ShadowDialog.getLatestDialog().dismiss()
        // After the refusal the list still has two rows, so nothing was added.
        assertEquals(2, rows.childCount)

        redeem(rows, "WELCOME5")
        // A valid code adds one row, making three, with the code's row at index 1.
        await("the code listed") { rows.childCount == 3 }
        // The row must hold exactly one text containing the discount; on failure the message shows
        // all of the row's texts.
        assertTrue(texts(rows.getChildAt(1)).toString(), texts(rows.getChildAt(1)).single().contains("5 \$ off your ride"))
        coupons.dialog!!.findViewById<View>(R.id.confirm_button).performClick()
        // Confirm puts the coupon on the booking and closes the sheet.
        await("the code on the booking") { booking.coupon?.id == "coupon-welcome" && coupons.dialog?.isShowing != true }

        screen.bookButton.performClick()
        await("the booking") { runBlocking { appComponent.currentBooking.getProfile() }.let { it is app.common.result.DataState.Success && it.data.bookingId != null } }
        // The booking request lists the coupon's id first in couponIds.
        assertEquals("coupon-welcome", BackendServer.bookings().last().getAsJsonArray("couponIds")[0].asString)
    }
}
