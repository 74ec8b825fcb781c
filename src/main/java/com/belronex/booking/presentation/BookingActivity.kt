/*
 * Hosts the booking flow: a map view, a bottom sheet holding the navigation host's current screen,
 * and chips, a tooltip and menu or back buttons drawn over the map. injectActivity builds the
 * booking component first, and injectFragment later reads it to give each screen a logger and its
 * view model factories. onCreate inflates the bindings, wires click listeners and view-model
 * observers, and adds navigation listeners. After that, each destination change cancels the view
 * model's jobs and swaps the header controls, and each back-stack change repositions the sheet for
 * the new screen. Each MapView lifecycle call is forwarded from the matching activity callback.
 */
package com.belronex.booking.presentation

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Application
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding2.BookingBinding
import app.booking.di.BookingComponent
import app.booking.di.NavigationRoute
import app.main.booking.di.module.api.BookingApiModule
import app.main.booking.di.module.data.BookingAnalyticsModule
import app.main.booking.di.module.data.BookingConfigModule
import app.main.booking.di.module.data.BookingDataModule
import app.main.booking.di.module.data.BookingDispatcherModule
import app.main.booking.di.module.data.BookingMapperModule
import app.main.booking.di.module.data.BookingNetworkModule
import app.main.booking.di.module.data.BookingServiceModule
import app.main.booking.di.module.data.BookingStorageModule
import app.main.booking.di.module.domain.BookingRepositoryModule
import app.main.booking.di.module.domain.BookingUseCaseModule
import app.main.booking.di.module.domain.BookingViewModelModule
import app.booking.ui.BackClickListener
import app.booking.ui.BookingEventObserver
import app.booking.ui.BookingViewModel
import app.booking.ui.BottomSheetBackgroundUpdater
import app.booking.ui.BottomSheetCollapseRunnable
import app.booking.ui.BottomSheetMeasureRunnable
import app.booking.ui.CameraFocusObserver
import app.booking.ui.ChipWidthAnimationListener
import app.booking.ui.ConfirmClickListener
import app.booking.ui.MapMarkersObserver
import app.booking.ui.MapReadyObserver
import app.booking.ui.MapStateObserver
import app.booking.ui.MenuClickListener
import app.booking.ui.OnMarkerSelectedEvent
import app.booking.ui.EventClickListener
import app.booking.ui.PrimaryChipHideListener
import app.booking.ui.BookingObserver
import app.booking.ui.SecondaryChipObserver
import app.booking.ui.MenuToggleClickListener
import app.booking.ui.TooltipObserver
import app.booking.ui.TooltipStatusObserver
import app.common.AnimatorEndListener
import app.common.Event
import app.core.domain.model.geo.coordinates.Coordinates
import app.util.BaseViewModelFragment
import app.ui.state.PanelState
import app.util.ViewModelFactory
import app.ui.binding.ViewMapDisplayMarkerBinding
import app.di.PassengerAppComponent
import app.passenger.common.dpToPx
// import app.main.core.ui.dialog.BaseBottomSheetFragmentHolder
import map.MapDefaults
// import app.main.core.ui.map.summary.BaseMapSummaryFragment
import app.map.summary.MapSummaryFragment
import app.map.summary.MapSummaryViewModel
import app.booking.presentation.address.AddressForOfferViewModel
import app.booking.presentation.address.AddressNoCoverageViewModel
import app.booking.pickupaddress.PickupAddressViewModel
import app.booking.offer.favourites.UserAddressesComponentViewModel
import com.crossstreetcars.passengerapp.booking.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belronex.booking.presentation.address.AddressForOfferFragment
import com.belronex.booking.presentation.address.AddressNoCoverageOnOfferErrorFragment
import com.belronex.booking.presentation.address.search.SearchDeliveryDestinationAddressFragment
import com.belronex.booking.presentation.address.search.SearchDeliveryPickupAddressFragment
// import com.belronex.booking.presentation.confirmation.PreBookingConfirmationFragment
import com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.delivery.DeliveryOrderFragment
import com.belronex.booking.presentation.delivery.date.DeliveryDateBottomSheetFragment
import com.belronex.booking.presentation.delivery.deliverytype.DeliveryTypeListBottomSheetFragment
import com.belronex.booking.presentation.favourites.components.UserAddressesComponentFragment
// import com.belronex.booking.presentation.offer.OfferFragment
import com.belronex.booking.presentation.offer.coupon.OfferCouponListBottomSheetFragment
import com.belronex.booking.presentation.offer.customfields.CustomFieldDialogFragment
import com.belronex.booking.presentation.offer.date.OfferDateBottomSheetFragment
import com.belronex.booking.presentation.offer.notes.NotesDialogFragment
import com.belronex.booking.presentation.offer.offers.OfferListBottomSheetFragment
import com.belronex.booking.presentation.offer.payment.OfferPaymentMethodListBottomSheetFragment
import com.belronex.booking.presentation.payment.DeliveryPaymentMethodListBottomSheetFragment
import com.belronex.booking.presentation.paymentauthorization.BookingPaymentAuthorizationFragment
import com.belronex.booking.presentation.paymentauthorization.DeliveryPaymentAuthorizationFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.booking.presentation.rating.BookingRatingFragment
import com.belronex.booking.presentation.rating.PlayStoreRatingPromptDialogFragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.AssigningDriverFragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.WaitingConfirmationFragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.assigningdriver.AssigningDriverCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation.WaitingConfirmationCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.call.ElnoViaCallBottomSheetFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.cancellationreasons.DriverDetailsCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment
import com.belronex.booking.presentation.tips.SetTipBookingFragment
import com.belronex.booking.presentation.tips.component.TipsStripFragment
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.BlockableBottomSheetBehaviour
import com.belronex.passengerapp.presentation.menu.MenuBaseActivity
import dagger.hilt.android.EntryPointAccessors
import dagger.internal.Preconditions
import java.util.ArrayList
import java.util.Objects
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Its helpers are public, and the listeners, observers and runnables built with this activity as
 * their argument can reach them.
 */
