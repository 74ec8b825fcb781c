/*
 * Declares a smaller set of dependency getters; six of them (getLogoutHandler, getLocaleSettings,
 * getPaymentMethodsUseCase, getMapStyle, getUpdateChecker, getOnboardingFlag) repeat
 * AppComponent's names and return types, while getRegistrationStore, getGeofenceMonitor and
 * getAccessibilityFlag appear only here.
 */
package app.di

import preferences.PreferencesStore
import core.domain.usecase.flag.BooleanUseCase
import usecase.login.LoginUseCase
import app.domain.usecase.GetNavigationParamsUseCase
import core.domain.usecase.payment.methods.PaymentMethodsUseCase
import app.logging.Logger
import app.navigation.launcher.LauncherFlowCoordinator

interface SecondaryComponent {
    fun getRegistrationStore(): LauncherFlowCoordinator
    fun getLogoutHandler(): LoginUseCase
    fun getLocaleSettings(): Logger
    fun getPaymentMethodsUseCase(): PaymentMethodsUseCase
    fun getMapStyle(): GetNavigationParamsUseCase
    fun getUpdateChecker(): BooleanUseCase<Boolean>
    fun getOnboardingFlag(): BooleanUseCase<Boolean>
    fun getGeofenceMonitor(): PreferencesStore
    fun getAccessibilityFlag(): BooleanUseCase<Boolean>
}
