/*
 * Chooses the first flow to open at launch from an optional destination and the current auth
 * stage. Each call first clears the stored booking profile and updates the device, then dispatches
 * by destination type. A business login falls back to the no-params path when the boolean flag use
 * case returns false. An ElnoVia destination stores its booking id and starts the root flow only
 * when the stage is Started. The profile data source is the only shared state, and it is written
 * only in that ElnoVia case.
 */
package app.navigation.launcher

import app.auth.state.AuthStage
import app.booking.core.model.DomainBooking
import app.common.AppScreens
import app.common.getClassSimpleName
import app.common.navigateTo
import app.common.result.ViewState
import app.domain.model.Destination
import app.flow.login.ConditionalFlowRouter
import app.flow.logout.LogoutFlowHolder
import app.flow.params.ParamsFlowRouter
import app.flow.root.RootFlowRouter
import com.belronex.core.exception.UnavailableFlowException
import domain.authstate.AuthStateProvider
import core.domain.usecase.flag.BooleanUseCase
import app.usecase.onboarding.IsOnboardingCompleteUseCase
import usecase.updatedevice.UpdateDeviceUseCase
import userProfile.UserProfileDataSource

internal class LauncherFlowCoordinatorImpl(
    private val isLoggedInUseCase: AuthStateProvider,
    private val isOnboardingCompleteUseCase: IsOnboardingCompleteUseCase,
    private val loginFlowNavigator: ConditionalFlowRouter,
    private val bookingFlowNavigator: ParamsFlowRouter,
    private val onboardingFlowNavigator: LogoutFlowHolder,
    private val elnoViaFlowNavigator: RootFlowRouter,
    private val isBusinessLoginEnabledUseCase: BooleanUseCase<Boolean>,
    private val updateDeviceUseCase: UpdateDeviceUseCase,
    private val currentBookingRepository: UserProfileDataSource,
) : LauncherFlowCoordinator {
    /**
     * A null destination falls into the else branch and takes the no-params path.
     */
    override suspend fun handleAction(destination: Destination?) {
        // Cleared on every launch, so only a ElnoVia start with AuthStage.Started leaves a
        // booking stored.
        currentBookingRepository.clearProfile()
        // This call is awaited after the clear and before any routing, so every branch starts once
        // the device update has returned.
        updateDeviceUseCase.updateDevice()

        // Only LoginBusiness and ElnoVia carry parameters; every other destination takes the
        // no-params path.
        when (destination) {
            is Destination.LoginBusiness -> startLoginBusiness(destination)
            is Destination.ElnoVia -> startElnoVia(destination.bookingId)
            else -> startWithNoParams()
        }
    }

    private suspend fun startLoginBusiness(businessDestination: Destination.LoginBusiness) {
        // With the flag off, a business destination is handled like a plain launch, and the
        // destination itself is dropped.
        if (isBusinessLoginEnabledUseCase.execute()) {
            // When the stage is Started, the destination goes to the params router; when it is
            // Finished, it goes to the conditional login router.
            when (isLoggedInUseCase.getAuthState()) {
                is AuthStage.Started -> bookingFlowNavigator.navigate(businessDestination)
                is AuthStage.Finished -> loginFlowNavigator.navigate(destination = businessDestination)
            }
        } else {
            startWithNoParams()
        }
    }

    /**
     * When the stage is Finished, the booking id is dropped and the login router is called with no
     * arguments, so the profile stays cleared from handleAction.
     */
    private suspend fun startElnoVia(bookingId: String?) {
        when (isLoggedInUseCase.getAuthState()) {
            is AuthStage.Started -> {
                // The booking is saved before startAtRoot is called; a null bookingId is still
                // wrapped and stored.
                currentBookingRepository.saveProfile(DomainBooking(bookingId = bookingId))
                elnoViaFlowNavigator.startAtRoot()
            }

            is AuthStage.Finished -> loginFlowNavigator.navigate()
        }
    }

    private suspend fun startWithNoParams() {
        when (isLoggedInUseCase.getAuthState()) {
            is AuthStage.Started -> {
                // Only Loading and Error results are handled here; a Loading result sends the
                // params router a null destination.
                when (isOnboardingCompleteUseCase.isOnboardingComplete()) {
                    is ViewState.Loading -> bookingFlowNavigator.navigate(null)
                    is ViewState.Error -> {
                        // An unavailable onboarding flow is logged instead of crashing the launcher
                        try {
                            onboardingFlowNavigator.flowNavigator.navigateTo(AppScreens.onboardingScreen)
                        } catch (e: UnavailableFlowException) {
                            // The error is logged under the holder's simple class name, and a null
                            // exception message is logged as an empty string.
                            onboardingFlowNavigator.logger.error(
                                onboardingFlowNavigator.getClassSimpleName(),
                                e.message ?: ""
                            )
                        }
                    }
                }
            }

            is AuthStage.Finished -> loginFlowNavigator.navigate(params = true)
        }
    }
}