class BookingActivity : MenuBaseActivity<BookingViewModel>(BookingViewModel::class.java) {
    companion object {
        /**
         * Used as the index into the nav host's child fragments in getCurrentNavFragment, so the
         * first child is taken as the current screen.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Set in injectActivity to a BookingComponent and cast back to that type in every
     * injectFragment branch, so injecting a fragment before injectActivity has run reads an
     * uninitialised lateinit and throws.
     */
    lateinit var component: NavigationRoute
    lateinit var binding: BookingBinding
    /**
     * Both marker bindings inflate the same marker layout in onCreate with no parent and are not
     * attached to the content view there.
     */
    lateinit var markerBinding: ViewMapDisplayMarkerBinding
    lateinit var secondMarkerBinding: ViewMapDisplayMarkerBinding
    /**
     * Cast from the layout's bottom sheet behaviour in onCreate; updateBottomSheetDraggable
     * toggles its blocked flag, and updateBottomSheetForFragment sets its peek height and state.
     */
    lateinit var bottomSheetBehaviour: BlockableBottomSheetBehaviour<FrameLayout>
    /**
     * The map and marker references start as null and are nullable, so any reader must handle a
     * map or marker that is not there yet.
     */
    var googleMap: GoogleMap? = null
    var pickupMarker: Marker? = null
    var destinationMarker: Marker? = null
    var carMarker: Marker? = null
    var markers: MutableList<Marker> = ArrayList()

    /**
     * Forwards every slide of the sheet to the current screen's getBottomInset. slideOffset runs
     * from -1 (hidden) through 0 (collapsed) to 1 (expanded), and the safe call skips it when
     * there is no current screen.
     */
    val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                getCurrentNavFragment()?.getBottomInset(slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        }

    /**
     * Once a camera animation given this callback finishes, the marker container's bottom margin
     * is set to the sheet's peek height. A cancelled animation leaves the margin as it was.
     */
    val cameraCallback =
        object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                updateMarkerContainerMargin()
            }

