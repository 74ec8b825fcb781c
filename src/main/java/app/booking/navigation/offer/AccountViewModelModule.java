package app.booking.navigation.offer;

import android.app.Application;

import java.util.Objects;

import app.analytics.track.TrackAnalyticsEventUseCase;
import app.booking.validation.BookingChecker;
import app.flow.main.MenuNavigator;
import app.menu.MenuViewModel;
import app.domain.usecase.account.FetchUserAccountUseCase;
import domain.usecase.accountswitch.FetchAccountToSwitchToUseCase;
import app.domain.businessaccount.IsBusinessAccountUseCase;
import domain.usecase.common.BooleanUseCase;
import usecase.login.LoginUseCase;
import domain.usecase.navigation.GetNavigationParamsUseCase;
import domain.usecase.switchaccount.SwitchAccountUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModelModule implements t.a.a {
    /**
     * Builds the menu view model. Three parameters share the type BooleanUseCase<Boolean>, so the
     * compiler cannot catch a swap. By their labels they are the personal login, business login
     * and cash-only flags, in that order.
     */
    public static MenuViewModel provideAccountViewModel(NavigationRouteHolder navigationRouteHolder, Application application, MenuNavigator menuNavigator, FetchUserAccountUseCase fetchUserAccountUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, IsBusinessAccountUseCase isBusinessAccountUseCase, FetchAccountToSwitchToUseCase fetchAccountToSwitchToUseCase, SwitchAccountUseCase switchAccountUseCase, LoginUseCase loginUseCase, GetNavigationParamsUseCase getNavigationParamsUseCase, BooleanUseCase<Boolean> booleanUseCase, BooleanUseCase<Boolean> booleanUseCase2, BookingChecker bookingChecker, BooleanUseCase<Boolean> booleanUseCase3) {
        Objects.requireNonNull(navigationRouteHolder);
        Intrinsics.e(application, "application");
        Intrinsics.e(menuNavigator, "menuNavigator");
        Intrinsics.e(fetchUserAccountUseCase, "fetchUserAccountUseCase");
        Intrinsics.e(trackAnalyticsEventUseCase, "trackAnalyticsEventUseCase");
        Intrinsics.e(isBusinessAccountUseCase, "isBusinessAccountUseCase");
        Intrinsics.e(fetchAccountToSwitchToUseCase, "fetchAccountToSwitchToUseCase");
        Intrinsics.e(switchAccountUseCase, "switchAccountUseCase");
        Intrinsics.e(loginUseCase, "loginUseCase");
        Intrinsics.e(getNavigationParamsUseCase, "getNavigationParamsUseCase");
        Intrinsics.e(booleanUseCase, "isPersonalLoginEnabledUseCase");
        Intrinsics.e(booleanUseCase2, "isBusinessLoginEnabledUseCase");
        Intrinsics.e(bookingChecker, "shouldShowPromoCodeUseCase");
        Intrinsics.e(booleanUseCase3, "isCashOnlyUseCase");
        // The constructor takes the cash-only flag (booleanUseCase3) before bookingChecker, unlike
        // this method's order. Moving any of the three boolean use cases silently changes which
        // flag the view model reads.
        return new MenuViewModel(application, menuNavigator, fetchUserAccountUseCase, trackAnalyticsEventUseCase, isBusinessAccountUseCase, fetchAccountToSwitchToUseCase, switchAccountUseCase, loginUseCase, getNavigationParamsUseCase, booleanUseCase, booleanUseCase2, booleanUseCase3, bookingChecker);
    }
}
