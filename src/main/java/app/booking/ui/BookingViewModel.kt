/*
 * Drives a booking map screen: it loads the current booking through use cases, turns it into map
 * markers and settings, and publishes them and other screen signals as one-shot events on
 * LiveData. It also looks up the pickup address, coverage and delivery chip for a pair of
 * coordinates. load is the central entry point. Until loaded is true it only posts map defaults;
 * after that it cancels pending location work, reads the current booking and picks markers and
 * follow-up lookups by the booking's kind. The mutable booking field is shared state that
 * coroutines on Dispatchers.Default read and replace, and each repeating task keeps its Job in a
 * field so that the next call can cancel the previous run.
 */
package app.booking.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.booking.R
import app.booking.core.current.BookingResult
import app.booking.core.model.BookingStatus2 as BookingStatus
import app.booking.core.model.DomainBooking
import app.booking.domain.usecase.clear.ClearCurrentBookingUseCase
import app.booking.domain.usecase.eta.GetEtaUseCase
import app.booking.ui.driversaroundme.DriversAroundMeViewModel
import pickup.SearchResult
import app.common.Event
import app.common.analytics.DeliveryAnalyticsEvent
import app.common.analytics.PickupAnalyticsEvent
import app.common.calculateBearing
import app.common.isInProgress
import app.common.result.DataState
import app.common.result.ViewState
import app.dialog.TabViewModel
import map.MapDefaults
import map.MapMarkerViewModel
import map.MapSettingsViewModel
import map.MapViewModel
import map.MarkerType
import app.core.domain.model.geo.coordinates.Coordinates
import app.domain.usecase.account.FetchUserAccountUseCase
import app.domain.usecase.address.FetchAddressForCoordinatesUseCase
import app.analytics.track.TrackAnalyticsEventUseCase
import app.domain.usecase.coordinates.FetchCurrentCoordinatesUseCase
import app.domain.usecase.coverage.GetCoverageUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import delivery.chip.ShouldShowDeliveryChipUseCase
import app.domain.usecase.inprogress.FetchBookingInProgressUseCase
import app.domain.usecase.updatebooking.UpdateCurrentBookingUseCase
import app.location.state.LocationResult2 as LocationResult
import app.util.GenericDialogErrorEvent
import app.util.MessageBanner
import app.util.TooltipStatusEvent
import app.util.getDrawable
import app.util.getString
import app.util.track
import app.util.trackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

/**
 * Use cases are called directly from the coroutines below, and the lambdas start, goToElnoVia,
 * goToDelivery and goBackFromOffer are the only ways this class leaves the screen; goBackFromOffer
 * defaults to doing nothing.
 */
