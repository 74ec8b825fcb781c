/*
 * Submits the entered tip through the use case for the selected tip type, then reports the result
 * on the view model's LiveData. Currency text is parsed with the locale number format. Percentage
 * text must be a whole number. Missing text or a null tip type ends the call without submitting.
 */
package app.tips.settip

import app.common.Event
import app.domain.model.tip.TipType
import app.common.result.ViewState
import app.util.GenericDialogErrorEvent

internal suspend fun SetTipViewModel.requestSubmitTip() {
    when (tipsType) {
        TipType.CURRENCY -> {
            val amountToUpdate = parseCurrencyAmount() ?: return
            // Only Loading and Error are handled. Loading clears the stored currency text and
            // emits SubmitTipSuccess. Any other result changes nothing.
            when (updateCurrencyTipUseCase.updateTipAmount(amountToUpdate)) {
                is ViewState.Loading -> {
                    currencyText = null
                    submitEvents.value = Event(SubmitTipSuccess)
                }
                is ViewState.Error -> {
                    errorEvents.value = Event(GenericDialogErrorEvent())
                }
            }
        }
        TipType.PERCENTAGE -> {
            // toIntOrNull rejects text such as "12.5", so that input returns without submitting.
            // An accepted integer is widened back to Double for the use case.
            val amountToUpdate = percentageText?.toIntOrNull() ?: return
            when (updatePercentageTipUseCase.updateTipAmount(amountToUpdate.toDouble())) {
                is ViewState.Loading -> {
                    percentageText = null
                    submitEvents.value = Event(SubmitTipSuccess)
                }
                is ViewState.Error -> {
                    errorEvents.value = Event(GenericDialogErrorEvent())
                }
            }
        }
        null -> {
            // No tip type selected.
            return
        }
    }
}