            override fun onCancel() {
            }
        }

    /**
     * Compares the marker's tag with two fixed strings. Either match launches a location-history
     * write on the IO dispatcher and posts an OnMarkerSelectedEvent for the matching address field
     * through driverProfiles. Any other tag, null included, falls through the when with no action.
     */
    val markerClickListener =
        GoogleMap.OnMarkerClickListener { marker ->
            when (marker.tag) {
                "PICKUP_MARKER_TAG" -> {
                    with(viewModel) {
                        viewModelScope.launch(Dispatchers.IO) {
                            addToLocationHistory()
                        }
                        // The value is assigned directly because map click callbacks arrive on the
                        // main thread. It happens right after the launch, so the event does not
                        // wait for the history write to finish.
                        driverProfiles.value = Event(
                            OnMarkerSelectedEvent(AddressFieldType.PICKUP)
                        )
                    }
                }
                "DESTINATION_MARKER_TAG" -> {
                    with(viewModel) {
                        viewModelScope.launch(Dispatchers.IO) {
                            addToLocationHistory()
                        }
                        driverProfiles.value = Event(
                            OnMarkerSelectedEvent(AddressFieldType.DESTINATION)
                        )
                    }
                }
            }
            // Returning true marks the click as handled for every tag, which suppresses the map's
            // default behaviour of centring on the marker and opening its info window.
            return@OnMarkerClickListener true
        }

    /**
     * Marker click listener that consumes the event without doing anything else.
     */
    val consumingMarkerClickListener = GoogleMap.OnMarkerClickListener { true }

    /**
     * Both overrides return views from the booking binding, which is lateinit, so calling either
     * before onCreate has inflated it throws.
     */
    override fun bannerAnchor(): View = binding.bottomSheetAnchors

    override fun bannerParent(): View = binding.bottomSheet

    /**
     * Builds the booking component from the app-level entry point and the application, then fills
     * the logger, the activity's view model factory and menuViewModel from it. component has to be
     * set here before injectFragment runs, because every branch there casts it.
     */
    override fun injectActivity() {
        val application: Application = getApplication()
        // Hilt resolves the PassengerAppComponent entry point from the application context.
        val appComponent = EntryPointAccessors.fromApplication(
            applicationContext.applicationContext,
            PassengerAppComponent::class.java
        )
        // Each check throws if its argument is null, so the component is not constructed when
        // either the application or the app component is absent.
        Preconditions.checkBuilderRequirement(application, Application::class.java)
        Preconditions.checkBuilderRequirement(appComponent, PassengerAppComponent::class.java)
        // The twelve booking modules go in this order, followed by the app component, the
        // application and a final null argument.
        val booking = BookingComponent(
            BookingDataModule(),
            BookingNetworkModule(),
            BookingMapperModule(),
            BookingServiceModule(),
            BookingStorageModule(),
            BookingDispatcherModule(),
            BookingConfigModule(),
            BookingAnalyticsModule(),
            BookingApiModule(),
            BookingRepositoryModule(),
            BookingUseCaseModule(),
            BookingViewModelModule(),
            appComponent,
            application,
            null
        )
        component = booking

        // requireNonNull throws a NullPointerException with the given message if the app component
        // returns no logger. Every branch of injectFragment repeats the same check.
        logger = Objects.requireNonNull(
            appComponent.logger(),
            "Cannot return null from a non-@Nullable component method"
        )
        // The activity's own factory is the component's bookingDetailsFactory. Several screens in
        // injectFragment receive that same component property as sharedViewModelFactory.
        viewModelFactory = booking.bookingDetailsFactory
        menuViewModel = booking.mainComponent
    }

    /**
     * Injects the logger and the view model factories of each booking screen.
     * The view model providers are created on first use and cached in the component.
     */
    override fun injectFragment(fragment: Fragment) {
        // Branches are tested from top to bottom, and the first matching type wins. A fragment of
        // any type not listed falls through with nothing injected, because the when has no else.
        when (fragment) {
            is MapSummaryFragment -> {
                // The cast throws ClassCastException if component holds anything other than a
                // BookingComponent. Reading component before injectActivity has run throws
                // UninitializedPropertyAccessException.
                val bookingComponent = component as BookingComponent
                val mapSummaryFragment = fragment
                mapSummaryFragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                // The first MapSummaryFragment finds no stored provider, builds a
                // SwitchingProvider and stores it in the component through also. Every later
                // instance then takes the stored provider from the left of the elvis and builds
                // nothing.
                val provider = bookingComponent.mapSummaryViewModelProvider
                    ?: bookingComponent.SwitchingProvider<MapSummaryViewModel>(30)
                        .also { bookingComponent.mapSummaryViewModelProvider = it }
                mapSummaryFragment.viewModelFactory = ViewModelFactory(provider)
            }
            is PickupAddressFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.pickupAddressViewModelProvider
                    ?: bookingComponent.SwitchingProvider<PickupAddressViewModel>(2)
                        .also { bookingComponent.pickupAddressViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                // sharedViewModelFactory receives the component's bookingDetailsFactory, the
                // property the activity also uses as its own factory in injectActivity.
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            is UserAddressesComponentFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.userAddressesViewModelProvider
                    ?: bookingComponent.SwitchingProvider<UserAddressesComponentViewModel>(28)
                        .also { bookingComponent.userAddressesViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is AddressForOfferFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.addressForOfferViewModelProvider
                    ?: bookingComponent.SwitchingProvider<AddressForOfferViewModel>(3)
                        .also { bookingComponent.addressForOfferViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            is AddressNoCoverageOnOfferErrorFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.addressNoCoverageOnOfferErrorViewModelProvider
                    ?: bookingComponent.SwitchingProvider<AddressNoCoverageViewModel>(4)
                        .also { bookingComponent.addressNoCoverageOnOfferErrorViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            /* Screens not in the build yet (their classes stay in build/excluded.txt):
            is BaseBottomSheetFragmentHolder -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                // The provider is built on first use and stored in the component, so later
                // instances of this screen reuse the same provider instead of creating a new one.
                val provider = bookingComponent.bottomSheetFragmentHolderViewModelProvider
                    ?: bookingComponent.SwitchingProvider<Any>(1)
                        .also { bookingComponent.bottomSheetFragmentHolderViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            */
            is com.belronex.booking.presentation.offer.OfferFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                // This screen takes a ready-made factory from the component instead of wrapping a
                // provider in ViewModelFactory. It also gets the booking details factory as its
                // shared factory.
                fragment.viewModelFactory = bookingComponent.offerViewModelFactory
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            is OfferListBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                // The provider is read straight from the component with no creation fallback, so
                // nothing is built or stored by this branch.
                fragment.viewModelFactory = ViewModelFactory(bookingComponent.offerListViewModelProvider)
            }
            is OfferCouponListBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                fragment.viewModelFactory = ViewModelFactory(bookingComponent.offerCouponListViewModelProvider)
            }
            // checkout payment
            is OfferPaymentMethodListBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                // Uses the same build-once-then-reuse caching as the address screens, keyed on the
                // component's offerPaymentMethodListViewModelProvider field.
                val provider = bookingComponent.offerPaymentMethodListViewModelProvider
                    ?: bookingComponent.SwitchingProvider<f.a.b.f.paymentmethods.selection.PaymentMethodsTrackingViewModel>(11)
                        .also { bookingComponent.offerPaymentMethodListViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is BookingPaymentAuthorizationFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.bookingPaymentAuthorizationViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.booking.paymentauthorization.BookingPaymentAuthorizationViewModel>(14)
                        .also { bookingComponent.bookingPaymentAuthorizationViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            is DeliveryPaymentMethodListBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.deliveryPaymentMethodListViewModelProvider
                    ?: bookingComponent.SwitchingProvider<f.a.b.f.paymentmethods.cashonly.PaymentMethodsViewModel>(25)
                        .also { bookingComponent.deliveryPaymentMethodListViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is DeliveryPaymentAuthorizationFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.deliveryPaymentAuthorizationViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.booking.paymentauthorization.DeliveryPaymentAuthorizationViewModel>(26)
                        .also { bookingComponent.deliveryPaymentAuthorizationViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            // ride
            is WaitingConfirmationFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.waitingConfirmationViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.elnovia.awaiting.driver.LongWaitingPromptViewModel>(19)
                        .also { bookingComponent.waitingConfirmationViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            // ride
            is DriverDetailsFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.driverDetailsViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.elnovia.driverdetails.DriverDetailsViewModel>(20)
                        .also { bookingComponent.driverDetailsViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            is com.belronex.booking.presentation.confirmation.PreBookingConfirmationFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                // This branch and the date, custom-field, notes and delivery-type branches below
                // wrap a provider read directly from the component. None of them sets
                // sharedViewModelFactory.
                fragment.viewModelFactory = ViewModelFactory(bookingComponent.preBookingConfirmationViewModelProvider)
            }
            is OfferDateBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                fragment.viewModelFactory = ViewModelFactory(bookingComponent.preBookDateTimeViewModelProvider)
            }
            is DeliveryDateBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                fragment.viewModelFactory = ViewModelFactory(bookingComponent.scheduleDateViewModelProvider)
            }
            is CustomFieldDialogFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                fragment.viewModelFactory = ViewModelFactory(bookingComponent.customFieldsViewModelProvider)
            }
            is NotesDialogFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                fragment.viewModelFactory = ViewModelFactory(bookingComponent.notesViewModelProvider)
            }
            // ride
            is SetTipBookingFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.setTipBookingViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.booking.tips.ui.SetTipBookingViewModel>(21)
                        .also { bookingComponent.setTipBookingViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is DeliveryOrderFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                // Like the offer screen, this screen takes a prepared factory from the component
                // as well as the shared booking details factory.
                fragment.viewModelFactory = bookingComponent.deliveryOrderViewModelFactory
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            is SearchDeliveryDestinationAddressFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                // The component's provider is wrapped as it is, with no fallback that creates and
                // stores one.
                val provider = bookingComponent.searchDeliveryDestinationAddressViewModelProvider
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is SearchDeliveryPickupAddressFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.searchDeliveryPickupAddressViewModelProvider
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is DeliveryTypeListBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                fragment.viewModelFactory = ViewModelFactory(bookingComponent.deliveryTypeListViewModelProvider)
            }
            // ride
            is TipsStripFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.tipsStripViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.tips.strip.TipsStripViewModel>(29)
                        .also { bookingComponent.tipsStripViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is PrebookingConfirmationCancellationReasonListBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.prebookingConfirmationCancellationReasonViewModelProvider
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            // ride
            is ElnoViaCallBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.elnoViaCallViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.elnovia.driverdetails.call.ElnoViaCallViewModel>(22)
                        .also { bookingComponent.elnoViaCallViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is AssigningDriverFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.assigningDriverViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.elnovia.awaiting.driver.AssigningDriverViewModel>(18)
                        .also { bookingComponent.assigningDriverViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            is PendingElnoViaFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.pendingElnoViaViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.elnovia.pending.ui.PendingElnoViaViewModel>(17)
                        .also { bookingComponent.pendingElnoViaViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            is BookingRatingFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.bookingRatingViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.booking.rating.BookingRatingViewModel>(16)
                        .also { bookingComponent.bookingRatingViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
                fragment.sharedViewModelFactory = bookingComponent.bookingDetailsFactory
            }
            is PlayStoreRatingPromptDialogFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.playStoreRatingPromptViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.booking.rating.PlayStoreRatingPromptDialogViewModel>(31)
                        .also { bookingComponent.playStoreRatingPromptViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is DriverDetailsCancellationReasonListBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.driverDetailsCancellationReasonViewModelProvider
                    ?: bookingComponent.SwitchingProvider<app.elnovia.driverdetails.cancellation.DriverDetailsCancellationReasonListViewModel>(32)
                        .also { bookingComponent.driverDetailsCancellationReasonViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is WaitingConfirmationCancellationReasonListBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.waitingConfirmationCancellationReasonViewModelProvider
                    ?: bookingComponent.SwitchingProvider<elnovia.waitingconfirmation.cancellationreasons.WaitingConfirmationCancellationReasonListViewModel>(33)
                        .also { bookingComponent.waitingConfirmationCancellationReasonViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
            is AssigningDriverCancellationReasonListBottomSheetFragment -> {
                val bookingComponent = component as BookingComponent
                fragment.logger = Objects.requireNonNull(
                    bookingComponent.appComponent.logger(),
                    "Cannot return null from a non-@Nullable component method"
                )
                val provider = bookingComponent.assigningDriverCancellationReasonViewModelProvider
                    ?: bookingComponent.SwitchingProvider<elnovia.awaitingdriver.cancellationreasons.AssigningDriverCancellationReasonListViewModel>(34)
                        .also { bookingComponent.assigningDriverCancellationReasonViewModelProvider = it }
                fragment.viewModelFactory = ViewModelFactory(provider)
            }
        }
    }

    /**
     * The order of steps matters. binding must exist before anything reads it, and
     * mapView.onCreate receives the saved state before the map is used. bottomSheetBehaviour is
     * assigned before setupNavController, whose destination listener touches it at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts with adjust-nothing, so the keyboard neither resizes nor pans the window until a
        // screen supplies its own mode in updateBottomSheetForFragment.
        setAdjustNothingSoftInput()

        // Inflated with no parent and attachToParent set to false; the booking root only becomes
        // the content view at setContentView below.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_booking, null, false)
        markerBinding = DataBindingUtil.inflate(
            layoutInflater,
            com.crossstreetcars.passengerapp.R.layout.view_map_display_marker,
            null,
            false
        )
        secondMarkerBinding = DataBindingUtil.inflate(
            layoutInflater,
            com.crossstreetcars.passengerapp.R.layout.view_map_display_marker,
            null,
            false
        )

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.setMarker(menuViewModel)

        // MapView needs every activity lifecycle call forwarded to it. The bundle passed here is
        // the one that mapView.onSaveInstanceState filled before the activity was recreated.
        binding.mapView.onCreate(savedInstanceState)

        setContentView(binding.root)

        // BottomSheetBehavior.from throws if bottomSheet has no behaviour in its CoordinatorLayout
        // params. The cast throws if that behaviour is not the blockable subclass.
        bottomSheetBehaviour =
            BottomSheetBehavior.from(binding.bottomSheet) as BlockableBottomSheetBehaviour<FrameLayout>

        // Each listener receives the activity so that it can call back into the activity's public
        // members.
        binding.menuButton.setOnClickListener(MenuClickListener(this))
        binding.backButton.setOnClickListener(BackClickListener(this))
        binding.pickupMarker.setOnClickListener(EventClickListener(this))
        binding.locationButton.setOnClickListener(ConfirmClickListener(this))
        binding.switchItem.setOnClickListener(MenuToggleClickListener(this))

        // Has to run after bottomSheetBehaviour is assigned. NavController calls a newly added
        // destination listener immediately when a destination is already set, and that listener
        // changes the sheet's blocked flag.
        setupNavController()

        // Every observer is bound to this activity's lifecycle. Each receives values only while
        // the activity is started and is removed when it is destroyed.
        viewModel.apply {
            mapPinEvent.observe(this@BookingActivity, BookingObserver(this@BookingActivity))
            deliveryChipData.observe(this@BookingActivity, SecondaryChipObserver(this@BookingActivity))
            navigationEvent.observe(this@BookingActivity, TooltipStatusObserver(this@BookingActivity))
            navigationTargetEvent.observe(this@BookingActivity, TooltipObserver(this@BookingActivity))
            loadedEvent.observe(this@BookingActivity, MapReadyObserver(this@BookingActivity))
            mapContent.observe(this@BookingActivity, MapStateObserver(this@BookingActivity))
            driversLiveData.observe(this@BookingActivity, MapMarkersObserver(this@BookingActivity))
            elnoViaEvent.observe(this@BookingActivity, BookingEventObserver(this@BookingActivity))
            addressChange.observe(this@BookingActivity, CameraFocusObserver(this@BookingActivity))
        }

        bottomSheetBehaviour.addBottomSheetCallback(bottomSheetCallback)

        // There are three start paths. An intent carrying the start-at-root flag as false is
        // handled on its own. Otherwise a fresh launch calls onViewCreated, and a restored launch
        // reposts the default map data instead.
        if (!handleStartAtRootIntent()) {
            if (savedInstanceState == null) {
                viewModel.onViewCreated()
            } else {
                viewModel.apply {
                    // Setting value here delivers the default map data to MapReadyObserver once
                    // the activity reaches the started state.
                    loadedEvent.value = Event(MapDefaults)
                    // post queues the background update on the main thread after the work already
                    // pending there, such as the first layout of the restored views.
                    binding.root.post {
                        this@BookingActivity.runOnUiThread(
                            BottomSheetBackgroundUpdater(this@BookingActivity)
                        )
                    }
                }
            }
        }
    }

    /**
     * setIntent must come first, because handleStartAtRootIntent reads the activity's intent
     * property, which would otherwise still return the launching intent. setupNavController runs
     * again and adds its listeners to the current nav host. Unlike in onCreate, the boolean result
     * is not used, so no other start path follows.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        setupNavController()
        handleStartAtRootIntent()
    }

    /**
     * The sheet is refreshed for the visible screen on every resume, and then the map view and the
     * view model are resumed.
     */
    override fun onResume() {
        super.onResume()

        updateBottomSheetForFragment()
        binding.mapView.onResume()
        viewModel.onResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The map location is refreshed after every permission result, whatever the grant values
        // are.
        viewModel.updateMapLocation()
    }

    override fun onPause() {
        super.onPause()

        setAdjustNothingSoftInput()
        binding.mapView.onPause()
        // Location tracking stops whenever the activity pauses. onResume does not touch the
        // tracker directly; it only calls viewModel.onResume.
        viewModel.locationTracker.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The map view writes its state into outState before super saves the rest. onCreate later
        // hands this bundle back to mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Start and stop are forwarded after super, so the map view follows the activity's visibility.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onDestroy() {
        // The map view is destroyed before the activity's own teardown in super.
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * Registers two listeners on the nav host. The back-stack listener resets soft input,
     * repositions the sheet and refreshes its background. The destination listener stops the
     * previous screen's work and swaps the header controls. The cast throws if the container does
     * not hold a NavHostFragment.
     */
    fun setupNavController() {
        val host =
            supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment

        val backStackChangedListener = FragmentManager.OnBackStackChangedListener {
            this@BookingActivity.setAdjustNothingSoftInput()
            this@BookingActivity.updateBottomSheetForFragment()
            this@BookingActivity.runOnUiThread(BottomSheetBackgroundUpdater(this@BookingActivity))
        }
        host.childFragmentManager.addOnBackStackChangedListener(backStackChangedListener)

        host.navController.addOnDestinationChangedListener { controller, destination, _ ->
            updateBottomSheetDraggable()

            // True for any destination other than the graph's start destination. At the start
            // destination the menu button shows and the back button hides; at any other
            // destination it is the reverse.
            val framgentChange = controller.graph.startDestination != destination.id

            // Stop the running jobs and location updates of the previous screen
            with(viewModel) {
                // The safe calls skip any job that was never started. The three jobs are cancelled
                // before the chip and buttons are updated for the new destination.
                fetchJob?.cancel()
                pollingJob?.cancel()
                updateJob?.cancel()
                updateJob = null
                // The tracker is reset and then stopped on each destination change; onPause stops
                // it as well.
                locationTracker.reset()
                locationTracker.stop()
            }
            this@BookingActivity.runOnUiThread {
                if (framgentChange) {
                    // Shrinks the primary chip from its current width to the menu button's
                    // measured width less 8dp, over 300 ms. Example: a 120px menu button at
                    // density 2 gives 120 − 16 = 104px. PrimaryChipHideListener receives the
                    // animation's events.
                    val animator = ValueAnimator.ofInt(
                        binding.primaryChip.width,
                        binding.menuButton.measuredWidth - 8.dpToPx()
                    )
                    animator.addUpdateListener(ChipWidthAnimationListener(this@BookingActivity))
                    animator.addListener(PrimaryChipHideListener(this@BookingActivity))
                    animator.duration = 300L
                    animator.start()

                    binding.secondaryChip.visibility = View.GONE
                }

                // The tooltip is hidden on every destination change, including a return to the
                // start destination.
                hideTooltipStatus()
                binding.menuButton.visibility = if (framgentChange) View.GONE else View.VISIBLE
                binding.backButton.visibility = if (framgentChange) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Returns true only when the extra is present and set to false. With the extra absent,
     * hasExtra fails and the result is false. With the extra true, the result is false. With the
     * extra false, the skip is recorded and the result is true. The getBooleanExtra default of
     * true never applies, because hasExtra is checked first.
     */
    fun handleStartAtRootIntent(): Boolean {
        if (intent.hasExtra("EXTRA_SHOULD_START_AT_ROOT") &&
            !intent.getBooleanExtra("EXTRA_SHOULD_START_AT_ROOT", true)
        ) {
            // Records in the view model that the root start was skipped, which asks for the map and,
            // once it is ready, the screen of the current booking's status (MapReadyListener reads
            // the same extra); the caller then bypasses its usual start-up path.
            viewModel.setStartAtRootSkipped(true)
            return true
        }

        return false
    }

    /**
     * compoundDrawablesRelative[0] is the start drawable. The as? cast yields null for a missing
     * or non-animated drawable, so stop is only called on an AnimatedVectorDrawable.
     */
    fun hideTooltipStatus() {
        (binding.tooltipStatusText.compoundDrawablesRelative[0] as? AnimatedVectorDrawable)?.stop()
        binding.tooltipStatus.visibility = View.GONE
    }

    /**
     * Returns false when the controller has no current destination yet; otherwise it compares the
     * current id with the graph's start destination.
     */
    fun isAtStartDestination(): Boolean {
        val host =
            supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        val currentDestination = host.navController.currentDestination ?: return false
        return currentDestination.id == host.navController.graph.startDestination
    }

    /**
     * Keeps the marker container above the collapsed sheet by making its bottom margin equal to
     * the peek height. Example: a 720px peek gives a 720px margin. Reassigning layoutParams makes
     * the view request a new layout, which mutating them alone would not do.
     */
    fun updateMarkerContainerMargin() {
        val layoutParams =
            binding.markerContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = getBottomSheetPeekHeight()
        binding.markerContainer.layoutParams = layoutParams
    }

    /**
     * Places the car icon at the given coordinates, building a new bitmap from the drawable on
     * each call. Rotation is applied only for a non-null bearing, in degrees clockwise, so a null
     * bearing keeps the default of 0.
     */
    fun createCarMarkerOptions(
        coordinates: Coordinates,
        bearing: Float?
    ) = MarkerOptions()
        .position(LatLng(coordinates.latitude, coordinates.longitude))
        .icon(
            BitmapDescriptorFactory.fromBitmap(
                ContextCompat.getDrawable(this, R.drawable.ic_driver_car)?.toBitmap()
            )
        )
        .apply {
            bearing?.let {
                rotation(it)
            }
        }

    /**
     * Widens the primary chip to fit the given text, then shows the text and starts the icon animation.
     */
    fun showPrimaryChip(text: CharSequence?, icon: Drawable?, onClick: (() -> Unit)?) {
        binding.primaryChip.visibility = View.VISIBLE
        // INVISIBLE hides the text while it still takes part in layout, so it can be measured and
        // the chip can grow before the text appears.
        binding.primaryChipText.visibility = View.INVISIBLE
        binding.primaryChipText.text = text
        binding.primaryChipText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        // Measure specs of 0 mean UNSPECIFIED, so the text view reports its natural width for the
        // new text and icon. Example: 200px of text at density 2 gives a target of 200 + 32 =
        // 232px.
        binding.primaryChipText.measure(0, 0)
        val targetWidth = binding.primaryChipText.measuredWidth + 16.dpToPx()
        val animator = ValueAnimator.ofInt(binding.primaryChip.width, targetWidth)
        val revealTextListener = object : AnimatorEndListener() {
            // Runs when the width animation ends: it re-applies the text, shows it, installs the
            // click handler and starts the icon if it is animated. Until then, any earlier click
            // listener on the chip stays in place; a null onClick makes clicks do nothing.
            override fun onAnimationEnd(animation: Animator?) {
                binding.primaryChipText.text = text
                binding.primaryChipText.visibility = View.VISIBLE
                binding.primaryChip.setOnClickListener {
                    onClick?.invoke()
                }
                (icon as? AnimatedVectorDrawable)?.start()
            }
        }
        animator.addUpdateListener(ChipWidthAnimationListener(this))
        animator.addListener(revealTextListener)
        // The chip opens over 500 ms, against 300 ms for the shrink in setupNavController.
        animator.duration = 500L
        animator.start()
    }

    /**
     * Takes the nav host's first child fragment as the current screen. Returns null when the host
     * is missing, has no children, or its first child is not a BaseViewModelFragment.
     */
    fun getCurrentNavFragment(): BaseViewModelFragment<*>? {
        val fragments = supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)?.childFragmentManager?.fragments

        return fragments?.getOrNull(DEFAULT_VALUE) as? BaseViewModelFragment<*>
    }

    /**
     * Returns the behaviour's current peek height in pixels, as last set by
     * updateBottomSheetForFragment or by the layout.
     */
    fun getBottomSheetPeekHeight(): Int {
        return bottomSheetBehaviour.peekHeight
    }

    /**
     * Positions the bottom sheet as requested by the current screen and applies its soft input mode.
     */
    fun updateBottomSheetForFragment() {
        // With no current screen, the sheet is left untouched, and so is the soft input mode.
        val fragment: BaseViewModelFragment<*> =
            getCurrentNavFragment() ?: return

        bottomSheetBehaviour.apply {
            // Hiding is switched off first and only the HIDDEN branch switches it back on, so in
            // every other state the sheet cannot be swiped away.
            isHideable = false
            binding.dragHandle.visibility =
                if (getCurrentNavFragment()?.shouldShowNavigation() == true) View.VISIBLE else View.GONE
            updateBottomSheetDraggable()

            // WRAP and EXPANDED defer their work to runnables posted on the screen's view, so the
            // work runs after that view has been laid out; a screen with no view skips both.
            // COLLAPSED and HIDDEN set the sheet at once and tell the view model that its position
            // changed.
            when (fragment.getBannerWidth()) {
                PanelState.WRAP -> {
                    fragment.view?.let { view ->
                        view.post(BottomSheetMeasureRunnable(this@BookingActivity, view))
                    }
                }
                PanelState.EXPANDED -> {
                    fragment.view?.post(
                        BottomSheetCollapseRunnable(this@BookingActivity)
                    )
                }
                PanelState.COLLAPSED -> {
                    // Peek at 30% of the screen height
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // Example: a 2400px-tall screen gives a 720px peek.
                    val height = (displayMetrics.heightPixels * 0.3).toInt()
                    setPeekHeight(height)
                    state = BottomSheetBehavior.STATE_COLLAPSED
                    viewModel.onBottomSheetPositionChanged()
                }
                PanelState.HIDDEN -> {
                    // The sheet accepts STATE_HIDDEN only while it is hideable, so hideable is set
                    // before the state. A peek of 0 leaves nothing of the sheet visible.
                    setHideable(true)
                    setPeekHeight(0)
                    state = BottomSheetBehavior.STATE_HIDDEN
                    viewModel.onBottomSheetPositionChanged()
                }
            }

            // Use the screen's own soft input mode, otherwise adjust nothing
            fragment.getSoftInputMode()?.let { window?.setSoftInputMode(it) } ?: setAdjustNothingSoftInput()
        }
    }

    /**
     * The sheet can be dragged only when the current screen reports shouldShowNavigation() as true. With
     * no current screen, the sheet stays blocked.
     */
    fun updateBottomSheetDraggable() {
        val isDraggable = getCurrentNavFragment()?.shouldShowNavigation() == true
        bottomSheetBehaviour.blocked = !isDraggable
    }

    /**
     * Called wherever the code falls back to a default mode: onCreate, onPause, each back-stack
     * change, and each screen that supplies no mode.
     */
    fun setAdjustNothingSoftInput() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to the nav host's child at index 0, the same position
        // getCurrentNavFragment reads, but without its type check.
        supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)?.childFragmentManager?.fragments?.getOrNull(0)?.onActivityResult(requestCode, resultCode, data)

        // Only these two request codes refresh the map location; any other code is passed on to
        // the screen and nothing more.
        if (requestCode == 777 || requestCode == 999) {
            viewModel.updateMapLocation()
        }
    }
}
