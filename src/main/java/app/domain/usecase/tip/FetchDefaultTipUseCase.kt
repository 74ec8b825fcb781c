/*
 * Reads the default tip from the user settings repository.
 */
package app.domain.usecase.tip

import app.common.error.AppError
import app.common.result.DataState
import app.domain.model.tip.DomainTip
import app.repository.usersettings.UserSettingsRepository

/**
 * The default tip kept in the user's settings.
 */
class FetchDefaultTipUseCase(private val userSettingsRepository: UserSettingsRepository) : FetchTipUseCase {

    /**
     * forceRefresh goes to the settings repository. Settings without a tip give an Error, and a
     * failed settings read is passed on as it is.
     */
    override suspend fun fetchTip(forceRefresh: Boolean): DataState<DomainTip> =
        when (val result = userSettingsRepository.getUserSettings(forceRefresh)) {
            is DataState.Success -> result.data.tip?.let { DataState.Success(it) } ?: DataState.Error(AppError("no default tip"))
            is DataState.Error -> result
        }
}
