/*
 * Assembles the checkout view model from offer, fleet, fare, payment, coupon, notes, date and
 * address use cases, several formatters and flags, and a navigation coordinator. The single static
 * provider null-checks every argument and wraps the coordinator in ten navigation reference
 * objects. It then passes the dependencies and references to the CheckoutViewModel constructor,
 * returning a fresh instance on each call. The coordinator reaches the view model only through
 * those references.
 */
package app.booking.navigation.offer;

import android.app.Application;

import java.util.Objects;

import app.analytics.track.TrackAnalyticsEventUseCase;
import app.booking.address.CurrentBookingAddressesUseCase;
import app.booking.coupon.BookingCouponUseCase;
import app.booking.eta.CurrentBookingEtaSaver;
import app.booking.fetchfleets.DeliveryFleetsFetcher;
import app.booking.offer.CheckoutViewModel;
import app.booking.payment.PaymentMethodSelector;
import app.booking.validation.BookingChecker;
import app.booking.validation.BookingRules;
import app.fare.estimate.FareEstimator;
import app.format.DateFormatter;
import app.format.HistoryPriceFormatter;
import app.format.PercentFormatter;
import app.navigation.AddressFormView;
import app.usecase.createbooking.CreateBookingUseCase;
import f.a.c.q.d.bookingdate.BookingDateUseCase;
import app.domain.businessaccount.IsBusinessAccountUseCase;
import domain.usecase.common.BooleanUseCase;
import domain.usecase.currentoffer.FetchCurrentOfferUseCase;
import domain.usecase.fare.FetchOfferFareUseCase;
import domain.usecase.notes.HasBookingNotesUseCase;
import domain.usecase.payment.FetchCurrentPaymentMethodUseCase;
import domain.usecase.saveoffer.SaveBookingOfferUseCase;
import kotlin.jvm.internal.Intrinsics;
import payment.nativepay.CreateNativePaymentMethodUseCase;

