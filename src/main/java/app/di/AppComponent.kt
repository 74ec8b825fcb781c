/*
 * Declares the getters through which callers obtain shared services: use cases, data sources,
 * repositories, formatters, navigation helpers and feature flags. It holds no state and requires
 * no call order; each getter is declared to return one dependency, typed by an interface or class
 * from another package. Several getters share a return type, so callers pick the wanted instance
 * by getter name alone, and using one such getter in place of another still compiles.
 */
package app.di

import app.flow.ApplicationInfoHolder
import app.flow.ApplicationLocationHolder
import app.flow.required.FlowLoggerHolder
import usecase.address.AddressLookup
import app.currency.input.AmountInputFormatter
import domain.currentbooking.CurrentBookingGateway
import app.repository.booking.BookingRepository
import core.domain.provider.buildinfo.BuildInfo
import app.payment.googlepay.PaymentRepository
import app.payment.repository.PaymentDataSource
import preferences.PreferencesStore
import ride.RideDataSource
import trip.TripDataSource
import userProfile.UserProfileDataSource
import core.domain.usecase.account.IsBusinessAccountUseCase
import app.usecase.fetchaddresssuggestions.FetchAddressSuggestionsUseCase
import app.core.validation.AmountValidator
import app.analytics.track.TrackAnalyticsEventUseCase
import app.booking.address.CurrentBookingAddressesUseCase
import core.domain.usecase.bookingcheck.BookingCheckUseCase
import app.domain.cancelbooking.CancelBookingUseCase
import core.domain.usecase.cancelreasons.CancelReasonsUseCase
import core.domain.usecase.coordinates.FetchCurrentCoordinatesUseCase
import core.domain.usecase.coupon.RedeemCouponCodeUseCase
import app.coupons.usecase.ActiveCouponsUseCase
import app.domain.favourites2.CreateFavouriteUseCase
import app.domain.usecase.currentbooking.FetchCurrentBookingUseCase
import core.domain.usecase.existingbooking.FetchExistingBookingOrQuoteUseCase
import app.domain.favourites.GetFavouritesUseCase
import core.domain.usecase.flag.BooleanUseCase
import app.usecase.googlepay.GooglePayAvailabilityUseCase
import usecase.login.LoginUseCase
import payment.nativepay.CreateNativePaymentMethodUseCase
import app.domain.usecase.GetNavigationParamsUseCase
import core.domain.usecase.payment.methods.PaymentMethodsUseCase
import core.domain.usecase.paymentmethod.FetchCurrentPaymentMethodUseCase
import core.domain.usecase.permissions.PermissionsHelper
import core.domain.usecase.rating.RatingPromptUseCase
import recents.fetch.RecentsUseCase
import core.domain.usecase.selectedpayment.SelectedPaymentMethodUseCase
import core.domain.usecase.support.SupportChatUseCase
import core.domain.usecase.switchaccount.SwitchAccountUseCase
import core.domain.usecase.tip.FetchTipUseCase
import core.domain.usecase.username.FetchUserNameUseCase
import core.domain.usecase.userprofile.FetchUserProfileUseCase
import app.common.formatter.CapitalizeStringFormatter
import app.common.formatter.DateFormatter
import app.common.formatter.HistoryPriceFormatter
import app.common.formatter.PercentFormatter
import app.core.lifecycle.ActivityContextProvider
import app.logging.Logger
import app.navigation.DateTimePicker
import app.navigation.EventIntentResolver
import app.navigation.FlowLauncher
import app.navigation.UrlResolver
import core.navigation.main.MainFlowHolder
import app.flow.support.SupportFlowHolder
import y.b0

