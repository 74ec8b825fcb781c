/*
 * Validates a percentage tip and, when it passes, saves it to user settings as a percentage-typed
 * tip.
 */
package app.tip.currency

import app.common.result.ViewState
import app.core.validation.AmountValidator
import app.domain.model.tip.DomainTip
import app.domain.model.TipSettings
import app.domain.model.tip.TipType
import app.repository.usersettings.UserSettingsRepository
import f.a.c.q.d.updatetip.UpdateTipUseCase

class PercentageTipUseCase(
    private val tipValidator: AmountValidator,
    private val userSettingsRepository: UserSettingsRepository
) : UpdateTipUseCase {

    override suspend fun updateTipAmount(amount: Double): ViewState {
        // Validation sees the amount truncated to an integer, so 12.7 is checked as 12, while the
        // saved tip keeps 12.7.
        return if (tipValidator.isValidPercentage(amount.toInt())) {
            val tipSettings = TipSettings(DomainTip(amount, TipType.PERCENTAGE))
            userSettingsRepository.saveUserSettings(tipSettings)
        } else {
            ViewState.Error()
        }
    }
}
