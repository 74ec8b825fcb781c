package app.usecase.tip

import app.common.result.DataState
import app.domain.model.tip.DomainTip
import app.repository.usersettings.UserSettingsRepository

/**
 * The passenger's default tip from the user settings, null when none is set.
 */
class FetchTipUseCase(private val userSettingsRepository: UserSettingsRepository) {
    suspend fun execute(): DataState<DomainTip?> =
        when (val result = userSettingsRepository.getUserSettings(false)) {
            is DataState.Success -> DataState.Success(result.data.tip)
            is DataState.Error -> result
        }
}
