/*
 * Assembles the delivery-order view model from the route holder, the application, booking, fare,
 * payment and date use cases, formatters and a navigation coordinator. The one static provider
 * checks each argument and wraps the same coordinator in eight navigation reference objects. It
 * then hands the dependencies and those references to DeliveryOrderViewModelImpl, creating a new
 * instance per call. The coordinator itself is not passed to the view model; it reaches the view
 * model only through the references.
 */
package app.booking.navigation.offer;

import android.app.Application;

import java.util.Objects;

import app.analytics.track.TrackAnalyticsEventUseCase;
import app.booking.address.CurrentBookingAddressesUseCase;
import app.booking.currentdeliverytype.DeliveryTypeFetcher;
import app.booking.delivery.DeliveryOrderViewModelImpl;
import app.booking.fetchoffer.OfferUseCase;
import app.booking.payment.PaymentMethodSelector;
import app.fare.estimate.FareEstimator;
import app.format.DateFormatter;
import app.navigation.EventFormView;
import app.usecase.createbooking.CreateDeliveryUseCase;
import domain.username.UserNameFetcher;
import f.a.c.q.d.bookingdate.BookingDateUseCase;
import domain.usecase.common.BooleanUseCase;
import domain.usecase.deliveryinfo.DeliveryRequestUseCase;
import domain.usecase.fare.FetchFareUseCase;
import domain.usecase.payment.FetchCurrentPaymentMethodUseCase;
import kotlin.jvm.internal.Intrinsics;
import payment.nativepay.CreateNativePaymentMethodUseCase;

public final class BookingViewModelModule implements t.a.a {
    /**
     * Each argument is paired with a label string in the checks below, and several labels differ
     * from the parameter types. For example, the payment selector is labelled as the
     * set-current-payment use case and the fare estimator as the fare formatter. Go by the label
     * when matching a parameter to its role.
     */
    public static DeliveryOrderViewModelImpl provideBookingViewModel(NavigationRouteHolder navigationRouteHolder, Application application, OfferUseCase offerUseCase, CurrentBookingAddressesUseCase currentBookingAddressesUseCase, UserNameFetcher userNameFetcher, FetchFareUseCase fetchFareUseCase, DeliveryTypeFetcher deliveryTypeFetcher, FetchCurrentPaymentMethodUseCase fetchCurrentPaymentMethodUseCase, BooleanUseCase<Boolean> booleanUseCase, PaymentMethodSelector paymentMethodSelector, DeliveryRequestUseCase deliveryRequestUseCase, CreateDeliveryUseCase createDeliveryUseCase, CreateNativePaymentMethodUseCase createNativePaymentMethodUseCase, BookingDateUseCase bookingDateUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, FareEstimator fareEstimator, EventFormView eventFormView, DateFormatter dateFormatter) {
        // A null holder throws NullPointerException before any other check runs.
        Objects.requireNonNull(navigationRouteHolder);
        Intrinsics.e(application, "application");
        Intrinsics.e(offerUseCase, "fetchOfferUseCase");
        Intrinsics.e(currentBookingAddressesUseCase, "fetchBookingAddresses");
        Intrinsics.e(userNameFetcher, "fetchUserNameUseCase");
        Intrinsics.e(fetchFareUseCase, "fetchFareUseCase");
        Intrinsics.e(deliveryTypeFetcher, "fetchDeliveryTypeUseCase");
        Intrinsics.e(fetchCurrentPaymentMethodUseCase, "fetchCurrentPaymentMethodUseCase");
        Intrinsics.e(booleanUseCase, "isPreBookingEnabledUseCase");
        Intrinsics.e(paymentMethodSelector, "setCurrentSelectedPaymentMethodUseCase");
        Intrinsics.e(deliveryRequestUseCase, "saveDeliveryInfoUseCase");
        Intrinsics.e(createDeliveryUseCase, "createDeliveryUseCase");
        Intrinsics.e(createNativePaymentMethodUseCase, "createNativePaymentUseCase");
        Intrinsics.e(bookingDateUseCase, "getBookingDateUseCase");
        Intrinsics.e(trackAnalyticsEventUseCase, "trackAnalyticsEventUseCase");
        Intrinsics.e(fareEstimator, "fareFormatter");
        Intrinsics.e(eventFormView, "coordinator");
        Intrinsics.e(dateFormatter, "dateTimeFormatter");
        // Every reference wraps the same coordinator instance, so all eight navigation callbacks
        // from the view model drive one coordinator.
        GoToSetPickupAddressRef goToSetPickupAddressRef = new GoToSetPickupAddressRef(eventFormView);
        GoToSetDeliveryAddressRef goToSetDeliveryAddressRef = new GoToSetDeliveryAddressRef(eventFormView);
        GoToPaymentSelectorRef goToPaymentSelectorRef = new GoToPaymentSelectorRef(eventFormView);
        GoToDeliveryTypeSelectorRef goToDeliveryTypeSelectorRef = new GoToDeliveryTypeSelectorRef(eventFormView);
        GoToPaymentAuthorizationRef goToPaymentAuthorizationRef = new GoToPaymentAuthorizationRef(eventFormView);
        OnDeliveryConfirmedRef onDeliveryConfirmedRef = new OnDeliveryConfirmedRef(eventFormView);
        OnDeliveryOrderDismissedRef onDeliveryOrderDismissedRef = new OnDeliveryOrderDismissedRef(eventFormView);
        GoToDateSelectionRef goToDateSelectionRef = new GoToDateSelectionRef(eventFormView);
        // The argument order differs from this method's. The pre-booking flag moves after the
        // booking date use case, the date formatter comes before the eight references, and the
        // date-selection reference comes before the dismissed reference. Reorder with care, since
        // several types could accept a swapped argument.
        return new DeliveryOrderViewModelImpl(application, offerUseCase, currentBookingAddressesUseCase, userNameFetcher, fetchFareUseCase, deliveryTypeFetcher, fetchCurrentPaymentMethodUseCase, paymentMethodSelector, deliveryRequestUseCase, createDeliveryUseCase, createNativePaymentMethodUseCase, bookingDateUseCase, booleanUseCase, trackAnalyticsEventUseCase, fareEstimator, dateFormatter, goToSetPickupAddressRef, goToSetDeliveryAddressRef, goToPaymentSelectorRef, goToDeliveryTypeSelectorRef, goToPaymentAuthorizationRef, onDeliveryConfirmedRef, goToDateSelectionRef, onDeliveryOrderDismissedRef);
    }
}
