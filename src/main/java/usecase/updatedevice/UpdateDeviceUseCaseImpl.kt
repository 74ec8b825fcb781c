/*
 * Registers the device with the user profile data source by pairing the push token with a stored
 * installation id, but only when the auth state provider reports the Started stage. updateDevice
 * checks that stage and then calls updateDeviceInfo, which reads both values and sends one
 * registration request. An error while reading either value is treated the same as the value being
 * absent.
 */
package usecase.updatedevice

import app.auth.state.AuthStage
import app.common.error.AppError
import app.common.getPreference
import app.common.letIfBothNotNullSuspending
import app.common.result.DataState
import app.common.result.ViewState
import app.data.user.UserProfileDataSource
import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import domain.authstate.AuthStateProvider
import preferences.PreferencesStore
import pushNotification.PushTokenSource

class UpdateDeviceUseCaseImpl(
    private val notificationTokenRepository: PushTokenSource,
    private val preferencesRepository: PreferencesStore,
    private val userProfileDataSource: UserProfileDataSource,
    private val isLoggedInUseCase: AuthStateProvider
) : UpdateDeviceUseCase {
    override suspend fun updateDevice(): ViewState {
        val authState = isLoggedInUseCase.getAuthState()
        // Only Started goes on to registration; Finished returns an error before any token or
        // preference is read.
        return when (authState) {
            is AuthStage.Started -> updateDeviceInfo()
            is AuthStage.Finished -> ViewState.Error(AppError("Must be logged in to update device"))
        }
    }

    /**
     * This is public, so callers can invoke it directly and skip the auth-stage check in
     * updateDevice.
     */
    suspend fun updateDeviceInfo(): ViewState {
        val pushTokenDataState = notificationTokenRepository.getPushToken()
        val pushToken: String? = when (pushTokenDataState) {
            is DataState.Success -> pushTokenDataState.data
            is DataState.Error -> null
        }
        val installationIdDataState: DataState<String> =
            preferencesRepository.getPreference("PUSH_INSTALLATION_ID")
        val installationId: String? = when (installationIdDataState) {
            is DataState.Success -> installationIdDataState.data
            is DataState.Error -> null
        }
        // The ViewState from registerDevice is returned as is; a null result from the helper
        // becomes the missing-device-info error.
        return letIfBothNotNullSuspending(pushToken, installationId) { idToken, installationId ->
            val request = RegisterDeviceRequestBody(installationId, idToken)
            userProfileDataSource.registerDevice(request)
        } ?: ViewState.Error(AppError("Missing device info to add device"))
    }
}
