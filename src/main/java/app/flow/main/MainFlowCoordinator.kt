/*
 * Implements the menu's navigation actions by sending each one to a navigator. Most screens go
 * through the shared FlowLauncher via navigateTo. Settings and coupons go through holders that
 * carry their own navigator, logger and tag. The support call goes through a UrlResolver, and the
 * launcher through LauncherFlowCoordinator. Only the settings and coupons paths catch
 * UnavailableFlowException, and they log its message instead of passing it on.
 */
package app.flow.main

import android.content.Context
import android.os.Bundle
import com.crossstreetcars.passengerapp.R
import com.belronex.core.exception.UnavailableFlowException
import app.common.AppScreens
import app.common.TAG as classSimpleName
import app.navigation.FlowLauncher
import app.navigation.UrlResolver
import app.flow.holder.FlowLoggerHolder
import app.navigation.launcher.LauncherFlowCoordinator
import app.flow.settings.SettingsFlowHolder
import app.common.navigateTo as openFlow

class MainFlowCoordinator(
    private val context: Context,
    private val flowNavigator: FlowLauncher,
    private val phoneNavigator: UrlResolver,
    private val settingsFlowNavigator: SettingsFlowHolder,
    private val launcherFlowCoordinator: LauncherFlowCoordinator,
    private val manageCouponsFlowNavigator: FlowLoggerHolder
) : MenuNavigator {

    override suspend fun startLauncher() {
        launcherFlowCoordinator.handleAction(null)
    }

    override fun openSettings() {
        try {
            settingsFlowNavigator.flowNavigator.openFlow(AppScreens.settingsScreen)
        } catch (exception: UnavailableFlowException) {
            // A null exception message is logged as an empty string.
            settingsFlowNavigator.logger.error(settingsFlowNavigator.classSimpleName, exception.message ?: "")
        }
    }

    override fun callSupport() {
        val phoneUrl = context.getString(R.string.support_phone_number)
        // The ViewState returned by the resolver is discarded here.
        phoneNavigator.resolveUrl(phoneUrl)
    }

    override fun openProfile() {
        // Unlike the settings and coupons paths, nothing thrown by these openFlow calls is caught
        // here.
        flowNavigator.openFlow(AppScreens.profileScreen)
    }

    override fun openPaymentMethods() {
        flowNavigator.openFlow(AppScreens.managePaymentMethodsScreen)
    }

    override fun openTips() {
        flowNavigator.openFlow(AppScreens.tipsScreen)
    }

    override fun openAbout() {
        flowNavigator.openFlow(AppScreens.aboutScreen)
    }

    override fun openHistory() {
        flowNavigator.openFlow(AppScreens.historyScreen)
    }

    override fun openCoupons() {
        try {
            // Coupons are launched directly with an empty Bundle, rather than through navigateTo.
            val bundle = Bundle()
            manageCouponsFlowNavigator.flowNavigator.launch(AppScreens.manageCouponsScreen, bundle)
        } catch (exception: UnavailableFlowException) {
            manageCouponsFlowNavigator.logger.error(manageCouponsFlowNavigator.classSimpleName, exception.message ?: "")
        }
    }
}