interface AppComponent {
    fun getRecentsUseCase(): RecentsUseCase
    fun getFavouritesUseCase(): GetFavouritesUseCase
    fun getActivityContextProvider(): ActivityContextProvider
    fun getBookingRepository(): BookingRepository
    /**
     * One of five getters typed DateFormatter, with getTimeFormatter, getDateTimeFormatter,
     * getShortDateFormatter and getLongDateFormatter; only the name tells them apart.
     */
    fun getDateFormatter(): DateFormatter
    fun getPaymentRepository(): PaymentRepository
    fun getCancelBookingUseCase(): CancelBookingUseCase
    fun getCancelReasonsUseCase(): CancelReasonsUseCase
    /**
     * Typed BuildInfo; it is the only getter here that exposes build details.
     */
    fun getBuildInfo(): BuildInfo
    fun getFetchCurrentBookingUseCase(): FetchCurrentBookingUseCase
    fun getFetchUserNameUseCase(): FetchUserNameUseCase
    fun getHistoryPriceFormatter(): HistoryPriceFormatter
    fun getRideDataSource(): RideDataSource
    /**
     * Shares its return type with getCurrencyInputFormatter, so the compiler cannot catch one used
     * in place of the other.
     */
    fun getAmountInputFormatter(): AmountInputFormatter
    fun getTimeFormatter(): DateFormatter
    fun getPercentFormatter(): PercentFormatter
    fun getRedeemCouponCodeUseCase(): RedeemCouponCodeUseCase
    fun getTripDataSource(): TripDataSource
    fun getTrackAnalyticsEventUseCase(): TrackAnalyticsEventUseCase
    fun getCurrentBookingGateway(): CurrentBookingGateway
    fun getCurrentBookingAddressesUseCase(): CurrentBookingAddressesUseCase
    /**
     * Same return type as getAddressSuggestionsUseCase further down.
     */
    fun getFetchAddressSuggestionsUseCase(): FetchAddressSuggestionsUseCase
    fun getIsBusinessAccountUseCase(): IsBusinessAccountUseCase
    fun getDateTimeFormatter(): DateFormatter
    fun getSupportChatUseCase(): SupportChatUseCase
    fun getSwitchAccountUseCase(): SwitchAccountUseCase
    /**
     * The only getter here typed LoginUseCase; SecondaryComponent declares the same name and type.
     */
    fun getLogoutHandler(): LoginUseCase
    fun getApplicationLocationHolder(): ApplicationLocationHolder
    /**
     * The only getter here typed Logger; SecondaryComponent declares the same name and type.
     */
    fun getLocaleSettings(): Logger
    /**
     * First of six getters typed BooleanUseCase<Boolean>, with getUpdateChecker,
     * getOnboardingFlag, getNotificationsFlag, getMarketingFlag and getDarkModeFlag; only the
     * getter name tells them apart.
     */
    fun getTutorialFlag(): BooleanUseCase<Boolean>
    /**
     * One of three getters typed PaymentMethodsUseCase, alongside getDefaultPaymentMethodsUseCase
     * and getBusinessPaymentMethodsUseCase.
     */
    fun getPaymentMethodsUseCase(): PaymentMethodsUseCase
    fun getAddressLookup(): AddressLookup
    /**
     * The only getter here typed GetNavigationParamsUseCase; SecondaryComponent declares the same
     * name and type.
     */
    fun getMapStyle(): GetNavigationParamsUseCase
    fun getCreateFavouriteUseCase(): CreateFavouriteUseCase
    fun getUpdateChecker(): BooleanUseCase<Boolean>
    /**
     * Shares its return type with getAvailableCouponsUseCase.
     */
    fun getActiveCouponsUseCase(): ActiveCouponsUseCase
    fun getOnboardingFlag(): BooleanUseCase<Boolean>
    /**
     * Duplicates the return type of getFetchAddressSuggestionsUseCase.
     */
    fun getAddressSuggestionsUseCase(): FetchAddressSuggestionsUseCase
    fun getGooglePayAvailabilityUseCase(): GooglePayAvailabilityUseCase
    fun getRatingPromptUseCase(): RatingPromptUseCase
    /**
     * Shares AmountInputFormatter with getAmountInputFormatter.
     */
    fun getCurrencyInputFormatter(): AmountInputFormatter
    fun getFetchTipUseCase(): FetchTipUseCase
    fun getNotificationsFlag(): BooleanUseCase<Boolean>
    fun getFetchCurrentPaymentMethodUseCase(): FetchCurrentPaymentMethodUseCase
    /**
     * Shares ActiveCouponsUseCase with getActiveCouponsUseCase.
     */
    fun getAvailableCouponsUseCase(): ActiveCouponsUseCase
    fun getDefaultPaymentMethodsUseCase(): PaymentMethodsUseCase
    fun getUserProfileDataSource(): UserProfileDataSource
    fun getFlowLoggerHolder(): FlowLoggerHolder
    fun getCreateNativePaymentMethodUseCase(): CreateNativePaymentMethodUseCase
    /**
     * Shares its return type with getNotificationIntentResolver.
     */
    fun getEventIntentResolver(): EventIntentResolver
    fun getBusinessPaymentMethodsUseCase(): PaymentMethodsUseCase
    fun getBookingCheckUseCase(): BookingCheckUseCase
    fun getCapitalizeStringFormatter(): CapitalizeStringFormatter
    /**
     * The only getter here typed PermissionsHelper.
     */
    fun getLocaleLocation(): PermissionsHelper
    fun getFetchCurrentCoordinatesUseCase(): FetchCurrentCoordinatesUseCase
    fun getAmountValidator(): AmountValidator
    fun getShortDateFormatter(): DateFormatter
    fun getSelectedPaymentMethodUseCase(): SelectedPaymentMethodUseCase
    fun getClientBuilder(): b0.a
    fun getFetchUserProfileUseCase(): FetchUserProfileUseCase
    fun getApplicationInfoHolder(): ApplicationInfoHolder
    fun getNotificationIntentResolver(): EventIntentResolver
    fun getUrlResolver(): UrlResolver
    fun getFlowLauncher(): FlowLauncher
    fun getPaymentDataSource(): PaymentDataSource
    /**
     * SecondaryComponent.getGeofenceMonitor is declared with this same PreferencesStore type.
     */
    fun getPreferencesStore(): PreferencesStore
    fun getMainFlowHolder(): MainFlowHolder
    fun getMarketingFlag(): BooleanUseCase<Boolean>
    fun getDarkModeFlag(): BooleanUseCase<Boolean>
    fun getSupportFlowHolder(): SupportFlowHolder
    fun getFetchExistingBookingOrQuoteUseCase(): FetchExistingBookingOrQuoteUseCase
    fun getLongDateFormatter(): DateFormatter
    fun getDateTimePicker(): DateTimePicker
}