class BookingViewModel(
    application: Application,
    val fetchUserAccountUseCase: FetchUserAccountUseCase,
    val driversAroundMeViewModel: DriversAroundMeViewModel,
    val fetchBookingInProgressUseCase: FetchBookingInProgressUseCase,
    val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
    val updateCurrentBookingUseCase: UpdateCurrentBookingUseCase,
    val clearCurrentBookingUseCase: ClearCurrentBookingUseCase,
    val fetchCurrentCoordinatesUseCase: FetchCurrentCoordinatesUseCase,
    val fetchAddressForCoordinatesUseCase: FetchAddressForCoordinatesUseCase,
    val shouldShowDeliveryChipUseCase: ShouldShowDeliveryChipUseCase,
    val getEtaUseCase: GetEtaUseCase,
    val getCoverageUseCase: GetCoverageUseCase,
    val start: suspend (Any?) -> Unit,
    val goToElnoVia: suspend () -> Unit,
    val goToDelivery: suspend () -> Unit,
    val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    val goBackFromOffer: () -> Unit = { }
) : TabViewModel(application) {
    // Gate for load: while false, load posts MapDefaults and skips every booking lookup.
    var loaded = false
    // Holds the data of the last successful lookup in fetchBookingInProgress, and becomes null
    // again after any error.
    var bookingInProgress: DomainBooking? = null
    // Working copy of the booking. It starts empty, load replaces it, and
    // fetchLocationForCoordinates mutates its pickup in place; markers, navigation and saves all
    // read it from background coroutines.
    var booking = DomainBooking()
    // Reset to null on every coordinate lookup and by onOutsideCoverage. When non-null it
    // overrides booking.etaMinutes on the free pickup pin, and updateEta publishes it.
    var eta: Int? = null
    // Each Job field holds the latest run of one task, so that a new call can cancel the older run
    // before starting its own.
    var deliveryChipJob: Job? = null
    var fetchBookingJob: Job? = null
    var resumeJob: Job? = null
    var locationJob: Job? = null
    var coordinatesJob: Job? = null
    var loadJob: Job? = null
    var fetchLocationJob: Job? = null
    // The same LiveData is exposed as addressFieldClickedEvent below, so both names deliver the
    // same events.
    val driverProfiles = MutableLiveData<Event<OnMarkerSelectedEvent>>()
    /** A tapped pickup or destination field (or its marker on the map). */
    val addressFieldClickedEvent get() = driverProfiles
    val driversLiveData = driversAroundMeViewModel.driversLiveData
    // Always posted with the same value as loading, from setFetchingState.
    val fetchingState = MutableLiveData<Boolean>()
    // Starts empty and only takes non-null descriptions, so a lookup with no description keeps the
    // previous text.
    val descriptionText = MutableLiveData<String>().apply { value = "" }
    val mapContent = MutableLiveData<Event<MapViewModel>>()
    // Only the free-pin branch of updateMapMarkers passes a pickupPin, so this follows that pin
    // for a booking with no driver, no id and no full route.
    val mapContentLive = Transformations.map(mapContent) { it.content.pickupPin }
    val addressEvent = MutableLiveData<SearchResult>()
    val elnoViaEvent = MutableLiveData<Event<NoOpHolder>>()
    // True when coordinates are found and false on a location error. Readers use value ?: false,
    // so before the first post the map treats the permission as missing; because postValue lands
    // later on the main thread, a value read right after a post can still be the older one.
    val hasLocationPermissionLiveData = MutableLiveData<Boolean>()
    val addressChange = MutableLiveData<Event<PickupUpdatedEvent>>()
    val etaValue = MutableLiveData<Int?>()
    val loading = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Event<EmptyStateHolder>>()
    val pickupEvent = MutableLiveData<Event<DefaultInstanceHolder>>()
    val mapPinEvent = MutableLiveData<Event<ChipState>>()
    val deliveryChipData = MutableLiveData<Event<ChipState>>()
    val loadedEvent = MutableLiveData<Event<MapDefaults>>()
    val navigationEvent = MutableLiveData<Event<TooltipStatusEvent>>()
    val locationPermissionEvent = MutableLiveData<Event<TooltipEventBase>>()
    val navigationTargetEvent = MutableLiveData<Event<MessageBanner>>()

    // Turns the loading indicator off and publishes eta, which may be null, as the value to show.
    fun updateEta() {
        loading.postValue(false)
        etaValue.postValue(eta)
    }

    // Runs handlePrimaryChip on the main dispatcher; fetchBookingInProgress calls it when its job
    // ends.
    fun retryFetchBooking() {
        viewModelScope.launch(Dispatchers.Main) {
            handlePrimaryChip()
        }
    }

    // Cancelling the previous job also fires that job's completion handler, so two quick calls can
    // reach retryFetchBooking twice. It runs after success, error and cancellation alike.
    fun fetchBookingInProgress() {
        fetchBookingJob?.cancel()
        fetchBookingJob = viewModelScope.async(Dispatchers.Default) {
            val rawSateFromApi = fetchBookingInProgressUseCase()
            bookingInProgress = when (rawSateFromApi) {
                is DataState.Success -> rawSateFromApi.data
                is DataState.Error -> null
            }
        }.also {
            it.invokeOnCompletion {
                retryFetchBooking()
            }
        }
    }

    // Reacts to the device location result. Found coordinates lead to an address lookup, and every
    // other result only adjusts permission state, saves or posts map events.
    suspend fun fetchCurrentLocation(requiresPermissionCheck: Boolean) {
        when (val coordinates = fetchCurrentCoordinatesUseCase(requiresPermissionCheck)) {
            is LocationResult.Coordinates -> {
                hasLocationPermissionLiveData.postValue(true)
                fetchLocationForCoordinates(
                    coordinates.coordinates.latitude,
                    coordinates.coordinates.longitude,
                    updatePin = true
                )
            }
            is LocationResult.Loading -> {
                locationPermissionEvent.postValue(Event(MapIdleEvent))
            }
            is LocationResult.Error -> {
                // The booking is saved even without a location. A Loading or Error answer from
                // that save shows the empty state before the permission is marked missing.
                val coordinatesState = updateCurrentBookingUseCase(booking)
                if (coordinatesState is ViewState.Loading
                    || coordinatesState is ViewState.Error
                ) {
                    errorEvent.postValue(Event(EmptyStateHolder))
                }
                hasLocationPermissionLiveData.postValue(false)
                locationPermissionEvent.postValue(Event(MapTapEvent))
            }
            is LocationResult.Idle -> {
                updateCurrentBookingUseCase(booking)
                // refreshLocation passes false and load passes true, so the zoom event is only
                // posted for a refresh.
                if (!requiresPermissionCheck) {
                    locationPermissionEvent.postValue(Event(MapZoomEvent))
                }
                showDeliveryChipIfNecessary()
            }
        }
    }

    // Starts two independent jobs, the address lookup and the coverage lookup, and returns without
    // waiting for either.
    fun fetchLocationForCoordinates(
        latitude: Double,
        longitude: Double,
        updatePin: Boolean
    ) {
        fetchLocationJob?.cancel()
        fetchLocationJob =
            viewModelScope.launch(Dispatchers.Default) {
                setFetchingState(true, null)
                delay(500L)

                val rawSateFromApi = fetchAddressForCoordinatesUseCase(latitude, longitude)
                if (rawSateFromApi is DataState.Success) {
                    with(rawSateFromApi.data) {
                        // A successful lookup with null data still clears the pickup. Drivers
                        // around me may show only when an address was found and no destination is
                        // set: an address with a null destination gives true.
                        booking.pickup = this
                        addressChange.postValue(
                            Event(PickupUpdatedEvent(canShowDriversAroundMe = this != null && booking.destination == null)))
                        // Markers are drawn before the loading state clears and before the booking
                        // is saved, so the pin already shows the new pickup when the description
                        // appears.
                        updateMapMarkers(booking, updatePin, null)
                        setFetchingState(false, booking.pickup?.description)
                        updateCurrentBookingUseCase(booking)
                    }
                } else {
                    // On failure the pin text reads address not found, the stored current booking
                    // is cleared and a generic error dialog is posted.
                    setFetchingState(false, getString(R.string.pickup_screen_pin_addressNotFound))
                    clearCurrentBookingUseCase()
                    errorEvents.postValue(Event(GenericDialogErrorEvent()))
                }
            }
                .also { job ->
                    job.invokeOnCompletion {
                        // Runs whenever the job ends, including cancellation by a newer call, so
                        // the delivery chip check repeats on every lookup. The empty state is
                        // posted only for a real failure, not for a cancellation.
                        showDeliveryChipIfNecessary()
                        if (it != null && it !is CancellationException) {
                            errorEvent.postValue(Event(EmptyStateHolder))
                        }
                    }
                }

        // Shared by the coverage lookup and its completion handler
        val coverageResult = Ref.ObjectRef<Boolean?>()
        coverageResult.element = null
        // Cleared so the pin falls back to booking.etaMinutes until a coverage result for the new
        // position arrives.
        eta = null

        coordinatesJob?.cancel()
        coordinatesJob =
            viewModelScope.async(Dispatchers.Default) {
                // The result is passed by reference, so the completion handler below reads what
                // fetchCoverage wrote. The handler runs with the same coordinates even when the
                // job fails or is cancelled.
                fetchCoverage(coverageResult, latitude, longitude)
            }.also { job ->
                job.invokeOnCompletion {
                    coverageFailureHandler(coverageResult, latitude, longitude)
                }
            }
    }

    // Returns the value of calculateBearing from the old position toward the new one, as a Float.
    // It gives null when the two are equal, when the old one is missing or when calculateBearing
    // gives null; for example, the same driver position twice gives null. updateMapMarkers uses
    // the result as the driver marker's bearing.
    fun calculateDistance(
        existingPosition: Coordinates?,
        newPosition: Coordinates?
    ): Float? {
        var distance: Float? = null
        if (existingPosition != newPosition) {
            if (existingPosition != null) {
                existingPosition.calculateBearing(newPosition)?.let {
                    distance = it.toFloat()
                }
            }
        }
        return distance
    }

    override fun load(navigateToElnoVia: Boolean?) {
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            when {
                !loaded -> {
                    loadedEvent.postValue(Event(MapDefaults))
                }
                else -> {
                    // Cancelling also turns the fetching state on, and each branch below turns it
                    // off with the new pickup description.
                    cancelPendingJobs()
                    when (val bookingResult = fetchCurrentBookingUseCase()) {
                        is BookingResult.PlacedBooking -> {
                            // The old booking is passed before it is replaced, so the driver
                            // marker's bearing comes from the driver's previous position. Swapping
                            // these two lines would compare the booking with itself.
                            updateMapMarkers(bookingResult.domainBooking, true, booking)
                            booking = bookingResult.domainBooking
                            setFetchingState(false, booking.pickup?.description)
                        }
                        is BookingResult.NotPlacedBooking -> {
                            updateMapMarkers(bookingResult.domainBooking, true, null)
                            booking = bookingResult.domainBooking
                            setFetchingState(false, booking.pickup?.description)
                            when {
                                // A not yet placed booking only asks for the device location when
                                // it has no pickup.
                                booking.pickup == null -> fetchCurrentLocation(true)
                                else -> {}
                            }
                        }
                        is BookingResult.Empty -> {
                            // With no booking, it starts over: it draws a free pin, reads the
                            // device location with a permission check, then looks for a booking in
                            // progress.
                            booking = DomainBooking()
                            updateMapMarkers(booking, true, null)
                            setFetchingState(false, booking.pickup?.description)
                            fetchCurrentLocation(true)
                            fetchBookingInProgress()
                        }
                    }
                    // Navigation happens only for an explicit true, after the suspending location
                    // lookup above has returned; null and false skip it.
                    if (navigateToElnoVia == true) requestNavigationBasedOnCurrentBookingStatus()
                }
            }
        }
    }

    // Builds a fixed map with gestures and current location off. The pickup ETA is shown only for
    // a booking without a pickupDate: a scheduled pickup gets no ETA on its marker.
    fun buildMapContent(booking: DomainBooking, isMapMarkerClickable: Boolean): Event<MapViewModel> {
        val mapSettingsViewModel = MapSettingsViewModel(
            shouldSetDefaultZoom = false,
            mapMarkersClickable = isMapMarkerClickable,
            gestureEnabled = false,
            currentLocationEnabled = false,
        )
        val pickupEta = if (booking.pickupDate == null) booking.etaMinutes else null
        val pickupMarker = createPickupMarker(booking, MarkerType.MINI, pickupEta)
        val destinationMarker = createDestinationMarker(booking)

        return Event(MapViewModel(
            mapSettings = mapSettingsViewModel,
            pickupMarker = pickupMarker,
            destinationMarker = destinationMarker
        ))
    }

    fun createDestinationMarker(booking: DomainBooking) =
        MapMarkerViewModel(
            position = booking.destination?.coordinates,
            icon = getDrawable(R.drawable.ic_destination),
            text = booking.destination?.description,
            tintResource = R.color.white,
            backgroundColorResource = R.color.jet,
            type = MarkerType.MINI
        )

    fun createPickupMarker(booking: DomainBooking, type: MarkerType, pickupEta: Int?)
            : MapMarkerViewModel =
        MapMarkerViewModel(
            position = booking.pickup?.coordinates,
            icon = getDrawable(R.drawable.ic_pickup),
            text = booking.pickup?.description,
            eta = pickupEta,
            tintAttr = R.attr.colorOnPrimary,
            backgroundColorAttr = R.attr.colorPrimary,
            type = type
        )

    fun navigateToElnoVia() {
        elnoViaEvent.postValue(Event(NoOpHolder))
    }

    // Cancels only the location and coordinate jobs, which fires their completion handlers, and
    // shows the loading state. The booking, chip and user info jobs keep running.
    fun cancelPendingJobs() {
        locationJob?.cancel()
        coordinatesJob?.cancel()
        fetchLocationJob?.cancel()
        setFetchingState(true, null)
    }

    // Redraws from the current booking without default zoom and without a previous booking, so any
    // driver marker gets a null bearing.
    fun refreshMapContent() {
        updateMapMarkers(booking, false, null)
    }

    fun refreshLocation() {
        viewModelScope.launch(Dispatchers.Default) {
            fetchCurrentLocation(false)
        }
    }

    // The checks run in order. With a vehicle, it navigates only while the booking is in progress,
    // and otherwise does nothing even if there is a bookingId. Without a vehicle, any bookingId
    // leads to goToElnoVia. Otherwise the flow starts again with start(null).
    suspend fun requestNavigationBasedOnCurrentBookingStatus() {
        when {
            booking.vehicle != null -> {
                if (booking.isInProgress()) goToElnoVia()
            }
            booking.bookingId != null -> goToElnoVia()
            else -> start(null)
        }
    }

    // Both loading LiveData get the same flag, and the description is posted only when it is
    // non-null.
    fun setFetchingState(isLoading: Boolean, addressDescription: String?) {
        loading.postValue(isLoading)
        fetchingState.postValue(isLoading)
        addressDescription?.let { descriptionText.postValue(it) }
    }

    // Chooses one layout in priority order: a driver first, then a placed booking id, then a full
    // pickup and destination, else the free pin. A booking with a driver and an id therefore
    // always takes the driver branch.
    fun updateMapMarkers(booking: DomainBooking, shouldSetDefaultZoom: Boolean, existingBooking: DomainBooking?) {
        when {
            booking.driver != null -> {
                when(booking.status) {
                    // At pickup, the map shows the pickup with its ETA next to the driver, and
                    // current location follows the stored permission.
                    BookingStatus.ARRIVED_AT_PICKUP -> {
                        val mapSettingsViewModel = MapSettingsViewModel(
                            shouldSetDefaultZoom = false,
                            gestureEnabled = false,
                            currentLocationEnabled = hasLocationPermissionLiveData.value ?: false,
                        )
                        val pickupMarker = createPickupMarker(booking, MarkerType.MINI, booking.etaMinutes)
                        val driverMarker = MapMarkerViewModel(
                                position = booking.driver?.currentPosition?.coordinates,
                                bearing =
                                    calculateDistance(existingBooking?.driver?.currentPosition?.coordinates, booking.driver?.currentPosition?.coordinates)

                        )
                        mapContent.postValue(Event(MapViewModel(
                            mapSettings = mapSettingsViewModel,
                            pickupMarker = pickupMarker,
                            driverMarker = driverMarker
                        )))
                    }
                    // While dropping off, the driver is shown toward the destination, and the
                    // pickup is left off the map.
                    BookingStatus.DROPPING_OFF -> {
                        val mapSettingsViewModel = MapSettingsViewModel(
                            shouldSetDefaultZoom = false,
                            gestureEnabled = false,
                            currentLocationEnabled = false,
                        )
                        val destinationMarker = createDestinationMarker(booking)
                        val driverMarker = MapMarkerViewModel(position = booking.driver?.currentPosition?.coordinates,
                            bearing = calculateDistance(existingBooking?.driver?.currentPosition?.coordinates, booking.driver?.currentPosition?.coordinates))
                        mapContent.postValue(Event(MapViewModel(
                            mapSettings = mapSettingsViewModel,
                            destinationMarker = destinationMarker,
                            driverMarker = driverMarker
                        )))
                    }
                    else ->
                        mapContent.postValue(buildMapContent(booking, isMapMarkerClickable = false))
                }
            }
            booking.bookingId != null ->
                mapContent.postValue(buildMapContent(booking, isMapMarkerClickable = false))
            // A complete route that is not placed yet is the only layout built with clickable
            // markers.
            booking.pickup != null && booking.destination != null ->
                mapContent.postValue(buildMapContent(booking, isMapMarkerClickable = true))
            else -> {
                // The free pin is the only movable map: gestures are on, the location button is
                // shown, and the caller decides the default zoom.
                val hasLocationPermission = hasLocationPermissionLiveData.value ?: false
                val mapSettingsViewModel = MapSettingsViewModel(
                    currentLocationEnabled = hasLocationPermission,
                    shouldSetDefaultZoom = shouldSetDefaultZoom,
                    gestureEnabled = true,
                    shouldShowCurrentLocationButton = true
                )
                // The coverage ETA wins when set: an eta of 4 with etaMinutes 7 shows 4, and a
                // null eta shows 7.
                val pickupMarker = createPickupMarker(booking, MarkerType.REGULAR, if (eta != null) eta else booking.etaMinutes)
                mapContent.postValue(Event(MapViewModel(
                    mapSettings = mapSettingsViewModel,
                    pickupPin = pickupMarker
                )))
            }
        }
    }

    /** Closes the offer panel, back to the pickup panel it was opened from. */
    fun closeOffer() = goBackFromOffer()

    /** Reloads the booking, so that its markers are drawn (the offer's route), and refreshes as onRefresh does. */
    override fun refresh() {
        // load(null) never navigates, and onRefresh then repeats the resume work.
        load(null)
        onRefresh()
    }

    /** The pickup panel is back (the offer closed): the booking reloaded, the pin drawn again. */
    override fun onReset() = load(null)

    // Analytics are sent for the chips currently shown, read from the last posted values.
    override fun onRefresh() {
        when (mapPinEvent.value?.content) {
            is BookingInProgressEvent -> {
                trackEvent(trackAnalyticsEventUseCase, PickupAnalyticsEvent)
            }
        }
        when (deliveryChipData.value?.content) {
            is DeliveryEvent -> {
                trackEvent(trackAnalyticsEventUseCase, DeliveryAnalyticsEvent)
            }
        }

        fetchBookingInProgress()
        // Drivers around me refresh only for a pickup without a destination, the same rule as
        // canShowDriversAroundMe.
        if (booking.pickup != null && booking.destination == null) {
            driversAroundMeViewModel.onRefresh()
        }
        resumeJob?.cancel()
        resumeJob =
            viewModelScope.async(Dispatchers.Default) {
                fetchUserInfo()
            }
        resumeJob?.invokeOnCompletion {
            // Runs after fetchUserInfo ends in any way, and always hands FetchErrorHandler a fresh
            // CancellationException.
            fetchErrorHandler()
        }
    }

    // Posts the chip and tracks its analytics only when the check succeeds with true. Any other
    // answer posts nothing, so an earlier chip event stays the current value.
    fun showDeliveryChipIfNecessary() {
        deliveryChipJob?.cancel()
        deliveryChipJob = viewModelScope.async(Dispatchers.Default) {
            val rawState = shouldShowDeliveryChipUseCase.check()

            if (rawState is DataState.Success && rawState.data) {
                val event = DeliveryEvent(
                    startIcon = getDrawable(R.drawable.ic_delivery),
                    contentDescription = getString(R.string.delivery_banner_label_accessibility)
                )

                deliveryChipData.postValue(Event(event))
                trackAnalyticsEventUseCase.track(DeliveryAnalyticsEvent)
            }
        }
    }


    var userProfile: app.domain.model.UserProfile? = null
    var fetchJob: Job? = null
    var pollingJob: Job? = null
    var updateJob: Job? = null

    /**
     * The cars around the pickup: followed while the pin is shown, stopped when the screen leaves.
     */
    val locationTracker get() = driversAroundMeViewModel
    // The same object as locationTracker and driversAroundMeViewModel.
    val cameraHelper get() = driversAroundMeViewModel

    // A first load that never navigates.
    fun onViewCreated() = load(null)

    /** A start that skipped the root goes on to the current booking's screen once the map is ready. */
    fun setStartAtRootSkipped(skipped: Boolean) = onNavigate(skipped)

    fun onResume() = onRefresh()

    // Only a true argument leads load to navigate; null or false just reload.
    override fun onNavigate(requiresNavigation: Boolean?) = load(requiresNavigation)

    /**
     * After a permission or settings answer: the pickup from the device location again.
     */
    fun updateMapLocation() = refreshLocation()

    fun onBottomSheetPositionChanged() = refreshMapContent()

    // The pickup screen reads these under its own names.
    val addressEvents get() = locationPermissionEvent
    val placeSelectedEvents get() = pickupEvent
    val addressRefreshEvents get() = addressChange
    val argumentForRoute get() = addressEvent

    fun onScreenStateUpdated() = refreshMapContent()

    /** The pickup screen's route is set: goes where the current booking's state leads. */
    fun navigate() {
        // Runs on the main dispatcher, so the navigation lambdas are invoked there.
        viewModelScope.launch(Dispatchers.Main) { requestNavigationBasedOnCurrentBookingStatus() }
    }

    // The loading state stays on until an address lookup or load turns it off.
    fun notifyMapMoveStarted() = setFetchingState(true, null)

    // Clears the ETA and publishes null with loading off, so the pin falls back to
    // booking.etaMinutes on the next redraw.
    fun onOutsideCoverage() {
        eta = null
        updateEta()
    }

    // Saves the booking as it is, with no lookups.
    suspend fun addToLocationHistory() {
        updateCurrentBookingUseCase(booking)
    }

    suspend fun goToElnoViaAction() = goToElnoVia()

    suspend fun goToDeliveryAction() = goToDelivery()

    // Each of these wraps a helper object built with this view model, so the helpers read and
    // write the same fields. fetchCoverage and coverageFailureHandler receive the one result
    // reference created in fetchLocationForCoordinates.
    suspend fun handlePrimaryChip() = HandlePrimaryChipCoroutine(this).run()

    suspend fun fetchCoverage(result: Ref.ObjectRef<Boolean?>, latitude: Double, longitude: Double) =
        CoverageFetchCoroutine(this, result, latitude, longitude).run()

    fun coverageFailureHandler(result: Ref.ObjectRef<Boolean?>, latitude: Double, longitude: Double) =
        CoverageFailureHandler(this, result, latitude, longitude).invoke(null)

    suspend fun fetchUserInfo() = FetchUserInfoCoroutine(this).run()

    fun fetchErrorHandler() = FetchErrorHandler(this).invoke(CancellationException())
}