public final class CheckoutViewModelModule implements t.a.a {
    /**
     * The two BooleanUseCase parameters are told apart only by position: the first is checked as
     * the pre-booking flag, the last as the cash-only flag. Several check labels differ from the
     * parameter types. The booking checker is labelled as the promo-code use case, BookingRules as
     * the native-pay prompt use case and the price formatter as the plain price formatter.
     */
    public static CheckoutViewModel provideCheckoutViewModel(NavigationRouteHolder navigationRouteHolder, Application application, FetchCurrentOfferUseCase fetchCurrentOfferUseCase, SaveBookingOfferUseCase saveBookingOfferUseCase, DeliveryFleetsFetcher deliveryFleetsFetcher, FetchCurrentPaymentMethodUseCase fetchCurrentPaymentMethodUseCase, PaymentMethodSelector paymentMethodSelector, FetchOfferFareUseCase fetchOfferFareUseCase, CurrentBookingEtaSaver currentBookingEtaSaver, HasBookingNotesUseCase hasBookingNotesUseCase, BookingDateUseCase bookingDateUseCase, BookingCouponUseCase bookingCouponUseCase, CreateBookingUseCase createBookingUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, BooleanUseCase<Boolean> booleanUseCase, BookingChecker bookingChecker, CurrentBookingAddressesUseCase currentBookingAddressesUseCase, IsBusinessAccountUseCase isBusinessAccountUseCase, FareEstimator fareEstimator, DateFormatter dateFormatter, PercentFormatter percentFormatter, HistoryPriceFormatter historyPriceFormatter, BookingRules bookingRules, CreateNativePaymentMethodUseCase createNativePaymentMethodUseCase, AddressFormView addressFormView, BooleanUseCase<Boolean> booleanUseCase2) {
        // A null holder throws NullPointerException before the other arguments are checked.
        Objects.requireNonNull(navigationRouteHolder);
        Intrinsics.e(application, "application");
        Intrinsics.e(fetchCurrentOfferUseCase, "fetchCurrentOfferUseCase");
        Intrinsics.e(saveBookingOfferUseCase, "saveBookingOfferUseCase");
        Intrinsics.e(deliveryFleetsFetcher, "fetchFleetsUseCase");
        Intrinsics.e(fetchCurrentPaymentMethodUseCase, "fetchCurrentPaymentMethodUseCase");
        Intrinsics.e(paymentMethodSelector, "setCurrentSelectedPaymentMethodUseCase");
        Intrinsics.e(fetchOfferFareUseCase, "fetchOfferFareUseCase");
        Intrinsics.e(currentBookingEtaSaver, "saveEtaUseCase");
        Intrinsics.e(hasBookingNotesUseCase, "hasBookingNotesUseCase");
        Intrinsics.e(bookingDateUseCase, "getBookingDateUseCase");
        Intrinsics.e(bookingCouponUseCase, "getCouponUseCase");
        Intrinsics.e(createBookingUseCase, "createBookingUseCase");
        Intrinsics.e(trackAnalyticsEventUseCase, "trackAnalyticsEventUseCase");
        Intrinsics.e(booleanUseCase, "isPreBookingEnabledUseCase");
        Intrinsics.e(bookingChecker, "shouldShowPromoCodeUseCase");
        Intrinsics.e(currentBookingAddressesUseCase, "fetchBookingAddressesUseCase");
        Intrinsics.e(isBusinessAccountUseCase, "isBusinessAccountUseCase");
        Intrinsics.e(fareEstimator, "fareFormatter");
        Intrinsics.e(dateFormatter, "dateTimeFormatter");
        Intrinsics.e(percentFormatter, "percentFormatter");
        Intrinsics.e(historyPriceFormatter, "priceFormatter");
        Intrinsics.e(bookingRules, "requestNativePayPromptUseCase");
        Intrinsics.e(createNativePaymentMethodUseCase, "createNativePaymentUseCase");
        Intrinsics.e(addressFormView, "coordinator");
        Intrinsics.e(booleanUseCase2, "cashOnlyUseCase");
        // All ten references share one coordinator instance, so every navigation request the view
        // model makes goes to the same object.
        GoToAddressFromOfferRef goToAddressFromOfferRef = new GoToAddressFromOfferRef(addressFormView);
        GoToCouponsRef goToCouponsRef = new GoToCouponsRef(addressFormView);
        GoToNotesRef goToNotesRef = new GoToNotesRef(addressFormView);
        GoToOfferDateSelectionRef goToOfferDateSelectionRef = new GoToOfferDateSelectionRef(addressFormView);
        OnBookingConfirmedRef onBookingConfirmedRef = new OnBookingConfirmedRef(addressFormView);
        OnOfferScreenDismissedRef onOfferScreenDismissedRef = new OnOfferScreenDismissedRef(addressFormView);
        GoToCustomFieldsRef goToCustomFieldsRef = new GoToCustomFieldsRef(addressFormView);
        GoToOfferPaymentAuthorizationRef goToOfferPaymentAuthorizationRef = new GoToOfferPaymentAuthorizationRef(addressFormView);
        GoToOfferPaymentSelectorRef goToOfferPaymentSelectorRef = new GoToOfferPaymentSelectorRef(addressFormView);
        GoToOfferListRef goToOfferListRef = new GoToOfferListRef(addressFormView);
        // The constructor order is not the parameter order. The cash-only flag directly follows
        // the pre-booking flag, ahead of the booking checker. The references are passed as
        // address, dismissed, payment authorization, confirmed, notes, date selection, custom
        // fields, payment selector, offer list and coupons, unlike their creation order above.
        // Both booleans share a type, so a swap would compile silently.
        return new CheckoutViewModel(application, fetchCurrentOfferUseCase, saveBookingOfferUseCase, deliveryFleetsFetcher, fetchCurrentPaymentMethodUseCase, paymentMethodSelector, fetchOfferFareUseCase, currentBookingEtaSaver, hasBookingNotesUseCase, bookingDateUseCase, bookingCouponUseCase, createBookingUseCase, trackAnalyticsEventUseCase, booleanUseCase, booleanUseCase2, bookingChecker, currentBookingAddressesUseCase, isBusinessAccountUseCase, fareEstimator, dateFormatter, percentFormatter, historyPriceFormatter, bookingRules, createNativePaymentMethodUseCase, goToAddressFromOfferRef, onOfferScreenDismissedRef, goToOfferPaymentAuthorizationRef, onBookingConfirmedRef, goToNotesRef, goToOfferDateSelectionRef, goToCustomFieldsRef, goToOfferPaymentSelectorRef, goToOfferListRef, goToCouponsRef);
    }
}
