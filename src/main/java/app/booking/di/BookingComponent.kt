/*
 * Builds the booking activity's view models and helpers from the booking modules and the app
 * component, each through a Provider, a lazy value or a function. SwitchingProvider maps a screen
 * number to one of these builders. Callbacks passed to the view models reach the activity on
 * screen through contextProvider, and the NavController and the activity-scoped view models are
 * looked up each time a callback runs. Navigation is moved to the main thread by posting to its
 * Looper or by switching to Dispatchers.Main. The current booking held by the app component is the
 * state the screens share: the use cases built here read, update and clear it, and sheets that
 * change it tell the offer screen or the order form to reload.
 */
package app.booking.di

import android.app.Application
import androidx.lifecycle.ViewModel
import app.booking.navigation.offer.AccountViewModelModule
import app.booking.navigation.offer.NavigationRouteHolder
import app.booking.ui.BookingViewModel
import app.booking.ui.driversaroundme.DriversAroundMeViewModel
import app.booking.validation.BookingChecker
import app.common.result.DataState
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import androidx.lifecycle.viewModelScope
import app.booking.delivery.onDeliveryTypeSelected
import app.booking.delivery.onDateSelected
import app.booking.delivery.onPickupAddressSet
import kotlinx.coroutines.launch
import app.core.lifecycle.ActivityContextProvider
import app.di.PassengerAppComponent
import app.domain.businessaccount.IsBusinessAccountUseCase
import app.domain.usecase.account.FetchUserAccountUseCase
import app.flow.DialerPhoneNavigator
import app.flow.holder.FlowLoggerHolder
import app.flow.main.MainFlowCoordinator
import app.flow.settings.SettingsFlowHolder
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
import app.menu.MenuViewModel
import app.navigation.ActivityFlowLauncher
import app.navigation.FlowLauncher
import app.config.providers.IsApplicationContext
import app.util.ViewModelFactory
import core.domain.usecase.flag.BooleanUseCase
import delivery.chip.ShouldShowDeliveryChipUseCase
import javax.inject.Provider
import app.booking.pickupaddress.PickupAddressViewModel
import app.booking.presentation.address.AddressViewModel
import app.domain.usecase.UpdateBookingAddressUseCase
import app.location.android.AndroidLocationDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pickup.PickupViewModel
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.booking.address.CurrentBookingAddressesUseCaseImpl
import app.booking.location.BookingLocationFetcher
import app.booking.location.LocationFetcher
import app.booking.offer.favourites.UserAddressesComponentViewModel
import app.booking.presentation.address.AddressForOfferViewModel
import app.booking.presentation.address.AddressNoCoverageViewModel
import app.data.favourites.FavouritesApi
import app.data.favourites.FavouritesNetworkDataSource
import app.domain.favouritename.FavouriteNameValidationUseCaseImpl
import app.domain.favourites.GetFavouritesUseCaseImpl
import app.domain.favourites2.CreateFavouriteUseCaseImpl
import app.repository.favourites.FavouritesRepositoryImpl
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCaseImpl
import app.validation.length.StringLengthValidator
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.crossstreetcars.passengerapp.R
import receipt.ReceiptNetworkDataSource
import app.history.network.HistoryApi
import app.map.summary.MapSummaryViewModel
import recents.fetch.RecentsUseCaseImpl
import usecase.address.AddressLookupImpl
import usecase.login.LoginUseCaseImpl

/**
 * The booking activity's component, written by hand: it builds the booking screens' view models
 * from its modules and the app's component, one per activity.
 */
