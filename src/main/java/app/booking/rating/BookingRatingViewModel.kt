/*
 * Drives a post-ride rating screen. load fetches the current booking and fills driver and trip
 * text into LiveData, refresh logs a view event, and dismissal may route through an app-store
 * rating prompt before closing. load resets the rating and comment before fetching, so ratingValue
 * is non-null once load has started. Navigation is left to the suspend callbacks passed to the
 * constructor, which are invoked from viewModelScope coroutines on the main dispatcher.
 */
package app.booking.rating

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.GenericLoadingState
import app.dialog.TabViewModel
import app.util.getFormattedString
import app.common.Event
import app.modules.core.analytics.booking.StoreRatingRequested
import app.analytics.ride.RideRatingViewed
import app.booking.core.current.BookingResult
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.rating.usecase.CreateBookingRatingUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import app.rating.prompt.RatingPromptUseCase
import app.common.formatter.CapitalizeStringFormatter
import app.common.formatter.DateFormatter
import app.common.letIfBothNotNull
import app.common.result.DataState
import validation.review.ReviewValidator
import com.crossstreetcars.passengerapp.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * BookingRatingViewModel
 * Implements business logic related to the screen. Tracks analytics events.
 * @property fetchCurrentBookingUseCase instance of [FetchCurrentBookingUseCase]
 * @property createBookingRatingUseCase instance of [CreateBookingRatingUseCase]
 * @property bookingRatingValidator instance of [ReviewValidator]
 * @property dateFormatter instance of [DateFormatter]
 * @property trackAnalyticsEventUseCase instance of [TrackAnalyticsEventUseCase]
 * @property requestStoreRatingUseCase instance of [RatingPromptUseCase]
 * @property stringFormatter instance of [CapitalizeStringFormatter]
 * @property onDismiss callback with dismiss operation
 * @property onRatingSubmissionResponse callback with submit operation
 * @property gotoStoreRatingPrompt callback with goes to store rating prompt operation
 */
class BookingRatingViewModel(
  application: Application,
  val fetchCurrentBookingUseCase: FetchCurrentBookingUseCase,
  val createBookingRatingUseCase: CreateBookingRatingUseCase,
  val bookingRatingValidator: ReviewValidator,
  val dateFormatter: DateFormatter,
  val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
  val requestStoreRatingUseCase: RatingPromptUseCase,
  val stringFormatter: CapitalizeStringFormatter,
  val onDismiss: suspend () -> Unit,
  val onRatingSubmissionResponse: suspend () -> Unit,
  val gotoStoreRatingPrompt: suspend () -> Unit
) : TabViewModel(application) {

  /**
   * Pairs text with a visibility flag; the flag is false whenever the text is null or blank, so a
   * missing value hides the line instead of showing it empty.
   */
  val contentState = MutableLiveData<BookingRatingContentViewModel>()
  val subtitleState = MutableLiveData<BookingRatingContentViewModel>()
  /**
   * Star value as a Float; requestStoreRating truncates it to an Int.
   */
  val ratingValue = MutableLiveData<Float>()
  val commentState = MutableLiveData<String>()
  val submitEnabledState = MutableLiveData<Boolean>()

  override fun load(requiresNavigation: Boolean?) {
    viewModelScope.launch(Dispatchers.Main) {
      // The rating tab is selected first and is switched to the booking tab only after a placed
      // booking is found.
      selectTab(TAB_RATING)
      ratingValue.value = 0f
      commentState.value = ""
      // The loading event is emitted before the fetch suspends.
      loaderEvents.value = Event(GenericLoadingState)
      // Any result other than a placed booking closes the screen through onDismiss.
      when (val bookingResult = fetchCurrentBookingUseCase()) {
        is BookingResult.PlacedBooking -> {
          selectTab(TAB_BOOKING)
          bookingResult.domainBooking.run {
            // Null when the booking has no driver or the driver has no name, in which case no
            // format call is made.
            val content = driver?.name?.let { name ->
              getFormattedString(R.string.ride_rating_message_format, name)
            }
            contentState.value = BookingRatingContentViewModel(content, content.isNullOrBlank().not())

            // The date goes through dateFormatter and the destination description through the
            // capitalizing formatter before both fill the subtitle format.
            val subtitle =
              letIfBothNotNull(pickupDate, destination?.description) { date, address ->
                getFormattedString(
                  R.string.ride_rating_subtitle_format, dateFormatter.format(date),
                  stringFormatter.format(address)
                )
              }
            subtitleState.value = BookingRatingContentViewModel(subtitle, subtitle.isNullOrBlank().not())
          }
        }
        else -> onDismiss()
      }
    }
  }

  override fun refresh() {
    viewModelScope.launch(Dispatchers.Main) {
      trackAnalyticsEventUseCase.track(RideRatingViewed)
    }
  }

  /**
   * Request app store rating
   */
  suspend fun requestStoreRating() {
    trackAnalyticsEventUseCase.track(StoreRatingRequested)
    // A null rating counts as 0; for example 3.9 becomes 3 because toInt truncates.
    val rating = ratingValue.value?.toInt() ?: 0
    val result = requestStoreRatingUseCase.shouldShowRatingPrompt(rating)
    // A non-success state or a false answer skips the prompt without any other action.
    if (result is DataState.Success && result.data) gotoStoreRatingPrompt()
  }

  /**
   * Dismiss rating screen
   */
  override fun requestDismiss() {
    viewModelScope.launch(Dispatchers.Main) {
      // Because load sets ratingValue to 0f, this check passes after load, and the store rating
      // decision finishes before onDismiss runs in the same coroutine.
      if (ratingValue.value != null) requestStoreRating()
      onDismiss()
    }
  }

  companion object {
    /**
     * Tab indices passed to selectTab.
     */
    private const val TAB_BOOKING = 0
    private const val TAB_RATING = 2
  }
}
