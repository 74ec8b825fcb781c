/*
 * Decides whether the delivery chip may show. A business account, disabled delivery or cash-only
 * use each hide it, and check always wraps the answer in DataState.Success.
 */
package delivery.chip

import app.booking.validation.BookingChecker
import app.common.result.DataState
import core.domain.usecase.flag.BooleanUseCase
import app.domain.businessaccount.IsBusinessAccountUseCase

class ShouldShowDeliveryChipUseCase(
    private val isDeliveryEnabledUseCase: BooleanUseCase<Boolean>,
    private val isBusinessAccountUseCase: IsBusinessAccountUseCase,
    private val isCashOnlyUseCase: BooleanUseCase<Boolean>,
) : BookingChecker {

    override suspend fun check(): DataState<Boolean> =
        DataState.Success(canShow())

    suspend fun canShow(): Boolean =
        when {
            // Conditions run in order and stop at the first match, so later use cases are not
            // called once one hides the chip.
            isBusinessAccountUseCase.execute() -> false
            !isDeliveryEnabledUseCase.execute() -> false
            isCashOnlyUseCase.execute() -> false
            else -> true
        }

}