class BookingComponent(
    val bookingDataModule: BookingDataModule,
    val bookingNetworkModule: BookingNetworkModule,
    val bookingMapperModule: BookingMapperModule,
    val bookingServiceModule: BookingServiceModule,
    val bookingStorageModule: BookingStorageModule,
    val bookingDispatcherModule: BookingDispatcherModule,
    val bookingConfigModule: BookingConfigModule,
    val bookingAnalyticsModule: BookingAnalyticsModule,
    val bookingApiModule: BookingApiModule,
    val bookingRepositoryModule: BookingRepositoryModule,
    val bookingUseCaseModule: BookingUseCaseModule,
    val bookingViewModelModule: BookingViewModelModule,
    val appComponent: PassengerAppComponent,
    val application: Application,
    val activityContextProvider: ActivityContextProvider?
) : NavigationRoute {

    init {
        // Runs before every property initializer below, so any builder that later reads
        // bookingApiModule (nearby drivers, addresses, ETA, coverage) finds the app's network
        // already set.
        bookingApiModule.network = appComponent.network
    }

    /**
     * Evaluated on every access: it returns the provider passed in when there is one, and
     * otherwise the app component's activityContextHolder.
     */
    private val contextProvider: ActivityContextProvider
        get() = activityContextProvider ?: appComponent.activityContextHolder

    /**
     * Starts flows from the booking activity on screen.
     */
    val flowLauncher: FlowLauncher by lazy {
        // Built once, on first use, with the activity present at that moment or with the
        // application if there is none. A later activity does not replace it.
        ActivityFlowLauncher(contextProvider.activity ?: application, appComponent.logger,
            IsApplicationContext(contextProvider.activity ?: application))
    }

    val fetchUserAccountUseCase by lazy {
        // A single instance shared by the booking screen's view model, the side menu and the
        // pickup panel.
        FetchUserAccountUseCase(appComponent.fetchUserProfileUseCase, appComponent.currentAccountStore)
    }

    /**
     * Fixed flags: delivery is always on and cash-only is always off. isCashOnly is passed to the
     * delivery chip check, the side menu and the offer's payment sheet (id 11).
     */
    val isDeliveryEnabled = BooleanUseCase { true }
    val isCashOnly = BooleanUseCase { false }

    /**
     * Each get builds a new BookingViewModel along with new data sources. reopenPickupPanel
     * reaches the activity's stored instance through bookingDetailsFactory.
     */
    val bookingViewModelProvider = Provider<BookingViewModel> {
        // Inside with(bookingUseCaseModule), calls such as fetchCurrentBooking and getEta below
        // resolve to that module's builders.
        with(bookingUseCaseModule) {
            // The nearby-drivers source is wrapped in a DriversAroundMeViewModel, which asks it
            // for the drivers around the latitude and longitude it is given.
            bookingViewModelModule.provideBookingViewModel(
                application,
                fetchUserAccountUseCase,
                bookingNetworkModule.nearbyDrivers(bookingApiModule).let { drivers ->
                    DriversAroundMeViewModel { drivers.fetchNearbyDrivers(it.latitude, it.longitude) }
                },
                fetchBookingInProgress(appComponent.historyDataSource),
                fetchCurrentBooking(appComponent.currentBooking),
                updateCurrentBooking(appComponent.currentBooking),
                clearCurrentBooking(appComponent.currentBooking),
                fetchCurrentCoordinates(contextProvider, appComponent.logger),
                fetchAddressForCoordinates(bookingNetworkModule.addressDataSource(bookingApiModule)),
                ShouldShowDeliveryChipUseCase(isDeliveryEnabled, IsBusinessAccountUseCase(appComponent.currentAccountStore), isCashOnly),
                getEta(bookingNetworkModule.etaDataSource(bookingApiModule)),
                getCoverage(bookingNetworkModule.coverageDataSource(bookingApiModule)),
                { },
                // the in-progress chip: the ride's tracking
                app.booking.navigation.offer.GoToElnoViaRef(bookingCoordinator),
                // the delivery chip: the booking's addresses swap (the place found is where to deliver), then the order form opens
                { withContext(Dispatchers.Main) { app.booking.navigation.offer.GoToDeliveryRef(bookingCoordinator)() } },
                appComponent.trackDefaultEvents,
                goBackFromOffer = { navController?.popBackStack() }
            )
        }
    }

    /**
     * Must stay below its provider: property initializers run top to bottom, so above this line
     * bookingViewModelProvider would still be null.
     */
    val bookingDetailsFactory = ViewModelFactory(bookingViewModelProvider)

    /**
     * The side menu's view model.
     */
    val mainComponent: MenuViewModel by lazy {
        with(appComponent) {
            // The menu's BookingChecker always answers Success(true), and one of its flags is
            // fixed at true. The menu builds its own MainFlowCoordinator on this component's
            // flowLauncher.
            AccountViewModelModule.provideAccountViewModel(
                NavigationRouteHolder(),
                application,
                MainFlowCoordinator(
                    application, flowLauncher, DialerPhoneNavigator(contextProvider, logger),
                    SettingsFlowHolder(flowLauncher, logger), launcherFlowCoordinator(flowLauncher),
                    FlowLoggerHolder(flowLauncher, logger)
                ),
                fetchUserAccountUseCase,
                trackDefaultEvents,
                isBusinessAccountUseCase,
                app.usecase.account.SwitchAccountUseCaseImpl(accountRepository, currentAccountStore),
                f.a.c.q.d.switchaccount.SwitchAccountUseCaseImpl(tokenDataSource, currentAccountStore, refreshUseCase, clearUserCacheUseCase),
                LoginUseCaseImpl(openIdAuthDataSource, clearUserCacheUseCase, tokenAdder),
                getNavigationParamsUseCase,
                BooleanUseCase { true },
                isBusinessLoginEnabled,
                object : BookingChecker { override suspend fun check() = DataState.Success(true) },
                isCashOnly
            )
        }
    }

    // offer
    /**
     * The offer screen's view model over the current booking, the backend's offers, fares and
     * bookings. A placed booking opens ride tracking.
     */
    val offerViewModelProvider = Provider<app.booking.offer.CheckoutViewModel> {
        // Inside with(appComponent), names such as currentBooking, network, logger and
        // bookingRepository refer to the app component's members.
        with(appComponent) {
            // Within one build, the offer view model, booking creation and confirmation all use
            // this same fetch and update pair over the current booking.
            val fetchCurrent = FetchCurrentBookingUseCase(currentBooking)
            val update = app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase(currentBooking)
            val bookings = bookingRepository
            // One Google Pay repository is shared by booking creation and by isGooglePayReady
            // below, so both ask the same instance.
            val googlePay = app.payment.googlepay.GooglePaymentRepository(configurationRepository,
                app.payment.googlepay.GooglePayDataSource(activityContextHolder, logger, buildInfo.environment() != "prod"))
            // Dismissing the offer clears the current booking store. A confirmed booking continues
            // through onRideBooked, as a confirmed payment authorization (id 14) also does.
            app.booking.offer.CheckoutViewModel(
                application, currentBooking, domain.usecase.saveoffer.SaveBookingOfferUseCase(currentBooking),
                app.booking.fetchfleets.FetchStandardFleetsUseCase(fetchCurrent, currentFleets,
                    app.booking.network.offer.OfferNetworkDataSource(network.client(app.booking.network.offer.OfferApi::class.java))),
                domain.usecase.fare.FetchOfferFareUseCase(currentBooking, app.remote.fare.FareNetworkDataSource(network.client(app.remote.fare.FareApi::class.java))),
                app.usecase.createbooking.CreateBookingUseCaseImpl(
                    fetchCurrent, update, app.domain.usecase.tip.FetchDefaultTipUseCase(userSettingsRepository), bookings, isBusinessAccountUseCase,
                    customFieldsCheck, app.usecase.createbooking.ConfirmBookingUseCase(bookings, update, f.a.c.q.d.bookingdate.GetBookingDateUseCaseImpl(fetchCurrent)), googlePay
                ),
                trackDefaultEvents, app.fare.estimate.LocalFareEstimator(application),
                paymentMethodSelector = app.booking.payment.BookingPaymentMethodSelector(fetchCurrent, update, usecase.paymentmethod.SelectedPaymentMethodStoreImpl(appPreferences)),
                onOfferScreenDismissed = { currentBooking.clearProfile() },
                goToPaymentAuthorization = { id, secret -> Handler(Looper.getMainLooper()).post {
                    // Posted to the main looper so the navigation runs there whatever thread the
                    // view model calls from; the id and secret are passed through unchanged.
                    app.booking.navigation.offer.GoToOfferPaymentAuthorizationRef(bookingCoordinator)(id, secret) } },
                onBookingConfirmed = { onRideBooked() },
                goToPaymentSelector = app.booking.navigation.offer.GoToOfferPaymentSelectorRef(bookingCoordinator),
                goToCustomFields = app.booking.navigation.offer.GoToCustomFieldsRef(bookingCoordinator),
                isGooglePayReady = googlePay::isPaymentEnabled,
                createNativePaymentMethodUseCase = payment.nativepay.CreateStripeNativePaymentMethodUseCase(app.payment.googlepay.PaymentMethodCreator(activityContextHolder,
                    com.stripe.android.Stripe(application, application.getString(com.crossstreetcars.passengerapp.R.string.stripe_publishable_key)))),
                // the ride's destination is saved as a favourite, as the address panel's star saves a recent
                goToAddFavourite = { address -> offerScreen()?.viewModelScope?.launch {
                    // Runs in the offer view model's scope, so it stops if that view model is
                    // cleared. If the activity on screen is not a ComponentActivity, nothing is
                    // saved. The favourite is created with the CUSTOM type.
                    createFavouriteUseCase.createFavourite(address, DomainFavouriteType.CUSTOM, null) } },
                goToAddress = { field -> Handler(Looper.getMainLooper()).post { reopenPickupPanel(field) } },
                goToNotes = app.booking.navigation.offer.GoToNotesRef(bookingCoordinator),
                goToDateSelection = app.booking.navigation.offer.GoToOfferDateSelectionRef(bookingCoordinator),
                goToOfferList = app.booking.navigation.offer.GoToOfferListRef(bookingCoordinator),
                goToCoupons = app.booking.navigation.offer.GoToCouponsRef(bookingCoordinator)
            )
        }
    }

    /**
     * The pre-booking confirmation over the placed booking: calendar, support call, cancel on the
     * backend (the current booking is then dropped).
     */
    val preBookingConfirmationViewModelProvider = Provider<booking.confirmation.prebook.PreBookingConfirmationViewModel> {
        // Each get builds a new confirmation view model with its own cancel use case over the
        // booking repository.
        with(appComponent) {
            // On cancel, the current booking is cleared first and then the reasons screen opens on
            // the main dispatcher. Dates are shown as a medium date with a short time.
            booking.confirmation.prebook.PreBookingConfirmationViewModel(
                application,
                app.domain.cancelbooking.CancelBookingUseCaseImpl(
                    bookingRepository),
                onDismiss = app.booking.callbacks.OnBookingConfirmationDismissedReference(bookingCoordinator)::invoke,
                onAddToCalendar = app.booking.callbacks.AddToCalendarReference(bookingCoordinator)::invoke,
                onCallSupport = app.booking.callbacks.CallSupportReferenceCopy(bookingCoordinator)::invoke,
                onBookingCancelled = {
                    currentBooking.clearProfile()
                    withContext(Dispatchers.Main) { app.booking.callbacks.GoToPrebookingCancellationReasonsReference(bookingCoordinator)() }
                },
                dateFormatter = app.common.formatter.LocalizedDateFormatter(
                    org.threeten.bp.format.DateTimeFormatter.ofLocalizedDateTime(org.threeten.bp.format.FormatStyle.MEDIUM, org.threeten.bp.format.FormatStyle.SHORT)),
                fetchCurrentBookingUseCase = FetchCurrentBookingUseCase(currentBooking),
                trackAnalyticsEventUseCase = trackDefaultEvents
            )
        }
    }

    // prebooking reasons
    /**
     * The reasons sheet shown once a pre-booking is cancelled: the reason chosen is recorded, and
     * the sheet closes back to the pickup panel.
     */
    val prebookingConfirmationCancellationReasonViewModelProvider = Provider<app.booking.presentation.cancellationreason.PrebookingCancellationReasonViewModel> {
        // Pops back to the pickup address destination and keeps it (inclusive is false), so every
        // screen above it closes. With no NavController nothing happens.
        app.booking.presentation.cancellationreason.PrebookingCancellationReasonViewModel(
            application,
            { withContext(Dispatchers.Main) { navController?.popBackStack(R.id.nav_graph_booking_pickup_address, false) } },
            domain.cancelreasons.CancelReasonsProviderImpl(), appComponent.trackDefaultEvents
        )
    }

    // delivery
    /** The delivery screens' navigation on the booking activity on screen. */
    val deliveryCoordinator: app.navigation.EventFormView by lazy {
        // bookingCoordinator takes this coordinator as an argument, so the first access to either
        // one builds this one. Both keep contextProvider, so they reach whichever activity it
        // returns at the time of a call.
        app.booking.navigation.delivery.PlaceDeliveryCoordinatorImpl(contextProvider, appComponent.currentBooking, flowLauncher,
            app.navigation.DialogDateTimePicker(contextProvider))
    }

    /** The booking screens' navigation (offer, its sheets, checkout, pickup) on the booking activity on screen. */
    val bookingCoordinator: app.navigation.AddressFormView by lazy {
        with(appComponent) {
            // flowLauncher is passed twice. The coordinator also gets the current booking, fare,
            // custom fields and fleets stores, the pickup and destination swap, the coupon setter,
            // the dialer, location and the calendar launcher.
            app.booking.navigation.PlaceBookingCoordinatorImpl(contextProvider, flowLauncher, flowLauncher,
                app.flow.support.SupportFlowHolder(flowLauncher, logger), app.flow.required.FlowLoggerHolder(flowLauncher, logger),
                currentBooking, currentFare, currentCustomFields, currentFleets, app.navigation.DialogDateTimePicker(contextProvider), deliveryCoordinator,
                booking.invert.InvertCurrentBookingAddressesUseCase(FetchCurrentBookingUseCase(currentBooking),
                    app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase(currentBooking)),
                app.booking.coupon.SetCurrentSelectedCouponUseCase(currentBooking), DialerPhoneNavigator(contextProvider, logger),
                AndroidLocationDataSource(contextProvider, logger), app.navigation.CalendarEventLauncher(contextProvider, logger))
        }
    }

    /**
     * The delivery order form over the current booking: the delivery fleet's offer, the fare, the
     * customer's name, type, date and payment; ordering places the delivery and opens its tracking
     * (or, when the backend asks for the payment's 3-D Secure, the delivery's payment authorization).
     */
    val deliveryOrderViewModelProvider = Provider<app.booking.delivery.DeliveryOrderViewModelImpl> {
        with(appComponent) {
            // As in the offer, one fetch and update pair serves the whole form. The delivery
            // fleets come from the same offer API as the standard fleets.
            val fetchCurrent = FetchCurrentBookingUseCase(currentBooking)
            val update = app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase(currentBooking)
            val bookings = bookingRepository
            // Address, payment and type edits navigate within the booking nav graph and do nothing
            // when navController is null. Confirmation and dismissal switch to the main dispatcher
            // first.
            app.booking.delivery.DeliveryOrderViewModelImpl(
                application,
                app.booking.fetchoffer.FetchAndSaveOfferUseCase(
                    app.booking.fetchfleets.FetchDeliveryFleetsUseCase(fetchCurrent,
                        app.booking.network.offer.OfferNetworkDataSource(network.client(app.booking.network.offer.OfferApi::class.java))),
                    domain.usecase.saveoffer.SaveBookingOfferUseCase(currentBooking)
                ),
                app.booking.address.CurrentBookingAddressesUseCaseImpl(fetchCurrent),
                domain.username.FullNameFetcher(fetchUserProfileUseCase),
                domain.usecase.fare.FetchOfferFareUseCase(currentBooking, app.remote.fare.FareNetworkDataSource(network.client(app.remote.fare.FareApi::class.java))),
                app.booking.currentdeliverytype.FetchCurrentDeliveryTypeUseCase(fetchCurrent),
                app.usecase.payment.FetchCurrentPaymentMethodUseCase(currentBooking),
                app.booking.payment.BookingPaymentMethodSelector(fetchCurrent, update, usecase.paymentmethod.SelectedPaymentMethodStoreImpl(appPreferences)),
                domain.usecase.deliveryinfo.DeliveryRequestUseCase(currentBooking),
                app.usecase.createbooking.CreateDeliveryUseCase(fetchCurrent, update, bookings,
                    app.usecase.createbooking.ConfirmBookingUseCase(bookings, update, f.a.c.q.d.bookingdate.GetBookingDateUseCaseImpl(fetchCurrent)), app.notes.format.DeliveryNotesFormatter(application)),
                payment.nativepay.CreateStripeNativePaymentMethodUseCase(app.payment.googlepay.PaymentMethodCreator(activityContextHolder,
                    com.stripe.android.Stripe(application, application.getString(com.crossstreetcars.passengerapp.R.string.stripe_publishable_key)))),
                f.a.c.q.d.bookingdate.GetBookingDateUseCaseImpl(fetchCurrent),
                BooleanUseCase { true },
                trackDefaultEvents,
                app.fare.estimate.LocalFareEstimator(application),
                app.common.formatter.LocalizedDateFormatter(org.threeten.bp.format.DateTimeFormatter.ofPattern("EEE HH:mm")),
                onRequestEditPickupAddress = { navController?.navigate(R.id.nav_graph_delivery_action_search_delivery_pickup_address) },
                onRequestEditDeliveryAddress = { navController?.navigate(R.id.nav_graph_delivery_action_search_delivery_destination_address) },
                onRequestPaymentSelector = { navController?.navigate(R.id.nav_graph_delivery_action_payment_selector) },
                onRequestDeliveryTypeSelector = app.booking.navigation.offer.GoToDeliveryTypeSelectorRef(deliveryCoordinator),
                onDeliveryConfirmationRequested = { id, secret -> Handler(Looper.getMainLooper()).post {
                    // A null id or secret becomes an empty string before the payment authorization
                    // opens on the main looper.
                    app.booking.navigation.offer.GoToPaymentAuthorizationRef(deliveryCoordinator)(id.orEmpty(), secret.orEmpty()) } },
                goToDeliveryConfirmed = { withContext(Dispatchers.Main) { app.booking.navigation.offer.OnDeliveryConfirmedRef(deliveryCoordinator)() } },
                goToDateSelection = app.booking.navigation.offer.GoToDateSelectionRef(deliveryCoordinator),
                onDismiss = { withContext(Dispatchers.Main) { app.booking.navigation.offer.OnDeliveryOrderDismissedRef(deliveryCoordinator)() } }
            )
        }
    }

    /**
     * Also kept below its provider, for the same initializer order as bookingDetailsFactory.
     */
    val deliveryOrderViewModelFactory = ViewModelFactory(deliveryOrderViewModelProvider)

    /** The order form of the activity on screen, as its fragment holds it. */
    private fun deliveryOrderForm() = (contextProvider.activity as? androidx.activity.ComponentActivity)?.let {
        // Asks the activity's view model store. If no order form is stored there yet, the factory
        // builds a new one, so this never returns null for that reason. Null comes back only when
        // the activity is not a ComponentActivity.
        androidx.lifecycle.ViewModelProvider(it, deliveryOrderViewModelFactory).get(app.booking.delivery.DeliveryOrderViewModelImpl::class.java)
    }

    /**
     * The delivery type sheet: the chosen type is kept on the delivery and the order form shows it.
     */
    val deliveryTypeListViewModelProvider = Provider<app.booking.delivery.type.DeliveryTypeListViewModel> {
        // Each sheet gets its own list and save use cases over the current booking.
        with(appComponent) {
            // The selection callback launches in the order form's scope, so the form's update is
            // tied to the form's lifetime rather than this sheet's.
            app.booking.delivery.type.DeliveryTypeListViewModel(
                application,
                app.booking.deliverytypes.FetchDeliveryTypesWithSelectionUseCaseImpl(
                    app.booking.datasource.delivery.DeliveryTypeRepository(), FetchCurrentBookingUseCase(currentBooking)),
                app.booking.savedeliverytype.SaveDeliveryTypeUseCase(currentBooking),
                trackDefaultEvents,
                onDeliveryTypeSelected = {
                    deliveryOrderForm()?.let { form -> form.viewModelScope.launch { form.onDeliveryTypeSelected() } }
                },
                onDismiss = app.booking.callbacks.OnDeliveryTypeDismissedRef(deliveryCoordinator)
            )
        }
    }

    /**
     * The date and time sheets of the offer (pre-booking) and of the delivery form: pickers on the
     * activity on screen, up to the latest bookable date; the date is kept on the booking.
     */
    val preBookDateTimeViewModelProvider = Provider<app.booking.datetime.PreBookDateTimeViewModel> {
        // This sheet belongs to the offer: pickers open through bookingCoordinator, and closing it
        // pops only nav_graph_booking_offer_date.
        with(appComponent) {
            // The latest bookable date comes from GetMaxBookingDateUseCase and the date is saved
            // on the current booking. On selection the offer screen reloads.
            app.booking.datetime.PreBookDateTimeViewModel(
                application,
                app.common.formatter.LocalizedDateFormatter(org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(org.threeten.bp.format.FormatStyle.MEDIUM)),
                app.common.formatter.LocalizedDateFormatter(org.threeten.bp.format.DateTimeFormatter.ofLocalizedTime(org.threeten.bp.format.FormatStyle.SHORT)),
                app.booking.callbacks.GoToDatePickerRef(bookingCoordinator), app.booking.callbacks.GoToTimePicker(bookingCoordinator),
                f.a.c.q.d.bookingdate.GetBookingDateUseCaseImpl(FetchCurrentBookingUseCase(currentBooking)),
                domain.maxbookingdate.GetMaxBookingDateUseCase(),
                domain.savebookingdate.SaveBookingDateUseCase(currentBooking),
                trackDefaultEvents,
                onDateSelected = { refreshOfferScreen() },
                onDismiss = { closeScreen(R.id.nav_graph_booking_offer_date) }
            )
        }
    }

    val scheduleDateViewModelProvider = Provider<app.booking.delivery.schedule.ScheduleDateViewModel> {
        with(appComponent) {
            // A single picker serves both the date range and the time. The date saved is the
            // current booking's, as on the offer's date sheet.
            val picker = app.navigation.DialogDateTimePicker(contextProvider)
            app.booking.delivery.schedule.ScheduleDateViewModel(
                application,
                app.common.formatter.LocalizedDateFormatter(org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(org.threeten.bp.format.FormatStyle.MEDIUM)),
                app.common.formatter.LocalizedDateFormatter(org.threeten.bp.format.DateTimeFormatter.ofLocalizedTime(org.threeten.bp.format.FormatStyle.SHORT)),
                picker::pickDateRange, picker::pickTime,
                f.a.c.q.d.bookingdate.GetBookingDateUseCaseImpl(FetchCurrentBookingUseCase(currentBooking)),
                domain.maxbookingdate.GetMaxBookingDateUseCase(),
                domain.savebookingdate.SaveBookingDateUseCase(currentBooking),
                trackDefaultEvents,
                onDateSelected = {
                    deliveryOrderForm()?.let { form -> form.viewModelScope.launch { form.onDateSelected() } }
                },
                onDismiss = app.booking.callbacks.OnDateDismissedReference(deliveryCoordinator)::invoke
            )
        }
    }

    // delivery search
    /**
     * The delivery form's pickup and destination searches: suggestions and lookup through the
     * backend's geo endpoints; the address chosen becomes the booking's pickup or destination, the
     * form reloads its addresses and the search closes.
     */
    val searchDeliveryPickupAddressViewModelProvider = Provider<delivery.address.search.DeliveryPickupSearchViewModel> {
        // Suggestions are searched near the place that BookingLocationFetcher takes from the
        // current booking's addresses. The choice is saved as the PICKUP through
        // UpdateBookingAddressUseCase, and the form then updates in its own scope.
        delivery.address.search.DeliveryPickupSearchViewModel(
            application, fetchAddressSuggestions(BookingLocationFetcher(currentBookingAddresses)), AddressLookupImpl(addressRepository),
            app.usecase.saveaddress.SaveAddressUseCase(com.belronex.core.presentation.AddressFieldType.PICKUP, UpdateBookingAddressUseCase(appComponent.currentBooking)),
            backFromAddress, appComponent.trackDefaultEvents,
            onAddressSelectionComplete = { deliveryOrderForm()?.let { form -> form.viewModelScope.launch { form.onPickupAddressSet() } } }
        )
    }

    val searchDeliveryDestinationAddressViewModelProvider = Provider<delivery.address.search.DeliveryDestinationSearchViewModel> {
        // Works like the pickup search but saves the DESTINATION. Here the form's callback is
        // called directly rather than launched in its scope.
        delivery.address.search.DeliveryDestinationSearchViewModel(
            application, fetchAddressSuggestions(BookingLocationFetcher(currentBookingAddresses)), AddressLookupImpl(addressRepository),
            app.usecase.saveaddress.SaveAddressUseCase(com.belronex.core.presentation.AddressFieldType.DESTINATION, UpdateBookingAddressUseCase(appComponent.currentBooking)),
            backFromAddress, appComponent.trackDefaultEvents,
            onAddressSelectionComplete = { deliveryOrderForm()?.let { form -> app.booking.callbacks.OnDeliveryAddressSetReference(form)() } }
        )
    }

    /**
     * Kept below offerViewModelProvider for initializer order. offerScreen and the offer's payment
     * sheet (id 11) reach the activity's offer view model through this factory.
     */
    val offerViewModelFactory: ViewModelFactory<app.booking.offer.CheckoutViewModel> = ViewModelFactory(offerViewModelProvider)

    /**
     * A ride booked for later (an upcoming booking) shows its confirmation; one for now goes on to
     * its tracking, through the booking coordinator's confirmation step.
     */
    private suspend fun onRideBooked() = app.booking.callbacks.OnBookingConfirmedReference(bookingCoordinator)()

    /** The offer screen of the activity on screen, as its fragment holds it. */
    private fun offerScreen() = (contextProvider.activity as? androidx.activity.ComponentActivity)?.let {
        // Works like deliveryOrderForm: it returns the stored offer view model if there is one,
        // and otherwise a new one built by the factory.
        androidx.lifecycle.ViewModelProvider(it, offerViewModelFactory).get(app.booking.offer.CheckoutViewModel::class.java)
    }

    /**
     * A fleet's offers: the one chosen replaces the booking's offer and the offer screen reloads.
     */
    val offerListViewModelProvider = Provider<app.booking.offers.OfferListViewModel> {
        with(appComponent) {
            // Besides the fleet and the current offer, the list gets the fare, the booking's
            // coupon and its date. Choosing an offer saves it and reloads the offer screen, and
            // dismissal pops only nav_graph_booking_offer_list.
            app.booking.offers.OfferListViewModel(
                application,
                trackDefaultEvents,
                app.booking.usecase.FetchFleetByIdUseCase(currentFleets),
                domain.usecase.currentoffer.FetchCurrentOfferUseCase(currentBooking),
                domain.usecase.fare.FetchOfferFareUseCase(currentBooking, app.remote.fare.FareNetworkDataSource(network.client(app.remote.fare.FareApi::class.java))),
                app.booking.coupon.GetBookingCouponUseCase(FetchCurrentBookingUseCase(currentBooking)),
                f.a.c.q.d.bookingdate.GetBookingDateUseCaseImpl(FetchCurrentBookingUseCase(currentBooking)),
                domain.usecase.saveoffer.SaveBookingOfferUseCase(currentBooking),
                app.fare.estimate.LocalFareEstimator(application),
                app.common.formatter.PercentFormatter(), historyPriceFormatter,
                onOfferSelected = { refreshOfferScreen() },
                onDismiss = { closeScreen(R.id.nav_graph_booking_offer_list) }
            )
        }
    }

    /** A business account's booking fields, from the backend. */
    private val fetchBusinessCustomFields by lazy {
        // Lazy and shared, so the booking creation's custom field check and the custom fields form
        // ask the same instance.
        app.domain.fetchcustomfields.FetchBusinessCustomFieldsUseCase(
            appComponent.network.client(app.domain.fetchcustomfields.CustomFieldsApi::class.java))
    }

    /** A business booking asks for its fields until they are all valid. */
    private val customFieldsCheck by lazy {
        // Combines the business account check, the backend's fields and an items validator. The
        // offer's CreateBookingUseCaseImpl receives this check.
        app.domain.customfields.ShouldRequestCustomFieldsUseCaseImpl(
            appComponent.isBusinessAccountUseCase, fetchBusinessCustomFields, validation.items.ItemsValidatorImpl())
    }

    /**
     * The business custom fields form: OK is enabled once every field is valid; the fields are kept
     * on the booking, which then goes on to be placed.
     */
    val customFieldsViewModelProvider = Provider<app.offer.customfields.CustomFieldsViewModel> {
        with(appComponent) {
            val fetchCurrent = FetchCurrentBookingUseCase(currentBooking)
            // The saver validates the fields again with its own ItemsValidatorImpl before updating
            // the booking. Completing the form asks the activity's offer view model to create the
            // booking, so no booking is created without a ComponentActivity.
            app.offer.customfields.CustomFieldsViewModel(
                application, fetchBusinessCustomFields, validation.items.ItemsValidatorImpl(), trackDefaultEvents,
                f.a.c.q.d.customfields.CustomFieldsSaverImpl(
                    fetchCurrent, app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase(currentBooking), validation.items.ItemsValidatorImpl()),
                onCustomFieldsComplete = { offerScreen()?.createBooking() },
                onCustomFieldsDismiss = { closeScreen(R.id.nav_graph_booking_custom_fields) }
            )
        }
    }

    // offer sheets
    /**
     * Back from the given screen when it is still the one on top (a sheet cancelled by the user is
     * already gone), on the main thread.
     */
    private fun closeScreen(destination: Int) {
        // Example: with the notes sheet on top, closeScreen(nav_graph_booking_notes) pops it. If
        // the user has already dismissed the sheet and the offer is on top, the ids differ and
        // nothing is popped, so the offer stays.
        Handler(Looper.getMainLooper()).post { navController?.takeIf { it.currentDestination?.id == destination }?.popBackStack() }
    }

    /** The offer screen reloads the booking a sheet changed. */
    private fun refreshOfferScreen() {
        // Posted, so the refresh runs on the main thread after the sheet's own callback has
        // returned. Without a ComponentActivity there is no refresh.
        Handler(Looper.getMainLooper()).post { offerScreen()?.refresh() }
    }

    /**
     * The notes for the driver: kept on the booking, which sends them with its request.
     */
    val notesViewModelProvider = Provider<app.core.booking.presentation.offer.notes.NotesViewModel> {
        with(appComponent) {
            val fetchCurrent = FetchCurrentBookingUseCase(currentBooking)
            // Notes are checked by a TextLengthValidator. Submitting reloads the offer screen, and
            // dismissing pops only the notes destination.
            app.core.booking.presentation.offer.notes.NotesViewModel(
                application, app.booking.notes.BookingNotesUseCaseImpl(fetchCurrent), fetchCurrent,
                app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase(currentBooking),
                app.core.booking.presentation.offer.notes.NotesViewModel.ValidateNotesUseCase(validation.text.TextLengthValidator()),
                trackDefaultEvents,
                onNotesSubmitted = { refreshOfferScreen() },
                onDismiss = { closeScreen(R.id.nav_graph_booking_notes) }
            )
        }
    }

    /**
     * The promo codes for the offer: the passenger's active ones, a code to add, the one chosen is
     * kept on the booking and sent with its request.
     */
    val offerCouponListViewModelProvider = Provider<app.offer.coupon.OfferCouponListViewModel> {
        with(appComponent) {
            val fetchCurrent = FetchCurrentBookingUseCase(currentBooking)
            // Redeeming a code and listing the active coupons for the current offer both use
            // couponDataSource. The chosen coupon is set through SetCurrentSelectedCouponUseCase,
            // which saves the whole current booking profile with it.
            app.offer.coupon.OfferCouponListViewModel(
                application, app.coupons.usecase.RedeemCouponCodeUseCase(couponDataSource),
                onDismiss = { closeScreen(R.id.nav_graph_offer_coupons) },
                trackAnalyticsEventUseCase = trackDefaultEvents,
                fetchCouponsWithSelectionUseCase = app.coupons.usecase.FetchCouponsWithSelectionUseCaseImpl(
                    app.coupons.usecase.FetchActiveCouponsForCurrentOfferUseCase(couponDataSource, fetchCurrent), fetchCurrent),
                setCurrentSelectedCouponUseCase = app.booking.coupon.SetCurrentSelectedCouponUseCase(currentBooking),
                fetchCurrentOfferUseCase = domain.usecase.currentoffer.FetchCurrentOfferUseCase(currentBooking),
                percentFormatter = app.common.formatter.PercentFormatter(), priceFormatter = historyPriceFormatter,
                onCouponSelected = { refreshOfferScreen() }
            )
        }
    }

    // pickup and addresses
    val addressRepository by lazy { bookingNetworkModule.addressDataSource(bookingApiModule) }
    val currentBookingAddresses by lazy {
        // Lazy, so every BookingLocationFetcher built from it shares one use case over the current
        // booking.
        CurrentBookingAddressesUseCaseImpl(bookingUseCaseModule.fetchCurrentBooking(appComponent.currentBooking))
    }

    /** Suggestions near the place the location fetcher gives, else near the device. */
    fun fetchAddressSuggestions(near: LocationFetcher): FetchAddressSuggestionsUseCase = FetchAddressSuggestionsUseCaseImpl(
        addressRepository, bookingUseCaseModule.fetchCurrentCoordinates(contextProvider, appComponent.logger), near
    )

    /**
     * Looked up on every use from the nav host of the activity on screen. It is null when that
     * activity is not a FragmentActivity, while Navigation.findNavController throws when the host
     * has no controller.
     */
    private val navController: NavController?
        get() = (contextProvider.activity as? FragmentActivity)?.let {
            Navigation.findNavController(it, R.id.activity_booking_nav_host)
        }

    /**
     * Back from the offer to the pickup panel, which then opens the given field as a tapped field
     * (the offer is gone by then, so it no longer takes the tap).
     */
    private fun reopenPickupPanel(field: com.belronex.core.presentation.AddressFieldType) {
        // Returns without doing anything when the activity on screen is not a FragmentActivity.
        val activity = contextProvider.activity as? FragmentActivity ?: return
        navController?.popBackStack()
        // Runs the pop's fragment transaction now instead of later, so the pickup panel is back on
        // screen before the event below is set.
        activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)?.childFragmentManager?.executePendingTransactions()
        // The event goes to the activity's BookingViewModel, which bookingDetailsFactory builds if
        // none is stored yet.
        androidx.lifecycle.ViewModelProvider(activity, bookingDetailsFactory)[BookingViewModel::class.java]
            .addressFieldClickedEvent.value = app.common.Event(app.booking.ui.OnMarkerSelectedEvent(field))
    }

    /** Back to the screen that opened the address search, on the main thread. */
    private val backFromAddress: () -> Unit = { Handler(Looper.getMainLooper()).post { navController?.popBackStack() } }

    /**
     * The same back step serves both completion and dismissal, the second wrapped in a new lambda.
     * Suggestions come from whichever fetcher is passed in.
     */
    fun addressViewModel(near: LocationFetcher) = AddressForOfferViewModel(
        application, fetchAddressSuggestions(near), AddressLookupImpl(addressRepository),
        bookingUseCaseModule.fetchCurrentBooking(appComponent.currentBooking),
        bookingUseCaseModule.updateCurrentBooking(appComponent.currentBooking),
        backFromAddress, { backFromAddress() }, appComponent.trackDefaultEvents
    )

    /** Goes on to the offer once the route is set, on the main thread. */
    private val goToOffer: () -> Unit by lazy { onMain(app.booking.callbacks.GoToOfferScreenFromPickup(bookingCoordinator)) }

    /** The pickup panel: the "where to" card, favourites and recents, and the address fields. */
    fun pickupAddressViewModel() = PickupAddressViewModel(
        application,
        PickupViewModel(
            application, fetchUserAccountUseCase,
            app.usecase.account.SwitchAccountUseCaseImpl(appComponent.accountRepository, appComponent.currentAccountStore),
            UpdateBookingAddressUseCase(appComponent.currentBooking),
            { withContext(Dispatchers.Main) { app.booking.callbacks.OnFavSelectedFromPickup(bookingCoordinator)() } },
            { },
            { withContext(Dispatchers.Main) { app.booking.callbacks.OnBackFromPickup(bookingCoordinator)() } },
            app.booking.callbacks.GoToAppSettingsReference(bookingCoordinator)::invoke,
            app.booking.callbacks.GoToLocationSettingsReference(bookingCoordinator)::invoke,
            appComponent.trackDefaultEvents
        ),
        AddressViewModel(
            application, fetchAddressSuggestions(BookingLocationFetcher(currentBookingAddresses)), AddressLookupImpl(addressRepository),
            bookingUseCaseModule.fetchCurrentBooking(appComponent.currentBooking),
            bookingUseCaseModule.updateCurrentBooking(appComponent.currentBooking),
            goToOffer, app.booking.callbacks.DismissAddressFromPickup(bookingCoordinator), appComponent.trackDefaultEvents
        ),
        appComponent.trackDefaultEvents
    )

    /**
     * Lazy and shared, so the favourites list (id 28) and the offer's add-favourite use one data
     * source and one create use case.
     */
    val favouritesDataSource by lazy { FavouritesNetworkDataSource(appComponent.network.client(FavouritesApi::class.java)) }
    val createFavouriteUseCase by lazy {
        CreateFavouriteUseCaseImpl(favouritesDataSource, FavouriteNameValidationUseCaseImpl(StringLengthValidator()))
    }

    /**
     * These providers start null and are vars, so whoever holds the component can set them.
     * SwitchingProvider builds these screens by number and does not read these fields.
     */
    var pickupAddressViewModelProvider: Provider<PickupAddressViewModel>? = null
    var addressForOfferViewModelProvider: Provider<AddressForOfferViewModel>? = null
    var addressNoCoverageOnOfferErrorViewModelProvider: Provider<AddressNoCoverageViewModel>? = null
    var userAddressesViewModelProvider: Provider<UserAddressesComponentViewModel>? = null
    var mapSummaryViewModelProvider: Provider<MapSummaryViewModel>? = null
    // ride
    var pendingElnoViaViewModelProvider: Provider<app.elnovia.pending.ui.PendingElnoViaViewModel>? = null
    /**
     * The same view model types are built by number in rideViewModel.
     */
    var assigningDriverViewModelProvider: Provider<app.elnovia.awaiting.driver.AssigningDriverViewModel>? = null
    var driverDetailsViewModelProvider: Provider<app.elnovia.driverdetails.DriverDetailsViewModel>? = null
    var bookingRatingViewModelProvider: Provider<app.booking.rating.BookingRatingViewModel>? = null
    var elnoViaCallViewModelProvider: Provider<app.elnovia.driverdetails.call.ElnoViaCallViewModel>? = null
    var playStoreRatingPromptViewModelProvider: Provider<app.booking.rating.PlayStoreRatingPromptDialogViewModel>? = null
    var driverDetailsCancellationReasonViewModelProvider: Provider<app.elnovia.driverdetails.cancellation.DriverDetailsCancellationReasonListViewModel>? = null
    var waitingConfirmationCancellationReasonViewModelProvider: Provider<elnovia.waitingconfirmation.cancellationreasons.WaitingConfirmationCancellationReasonListViewModel>? = null
    var assigningDriverCancellationReasonViewModelProvider: Provider<elnovia.awaitingdriver.cancellationreasons.AssigningDriverCancellationReasonListViewModel>? = null
    var tipsStripViewModelProvider: Provider<app.tips.strip.TipsStripViewModel>? = null
    var waitingConfirmationViewModelProvider: Provider<app.elnovia.awaiting.driver.LongWaitingPromptViewModel>? = null
    var setTipBookingViewModelProvider: Provider<app.booking.tips.ui.SetTipBookingViewModel>? = null

    /**
     * Built once per component from contextProvider. rideViewModel runs inside
     * with(elnoViaCoordinator), so this there refers to the coordinator.
     */
    val elnoViaCoordinator by lazy {
        app.elnovia.navigation.ElnoViaCoordinatorImpl(
            contextProvider,
            app.booking.domain.usecase.clear.ClearCurrentBookingUseCase(appComponent.currentBooking),
            appComponent.currentBooking,
            DialerPhoneNavigator(contextProvider, appComponent.logger),
            app.flow.ApplicationInfoHolder(appComponent.buildInfo)
        )
    }
    val fetchBookingUseCase by lazy {
        // One instance is passed to several ride view models, and each of them receives it in two
        // parameters.
        app.booking.usecase.FetchBookingUseCase(
            bookingUseCaseModule.fetchCurrentBooking(appComponent.currentBooking),
            bookingUseCaseModule.updateCurrentBooking(appComponent.currentBooking),
            appComponent.bookingRepository
        )
    }
    /**
     * Shared by the pending, assigning driver, driver details and long waiting screens.
     */
    val cancelBookingUseCase by lazy { app.domain.cancelbooking.CancelBookingUseCaseImpl(appComponent.bookingRepository) }
    /**
     * Shared by the rating screen (16) and the store prompt (31).
     */
    val ratingPromptUseCase by lazy { app.rating.prompt.RatingPromptUseCaseImpl(appComponent.appPreferences, appComponent.buildInfo) }

    /** The store prompt asked for by the rating screen shows once the ride has ended, over the pickup screen. */
    private var storePromptRequested = false

    /** The coordinator's steps are navigation: they run on the main thread whatever thread asks. */
    private fun onMain(step: () -> Unit): () -> Unit = { android.os.Handler(android.os.Looper.getMainLooper()).post(step) }

    /**
     * Builds a new view model for a ride screen on each call, wrapping the coordinator's
     * navigation steps so that each runs on the main thread.
     */
    private fun rideViewModel(id: Int): ViewModel? = with(elnoViaCoordinator) {
        // These steps switch to the main dispatcher inside the suspend call, so the caller waits
        // for the navigation; onMain only posts it and returns.
        val updateStep: suspend () -> Unit = { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { updateElnoViaStep() } }
        val end: suspend () -> Unit = { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { elnoViaCoordinator.end() } }
        // This local currentBooking is the fetch use case, not the app component's store. Every
        // branch below that passes currentBooking receives this one.
        val currentBooking = bookingUseCaseModule.fetchCurrentBooking(appComponent.currentBooking)
        val dismiss: suspend () -> Unit = { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { onCallDismissed() } }
        // Each number is a ride screen. A number with no branch gives null, which
        // SwitchingProvider turns into an AssertionError.
        when (id) {
            // The pending screen gets end twice and the current booking's waiting type. Its four
            // next steps are posted to the main looper through onMain.
            17 -> app.elnovia.pending.ui.PendingElnoViaViewModel(
                application, fetchBookingUseCase, fetchBookingUseCase, cancelBookingUseCase, appComponent.trackDefaultEvents,
                end, end, updateStep,
                app.domain.waitingtype.GetBookingWaitingTypeUseCase(bookingUseCaseModule.fetchCurrentBooking(appComponent.currentBooking)),
                onMain(app.booking.callbacks.GoToAssigningDriver(this)),
                onMain(app.booking.callbacks.GoToWaitingConfirmation(this)),
                onMain(app.booking.callbacks.GoToRideRating(this)),
                onMain(app.booking.callbacks.GoToDriverDetails(this))
            )
            // The prompt checker reads the current booking and the name fetcher reads the profile.
            // Cancelling goes to the assigning-driver reasons on the main dispatcher.
            18 -> app.elnovia.awaiting.driver.AssigningDriverViewModel(
                application, fetchBookingUseCase, fetchBookingUseCase, cancelBookingUseCase,
                { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { goToAssigningDriverCancellationReasons() } },
                end, updateStep,
                app.elnovia.awaiting.driver.WaitingForDriverPromptChecker(bookingUseCaseModule.fetchCurrentBooking(appComponent.currentBooking)),
                domain.username.UserNameFetcherImpl(appComponent.fetchUserProfileUseCase),
                appComponent.trackDefaultEvents
            )
            // Works like assigning driver but with its own reasons screen. The call step goes
            // through GoToCallRef and is posted by onMain.
            20 -> app.elnovia.driverdetails.DriverDetailsViewModel(
                application, fetchBookingUseCase, fetchBookingUseCase, cancelBookingUseCase,
                { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { goToDriverDetailsCancellationReasons() } },
                end, updateStep, appComponent.trackDefaultEvents, onMain(app.booking.callbacks.GoToCallRef(this))
            )
            // Calling support and calling the driver go straight to the coordinator; dismissal
            // goes through OnCallDismissedReference.
            22 -> app.elnovia.driverdetails.call.ElnoViaCallViewModel(
                application, currentBooking, appComponent.trackDefaultEvents,
                { callSupport() }, { callDriver(it) }, app.booking.callbacks.OnCallDismissedReference(this)::invoke
            )
            // The rating gets the current booking, a rating sender over the ratings API, a review
            // validator and the prompt rules. The block below ends the ride, and the last lambda
            // sets storePromptRequested.
            16 -> app.booking.rating.BookingRatingViewModel(
                application, currentBooking,
                app.booking.rating.usecase.CreateBookingRatingUseCase(
                    currentBooking, app.ratings.RatingsNetworkDataSource(appComponent.network.client(app.ratings.RatingsApi::class.java))
                ),
                validation.review.ReviewValidatorImpl(),
                app.common.formatter.LocalizedDateFormatter(org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(org.threeten.bp.format.FormatStyle.MEDIUM)),
                appComponent.trackDefaultEvents, ratingPromptUseCase, app.common.formatter.CapitalizeStringFormatterImpl(),
                {
                    // The order matters: the ride ends first, then the store prompt opens only if
                    // it was requested, and the flag is reset so the next rating starts without
                    // it. Example: a request sets the flag to true, and the finish shows the
                    // prompt and leaves the flag false.
                    end()
                    if (storePromptRequested) kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { goToStoreRatingPrompt() }
                    storePromptRequested = false
                },
                updateStep,
                { storePromptRequested = true }
            )
            // Going to the store switches to the main dispatcher, like the other ride steps.
            31 -> app.booking.rating.PlayStoreRatingPromptDialogViewModel(
                application, appComponent.trackDefaultEvents, ratingPromptUseCase,
                { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { goToStore() } }
            )
            // The three reason lists each get end and a new reasons provider; only the driver
            // details list also gets the current booking.
            32 -> app.elnovia.driverdetails.cancellation.DriverDetailsCancellationReasonListViewModel(
                application, end, domain.cancelreasons.CancelReasonsProviderImpl(), currentBooking, appComponent.trackDefaultEvents
            )
            33 -> elnovia.waitingconfirmation.cancellationreasons.WaitingConfirmationCancellationReasonListViewModel(
                application, end, domain.cancelreasons.CancelReasonsProviderImpl(), appComponent.trackDefaultEvents
            )
            34 -> elnovia.awaitingdriver.cancellationreasons.AssigningDriverCancellationReasonListViewModel(
                application, end, domain.cancelreasons.CancelReasonsProviderImpl(), appComponent.trackDefaultEvents
            )
            // The long wait can also call support through the coordinator, and its cancel goes to
            // the waiting-confirmation reasons.
            19 -> app.elnovia.awaiting.driver.LongWaitingPromptViewModel(
                application, fetchBookingUseCase, fetchBookingUseCase, cancelBookingUseCase,
                { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { goToWaitingConfirmationCancellationReasons() } },
                end, updateStep, { callSupport() }, appComponent.trackDefaultEvents
            )
            // Percentage tips and currency tips each have their own update use case over the
            // booking repository. Dismissal is posted to the main looper.
            21 -> app.booking.tips.ui.SetTipBookingViewModel(
                application, app.domain.usecase.tip.FetchBookingTipUseCase(currentBooking),
                com.app.core.domain.usecase.updatetip.updatebookingtip.UpdateBookingPercentageTipUseCase(
                    appComponent.amountValidator, appComponent.bookingRepository, currentBooking),
                com.app.core.domain.usecase.updatetip.updatebookingtip.UpdateBookingCurrencyTipUseCase(
                    appComponent.amountValidator, appComponent.bookingRepository, currentBooking),
                app.currency.input.IntegerAmountInputFormatter(), app.currency.input.CurrencyAmountInputFormatter(application),
                appComponent.amountValidator, appComponent.trackDefaultEvents, onMain { onSetTipDismissed() }
            )
            29 -> {
                // One tip fetch serves both the strip and its amounts, so both read the same
                // booking's tip.
                val fetchTip = app.domain.usecase.tip.FetchBookingTipUseCase(currentBooking)
                app.tips.strip.TipsStripViewModel(
                    application, fetchTip, app.domain.usecase.tip.amounts.RideTipAmountsUseCase(application, fetchTip),
                    appComponent.historyPriceFormatter, app.common.formatter.PercentFormatter(),
                    com.app.core.domain.usecase.updatetip.updatebookingtip.UpdateBookingPercentageTipUseCase(
                        appComponent.amountValidator, appComponent.bookingRepository, currentBooking),
                    com.app.core.domain.usecase.updatetip.updatebookingtip.UpdateBookingCurrencyTipUseCase(
                        appComponent.amountValidator, appComponent.bookingRepository, currentBooking),
                    onMain { goToSetTip() }
                )
            }
            else -> null
        }
    }

    // checkout payment
    var offerPaymentMethodListViewModelProvider: Provider<f.a.b.f.paymentmethods.selection.PaymentMethodsTrackingViewModel>? = null
    /**
     * These types match the screens built by number in checkoutPaymentViewModel: 25 for the
     * delivery list, 14 for the booking's authorization and 26 for the delivery's.
     */
    var deliveryPaymentMethodListViewModelProvider: Provider<f.a.b.f.paymentmethods.cashonly.PaymentMethodsViewModel>? = null
    var bookingPaymentAuthorizationViewModelProvider: Provider<app.booking.paymentauthorization.BookingPaymentAuthorizationViewModel>? = null
    var deliveryPaymentAuthorizationViewModelProvider: Provider<app.booking.paymentauthorization.DeliveryPaymentAuthorizationViewModel>? = null

    /** Deliveries are paid in cash: their list holds cash alone. */
    private val cashOnlyPayments by lazy {
        // Passes every PaymentDataSource call to the app's payment repository except
        // getPaymentMethods, which answers Success with an empty list, so no stored method is
        // listed.
        object : app.payment.repository.PaymentDataSource by appComponent.paymentRepository {
            override suspend fun getPaymentMethods(): DataState<List<com.belronex.core.data.model.payment.DomainPaymentMethod>> = DataState.Success(emptyList())
        }
    }

    /**
     * The payment method sheets (the method chosen is kept on the booking, whose screen goes on
     * with it) and the payment authorization screens (3-D Secure through Stripe, then the booking
     * polled until it is confirmed).
     */
    private fun checkoutPaymentViewModel(id: Int): ViewModel = with(appComponent) {
        val methods = app.payment.usecase.selection.FetchPaymentMethodsWithSelectionUseCase(paymentRepository, appPreferences, isBusinessAccountUseCase::invoke)
        val update = app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase(currentBooking)
        // 11 and 25 are the offer's and the delivery's method lists. Any other number is an
        // authorization screen: 14 is the booking's and the rest are the delivery's.
        when (id) {
            11 -> f.a.b.f.paymentmethods.selection.PaymentMethodsTrackingViewModel(
                application, trackDefaultEvents, methods, paymentMethodSelector,
                onPaymentMethodSelected = {
                    (contextProvider.activity as? androidx.activity.ComponentActivity)?.let {
                        // The offer view model is read from the activity's store through
                        // offerViewModelFactory, so the selection reaches the offer screen already
                        // on show.
                        app.booking.callbacks.OnPaymentMethodSelected(app.booking.callbacks.PaymentViewModelProvider(it.viewModelStore, offerViewModelFactory)())()
                    }
                },
                onDismiss = { closeScreen(R.id.nav_graph_offer_payment_selector) },
                goToAddCreditCard = app.booking.callbacks.GoToAddCreditCardReference(bookingCoordinator)::invoke,
                isCashOnlyUseCase = isCashOnly
            )
            // The delivery list is cash-only: its source lists no stored method, adding a card
            // does nothing and the flag is fixed at true.
            25 -> f.a.b.f.paymentmethods.cashonly.PaymentMethodsViewModel(
                application, trackDefaultEvents,
                app.payment.usecase.selection.FetchPaymentMethodsWithSelectionUseCase(cashOnlyPayments, appPreferences), paymentMethodSelector,
                onPaymentMethodSelected = { deliveryOrderForm()?.let { app.booking.callbacks.OnPaymentSelectedReference(it)() } },
                onDismiss = { closeScreen(R.id.nav_graph_delivery_payment_selector) },
                goToAddCreditCard = { },
                isCashOnlyUseCase = BooleanUseCase { true }
            )
            else -> {
                // The authorization screens confirm the booking with the same date use case as
                // creation, confirm the payment, and receive a clear use case for the current
                // booking.
                val confirmBooking = app.usecase.createbooking.ConfirmBookingUseCase(bookingRepository, update,
                    f.a.c.q.d.bookingdate.GetBookingDateUseCaseImpl(FetchCurrentBookingUseCase(currentBooking)))
                val confirmPayment = usecase.confirmpayment.ConfirmPaymentUseCaseImpl(paymentRepository, currentBooking)
                val clear = app.booking.domain.usecase.clear.ClearCurrentBookingUseCase(currentBooking)
                val prompt = usecase.paymentredirect.PaymentRedirectPromptStoreImpl(appPreferences)
                // Example: 14 closes nav_graph_booking_payment_authorization, while 26, as
                // SwitchingProvider sends it, closes the delivery one.
                val screen = if (id == 14) R.id.nav_graph_booking_payment_authorization else R.id.nav_graph_delivery_payment_authorization
                // closeScreen only posts and returns at once, so back does not actually wait even
                // though its type is suspend. Dismissal and a generic error both use it.
                val back: suspend () -> Unit = { closeScreen(screen) }
                // Only the confirmation step differs: the booking continues through onRideBooked,
                // and the delivery goes to OnDeliveryConfirmedRef on the main dispatcher.
                if (id == 14) app.booking.paymentauthorization.BookingPaymentAuthorizationViewModel(
                    application, confirmBooking, confirmPayment, clear, FetchCurrentBookingUseCase(currentBooking),
                    onBookingConfirmed = { onRideBooked() },
                    onDismiss = back, onGenericError = back, onPreAuthError = null, trackAnalyticsEventUseCase = trackDefaultEvents,
                    hasSeenPaymentRedirectPromptUseCase = prompt
                ) else app.booking.paymentauthorization.DeliveryPaymentAuthorizationViewModel(
                    application, confirmBooking, confirmPayment, clear, FetchCurrentBookingUseCase(currentBooking),
                    onBookingConfirmed = { withContext(Dispatchers.Main) { app.booking.navigation.offer.OnDeliveryConfirmedRef(deliveryCoordinator)() } },
                    onDismiss = back, onGenericError = back, onPreAuthError = null, trackAnalyticsEventUseCase = trackDefaultEvents,
                    hasSeenPaymentRedirectPromptUseCase = prompt
                )
            }
        }
    }

    /**
     * Builds the view model of the screen with the given number, as the activity's injection asks.
     */
    inner class SwitchingProvider<T : ViewModel>(private val id: Int) : Provider<T> {
        /**
         * The cast to T is unchecked, so asking for a T that does not match the number fails only
         * where the caller uses the result, not here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (id) {
            // Each get builds a new view model; only the lazy helpers above are shared between
            // calls.
            2 -> pickupAddressViewModel()
            3 -> addressViewModel(BookingLocationFetcher(currentBookingAddresses))
            // Built with the same arguments as the address view model for id 3, but as an
            // AddressNoCoverageViewModel.
            4 -> AddressNoCoverageViewModel(
                application, fetchAddressSuggestions(BookingLocationFetcher(currentBookingAddresses)),
                AddressLookupImpl(addressRepository), bookingUseCaseModule.fetchCurrentBooking(appComponent.currentBooking),
                bookingUseCaseModule.updateCurrentBooking(appComponent.currentBooking),
                backFromAddress, { backFromAddress() }, appComponent.trackDefaultEvents
            )
            // Favourites and recents come from the backend. It shares createFavouriteUseCase with
            // the offer, and the create screen opens through bookingCoordinator.
            28 -> UserAddressesComponentViewModel(
                application,
                GetFavouritesUseCaseImpl(FavouritesRepositoryImpl(favouritesDataSource)),
                RecentsUseCaseImpl(ReceiptNetworkDataSource(appComponent.network.client(HistoryApi::class.java))),
                createFavouriteUseCase,
                app.booking.callbacks.GoToCreateFavouriteRef(bookingCoordinator)
            )
            // 30 is matched here before the range branch below, so it never reaches rideViewModel.
            30 -> MapSummaryViewModel(application)
            in 16..22, in 29..34 -> rideViewModel(id) ?: throw AssertionError(id)
            // 11 and 25 are the payment method lists, and 14 and 26 the authorization screens;
            // checkoutPaymentViewModel tells them apart.
            11, 14, 25, 26 -> checkoutPaymentViewModel(id)
            else -> throw AssertionError(id)
        } as T
    }
}
