package app.domain.usecase.tip.amounts

import app.common.result.DataState
import app.domain.model.tip.DomainTip

/**
 * The tips offered on the ride's tip strip, in the order shown.
 */
interface FetchTipAmountsUseCase {
    suspend fun execute(): DataState<List<DomainTip>>
}
