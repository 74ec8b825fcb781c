/*
 * Builds the menu view model from a route holder, the application and a set of account, login,
 * navigation and flag use cases. The single static provider null-checks every argument, then
 * passes all but the route holder to the MenuViewModel constructor. It keeps no state and returns
 * a new instance on each call.
 */
package app.booking.navigation.offer;

import android.app.Application;

import java.util.Objects;

import app.analytics.track.TrackAnalyticsEventUseCase;
import app.booking.validation.BookingChecker;
import app.flow.main.MenuNavigator;
import app.menu.MenuViewModel;
import app.domain.usecase.account.FetchUserAccountUseCase;
import app.domain.businessaccount.IsBusinessAccountUseCase;
import core.domain.usecase.flag.BooleanUseCase;
import usecase.login.LoginUseCase;
import app.domain.usecase.GetNavigationParamsUseCase;
import f.a.c.q.d.switchaccount.SwitchAccountUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModelModule {
    /**
     * The three BooleanUseCase parameters share one type, so only their position tells them apart.
     * The first is checked under the personal-login label, the second under the business-login
     * label and the third under the cash-only label. Swapping them at a call site still compiles
     * but wires the wrong flag.
     */
    public static MenuViewModel provideAccountViewModel(NavigationRouteHolder navigationRouteHolder, Application application, MenuNavigator menuNavigator, FetchUserAccountUseCase fetchUserAccountUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, IsBusinessAccountUseCase isBusinessAccountUseCase, app.usecase.account.SwitchAccountUseCase fetchAccountToSwitchToUseCase, SwitchAccountUseCase switchAccountUseCase, LoginUseCase loginUseCase, GetNavigationParamsUseCase getNavigationParamsUseCase, BooleanUseCase<Boolean> booleanUseCase, BooleanUseCase<Boolean> booleanUseCase2, BookingChecker bookingChecker, BooleanUseCase<Boolean> booleanUseCase3) {
        // A null holder throws NullPointerException here, before any other argument is examined.
        Objects.requireNonNull(navigationRouteHolder);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(menuNavigator, "menuNavigator");
        Intrinsics.checkNotNullParameter(fetchUserAccountUseCase, "fetchUserAccountUseCase");
        Intrinsics.checkNotNullParameter(trackAnalyticsEventUseCase, "trackAnalyticsEventUseCase");
        Intrinsics.checkNotNullParameter(isBusinessAccountUseCase, "isBusinessAccountUseCase");
        Intrinsics.checkNotNullParameter(fetchAccountToSwitchToUseCase, "fetchAccountToSwitchToUseCase");
        Intrinsics.checkNotNullParameter(switchAccountUseCase, "switchAccountUseCase");
        Intrinsics.checkNotNullParameter(loginUseCase, "loginUseCase");
        Intrinsics.checkNotNullParameter(getNavigationParamsUseCase, "getNavigationParamsUseCase");
        Intrinsics.checkNotNullParameter(booleanUseCase, "isPersonalLoginEnabledUseCase");
        Intrinsics.checkNotNullParameter(booleanUseCase2, "isBusinessLoginEnabledUseCase");
        Intrinsics.checkNotNullParameter(bookingChecker, "shouldShowPromoCodeUseCase");
        Intrinsics.checkNotNullParameter(booleanUseCase3, "isCashOnlyUseCase");
        // The constructor takes the cash-only flag before the booking checker, the reverse of this
        // method's parameter order, so both lists must be edited together.
        return new MenuViewModel(application, menuNavigator, fetchUserAccountUseCase, trackAnalyticsEventUseCase, isBusinessAccountUseCase, fetchAccountToSwitchToUseCase, switchAccountUseCase, loginUseCase, getNavigationParamsUseCase, booleanUseCase, booleanUseCase2, booleanUseCase3, bookingChecker);
    }
}
