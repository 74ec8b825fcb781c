/*
 * Validates a fixed currency tip and, when it passes, saves it to user settings as a
 * currency-typed tip.
 */
package app.tip.currency

import app.common.result.ViewState
import app.core.validation.AmountValidator
import app.domain.model.tip.DomainTip
import app.domain.model.TipSettings
import app.domain.model.tip.TipType
import app.repository.usersettings.UserSettingsRepository
import f.a.c.q.d.updatetip.UpdateTipUseCase

class CurrencyTipUseCase(
    private val tipValidator: AmountValidator,
    private val userSettingsRepository: UserSettingsRepository
) : UpdateTipUseCase {

    override suspend fun updateTipAmount(amount: Double): ViewState {
        // Invalid amounts return an error without touching settings, while valid ones return
        // whatever state the settings save produces.
        return if (tipValidator.isValidAmount(amount)) {
            val tipSettings = TipSettings(DomainTip(amount, TipType.CURRENCY))
            userSettingsRepository.saveUserSettings(tipSettings)
        } else {
            ViewState.Error()
        }
    }
}
